/*
 * Drives the real Hproreport1 window end to end. Each test opens a fresh stage, finds the menu bar
 * and the centre VBox children by position, picks menu items by their text, types a weight, fires
 * the button, and then checks the picture URL and the result label. Every touch of the scene goes
 * through onFx, so it runs on the FX thread while the test thread waits for it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Starts the real window on the FX thread and uses it through its scene, as a user would.
public class Hproreport1Test {

	private Stage stage;
	private List<Menu> menus;
	private List<Node> vbox;

	@BeforeAll
	static void startPlatform() {
		// Platform.startup may run only once per JVM and throws if called again, so it sits in a
		// static @BeforeAll method.
		Platform.startup(() -> {});
	}

	private <T> T onFx(Callable<T> job) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(job.call());
			} catch (Throwable t) {
				// A failure inside the job is stored in the future, and get then rethrows it in
				// the test thread wrapped in an ExecutionException.
				result.completeExceptionally(t);
			}
		});
		// The ten-second limit fails the test instead of hanging it if the FX thread stalls.
		return result.get(10, TimeUnit.SECONDS);
	}

	private void open() throws Exception {
		onFx(() -> {
			stage = new Stage();
			new Hproreport1().start(stage);
			BorderPane root = (BorderPane)stage.getScene().getRoot();
			menus = ((MenuBar)root.getTop()).getMenus();
			// Later helpers rely on the child order: index 1 is the picture, index 2 is the grid
			// holding the weight field, index 3 is the button and index 4 is the label.
			vbox = ((VBox)root.getCenter()).getChildren();
			return null;
		});
	}

	private void pick(int menu, String text) throws Exception {
		onFx(() -> {
			for (MenuItem item : menus.get(menu).getItems()) {
				// Fires every item with matching text; if no item matches, nothing happens.
				if (item.getText().equals(text)) item.fire();
			}
			return null;
		});
	}

	private String calculate(String weight) throws Exception {
		return onFx(() -> {
			((TextField)((GridPane)vbox.get(2)).getChildren().get(1)).setText(weight);
			((Button)vbox.get(3)).fire();
			return ((Label)vbox.get(4)).getText();
		});
	}

	private String picture() throws Exception {
		return onFx(() -> ((ImageView)vbox.get(1)).getImage().getUrl());
	}

	@Test
	void startsIntoTheWindow() throws Exception {
		open();
		assertEquals("カロリー消費の目安", stage.getTitle());
		assertEquals(4, menus.get(0).getItems().size());
		assertEquals(4, menus.get(1).getItems().size());
		assertTrue(picture().endsWith("/Food0.jpg"));
		assertTrue(((Button)vbox.get(3)).getGraphic() instanceof ImageView);
		assertEquals(">ここに運動量が表示されます。", ((Label)vbox.get(4)).getText());
	}

	@Test
	void mealChoiceShowsItsPicture() throws Exception {
		open();
		pick(0, "豚丼(特盛)");
		assertTrue(picture().endsWith("/Food1.jpg"));
		pick(0, "納豆定食");
		assertTrue(picture().endsWith("/Food2.jpg"));
		pick(0, "牛丼(大盛)");
		assertTrue(picture().endsWith("/Food0.jpg"));
	}

	@Test
	void buttonGivesTheMinutesNeeded() throws Exception {
		open();
		pick(0, "豚丼(特盛)");
		// With no exercise chosen yet, the label keeps its placeholder.
		assertEquals(">ここに運動量が表示されます。", calculate("60"));
		pick(1, "水泳(クロール)");
		assertEquals(">942.0kcal消費するにはだいたい42.0分の運動が必要です。", calculate("60"));
		pick(0, "牛丼(大盛)");
		pick(1, "ジョギング(軽め)");
		// Checks that a decimal weight is accepted.
		assertEquals(">837.0kcal消費するにはだいたい115.2分の運動が必要です。", calculate("52.5"));
	}

	@Test
	void emptyWeightLeavesTheLine() throws Exception {
		open();
		pick(0, "納豆定食");
		pick(1, "バスケットボール");
		// An empty weight leaves the placeholder, even with both a meal and an exercise chosen.
		assertEquals(">ここに運動量が表示されます。", calculate(""));
	}
}
