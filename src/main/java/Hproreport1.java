/*
 * Builds a JavaFX window in which the user picks a meal and an exercise from two radio menus and
 * types a body weight, then shows how many minutes of that exercise burn the meal's calories. The
 * menu handler writes the shared fields getcal, putcal and img_no and swaps the food picture. The
 * button handler reads those fields together with the weight field and writes the result into lb.
 * An exercise must be chosen before pressing the button gives any output.
 */
import java.math.BigDecimal;

import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class Hproreport1 extends Application{
	
	/**
	 * Holds Food0.jpg to Food2.jpg, and img_no picks the one shown in iv.
	 */
	private Image[] img;
	private int img_no;
	private ImageView iv;
	private Label lb;
	private TextField tf;

	/**
	 * Both start at 0 until a menu item is picked, so the button handler sees 0 for a group the
	 * user has not chosen yet.
	 */
	private double getcal;   // 摂取するキロカロリー
	private double putcal;   // 消費する時の体重1kgにつき１分当たりのキロカロリー
	public void start(Stage stage)throws Exception{
		
		
		
		Label[] label = new Label[3]; //ラベル部品

		label[0] = new Label("メニューと運動からそれぞれ1つずつ選んでください。");

	
		label[1] = new Label("体重(kg)を入力してください。");
      
		label[2] = new Label(">ここに運動量が表示されます。");
        // Kept in a field so the button handler can replace the placeholder text with the result.
        lb = label[2]; 
		Button  button = new Button("カロリー消費に必要な運動時間を計算します。");
		ImageView calimg = new ImageView("calculator.png");
		button.setGraphic(calimg);
		ButtonEventHandler boneventhandler= new ButtonEventHandler();
		
		button.addEventHandler(ActionEvent.ANY,boneventhandler);
	
		// Index 0 is shared by both beef bowl sizes, 1 by the pork bowl and 2 by the natto set,
		// following the mapping in MenuEventHandler.
		img = new Image[3];
		
		for(int i=0;i<img.length;i++){
			img[i] = new Image("Food"+i+".jpg");
		}
		
		iv = new ImageView();
		img_no = 0;
		iv.setImage(img[img_no]);
		
		tf = new TextField();

		tf.setPromptText("例 52.5");
		
		MenuBar mbar = new MenuBar();
		BackgroundFill bcf = new BackgroundFill(Color.ORANGE,null,null);
		Background bg = new Background(bcf);
		mbar.setBackground(bg);
	

		
		Menu menu1 = new Menu("メニュー");
		Menu menu2 = new Menu("運動");

		RadioMenuItem rmi1 = new RadioMenuItem("牛丼(並盛)");
		RadioMenuItem rmi2 = new RadioMenuItem("牛丼(大盛)");
		RadioMenuItem rmi3 = new RadioMenuItem("豚丼(特盛)");
		RadioMenuItem rmi4 = new RadioMenuItem("納豆定食");
		
		RadioMenuItem rmi5 = new RadioMenuItem("ジョギング(軽め)");
		RadioMenuItem rmi6 = new RadioMenuItem("ジョギング(強め)");
		RadioMenuItem rmi7 = new RadioMenuItem("水泳(クロール)");
		RadioMenuItem rmi8 = new RadioMenuItem("バスケットボール");
		// These ids are the only link to MenuEventHandler, which compares them as exact strings,
		// so renaming one needs the matching change there.
		rmi1.setId("gnami");
		rmi2.setId("goo");
		rmi3.setId("btoku");
		rmi4.setId("nato");
		
		rmi5.setId("JW");
		rmi6.setId("JS");
		rmi7.setId("SWIM");
		rmi8.setId("BASUKE");
		
		// A separate group per menu keeps one meal and one exercise selected at the same time.
		ToggleGroup group1 = new ToggleGroup();
		rmi1.setToggleGroup(group1);
		rmi2.setToggleGroup(group1);
		rmi3.setToggleGroup(group1);
		rmi4.setToggleGroup(group1);
	
		ToggleGroup group2 = new ToggleGroup();
		rmi5.setToggleGroup(group2);
		rmi6.setToggleGroup(group2);
		rmi7.setToggleGroup(group2);
		rmi8.setToggleGroup(group2);
		
		ObservableList<Menu> mbarlist = mbar.getMenus();
		mbarlist.add(menu1);
		mbarlist.add(menu2);
		
		ObservableList<MenuItem> menu1list = menu1.getItems();
		menu1list.add(rmi1);
		menu1list.add(rmi2);
		menu1list.add(rmi3);
		menu1list.add(rmi4);
		
		ObservableList<MenuItem> menu2list = menu2.getItems();
		menu2list.add(rmi5);
		menu2list.add(rmi6);
		menu2list.add(rmi7);
		menu2list.add(rmi8);
		
		MenuEventHandler memeventhandler = new MenuEventHandler();
		
		// Item actions bubble up to their Menu, so one handler on each menu catches every item,
		// and the event target is the clicked RadioMenuItem.
		menu1.addEventHandler(ActionEvent.ANY,memeventhandler);
		
		menu2.addEventHandler(ActionEvent.ANY,memeventhandler);
	
		
		GridPane gp = new GridPane();

		gp.add(label[1],0,0);
		gp.add(tf,1,0);
		gp.setHgap(10.0);
		
		
		
		VBox vbox = new VBox();
		ObservableList<Node> vboxlist = vbox.getChildren();
		vboxlist.add(label[0]);
		vboxlist.add(iv);
		vboxlist.add(gp);
		vboxlist.add(button);
		vboxlist.add(lb);

		vbox.setPadding(new Insets(10));
		vbox.setSpacing(20);
		vbox.setBackground(null);
	
	
	
		
		BorderPane bpane = new BorderPane();
		bpane.setTop(mbar);
		bpane.setCenter(vbox);
	
		
		Scene scene = new Scene(bpane);
		stage.setScene(scene);
		stage.setTitle("カロリー消費の目安");
	
		stage.show();
	}

	
	
	
	private class MenuEventHandler implements EventHandler<ActionEvent>{

		@Override
		public void handle(ActionEvent e) {
		RadioMenuItem item = (RadioMenuItem)e.getTarget();
			
			String id =item.getId();
			
			// Each click belongs to only one group, so it updates either putcal or getcal and
			// leaves the other value as it was.
			if(id.equals("JW")){
				putcal = 0.1384;
			}
			else if(id.equals("JS")){
				putcal = 0.1561;
			}
			else if(id.equals("SWIM")){
				putcal = 0.3738;
			}
			else if(id.equals("BASUKE")){
				putcal = 0.2588;
			}
			if(id.equals("gnami")||id.equals("goo")){
				img_no = 0;
				if(id.equals("gnami")){
					getcal = 667.0;
				}
				else{
					getcal = 837.0;
				}
			}
			else if(id.equals("btoku")){
				img_no = 1;
				getcal = 942.0;
			}
			else if(id.equals("nato")){
				img_no = 2;
				getcal = 584.0;
			}
		
	      // Runs on every click, so an exercise pick just shows the current food picture again.
	      iv.setImage(img[img_no]);	
	
		}
		

	}
	
	


	private class ButtonEventHandler implements EventHandler<ActionEvent>{


		@Override
		public void handle(ActionEvent e) {
		
			// Text that is not a number makes parseDouble throw, and the label then keeps its old
			// text.
			if(tf.getText()!=null && !tf.getText().isEmpty()){
			double inputwgt = Double.parseDouble(tf.getText());
			// With no exercise chosen (putcal 0) or a weight of 0, it returns before dividing and
			// leaves the label unchanged.
			if(inputwgt*putcal==0) return;
			// Minutes equal calories divided by (kg times kcal per kg per minute); for example,
			// 667 / (50 × 0.1384) = 667 / 6.92 ≈ 96.387.
			double cal = getcal/(inputwgt*putcal);
			// Going through String.valueOf keeps the short decimal form of the double rather than
			// its full binary expansion.
			BigDecimal deccal = new BigDecimal(String.valueOf(cal));
			// Rounds half up to one decimal, so 96.387 is shown as 96.4.
			BigDecimal decresult = deccal.setScale(1, BigDecimal.ROUND_HALF_UP);
			lb.setText(">"+getcal+"kcal消費するにはだいたい"+decresult.doubleValue()+"分の運動が必要です。");
			}
		}
	}

	/**
	 * launch creates the Application instance and calls start on the JavaFX thread.
	 */
	public static void main(String[] args) {
	
		 Application.launch(args);
	}
	
}
