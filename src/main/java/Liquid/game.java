/*
 * Runs a ball-shooting puzzle on one full-screen MIDP Canvas: splash, menu, level picker, high
 * scores, help and about screens, and the play field. GameScreen decides both what paint draws and
 * which branch the key and pointer handlers take. Each gamepaint call draws the frame and also
 * advances the world: rising bubbles, ball animation, score pop-ups, falling balls and the flight
 * of the shot ball, whose collision calls AddNode. AddNode places the shot in the grid, sizes its
 * same-coloured group with recursive_ballcheck and clears it when the group is large enough;
 * resetNewBall then reloads the launcher and decides between game over and level complete. Level
 * unlocks and best scores per level go through LiquidDB in DBCheck and DB_Update, and init must
 * run before any grid reset because the resets read image sizes.
 */
package Liquid;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Every piece of state is a field shared by the paint, input and thread code. Frames advance only
 * while a thread runs run(), because gamepaint moves the world only when it is called.
 */
public class game extends Canvas implements Runnable{

	
	/**
	 * Used to end the application from the menu and to make the platform request from the level
	 * screen.
	 */
	MIDlet mid;
	int mStripCount=5;
	int mSmallWidth,mSmallHeight;
	int mAniCount=5;
	Image mImg_BG;
	Image mImg_Button;
	Image mImg_Buttonselect;
	Image mImg_menu;
	Image mImg_newgame;
	Image mImg_newgamesel;
	Image mImg_timetakenselect;
	Image mImg_aboutusselect;
	Image mImg_helpselect;
	Image mImg_exit;
	Image mImg_exitselect;
	Image mImg_timetaken;
	Image Img_Ball[][]; 
	Image Img_Blasting[]; 
	Image Img_GameGB;
	Image Img_GameOver;
	Image Img_GameOversel;
	Image Img_LevelCom;
	Image Img_LevelComsel;
	Image Img_touch2Play;
	Image Img_touch2Playsel;	
	Image Img_Gun;
	Image Img_aboutus;
	Image img_help;
	Image Img_Score;
	Image Img_arrow;
	Image Img_mulBall;
	Image Img_bubble;
	Image Img_bubble1;
	Image mImg_Fontstrip;
	Image mImg_sound[];
	Image mImg_back[];
	Image img_manotech;
	Image img_back;
	Image img_backselect;
	Image img_front;
	Image img_hp;
	Image img_abt;
	Image img_highscore;
	Image img_smallbg;
	/**
	 * While either flag is set, gamepaint moves GunX by 10 pixels per frame.
	 */
	boolean press_left,press_right;
	int mLevel;
	int current_score;
	/**
	 * maxX and maxY are replaced with the canvas size in the constructor before mygamereset copies
	 * them into mMaxX and mMaxY; myscore is the score of the current level attempt.
	 */
	int maxX=320,maxY=240,myscore;
	/**
	 * backsel is 1 while a back button is held. menuSel is the highlighted menu item, 1..5, and
	 * pointer release sets it to 0. soundSel 0 shows the sound-on icon, and soundIconSel is 1
	 * while that icon is pressed.
	 */
	int backsel=0,menuSel=0,soundSel=0,soundIconSel=0;
	/**
	 * gamenode 0 lets a shot that hits the grid attach; leaving play sets it to 1 until a level
	 * start clears it. start, gameoversel and stageclear are 1 only while their button is pressed.
	 */
	int gamepausecheck=0,gamenode=0,start=0,gameoversel=0,stageclear=0,score1=0;
	public boolean is_run = false;
	public Random mRand=new Random();
	int mMaxX,mMaxY;
	
	private int mTime =50;
	int acc_x,acc_y,acc_z;
	/**
	 * Holds one of the screen constants below. 9 is not among the values, which run 0..8 and then
	 * 10 and 11.
	 */
	int GameScreen=0;
	final int GameSplash=0;
	final int GameMenu=1;
	final int GamePlay=2;
	final int GameOver=3;
	final int GameLevelCom=4;
	final int GameStart=5;
	final int GameHighScore=6;
	final int GameHelp=7;
	final int GameAboutus=8;
	final int GameLevel=10;
	final int Levelcomp10=11;
	int mSpeed=0;
	/**
	 * The first index is the horizontal position (x = i*(rectWidth+1)+mStartX) and the second the
	 * vertical one (y = j*(rectHeight+1)+mStartY): Constant.mColumns across and Constant.mRows
	 * down. Colour 0 marks an empty cell; 1..8 select a row of Img_Ball.
	 */
	Ball [][] mBall;
	/**
	 * One score pop-up per cell: x and y give its position and vx the points shown. It is drawn
	 * while y is above 0 and rises 5 pixels per frame.
	 */
	Score [][] mScore;
	/**
	 * One falling ball per cell. Its color is a 0-based Img_Ball row, and it is drawn only while y
	 * is less than mMaxY, with vy growing by 3 each frame as gravity.
	 */
	Score [][] mFallBall;
	/**
	 * Ten background bubbles. The parity of vx picks between the two bubble images.
	 */
	Score [] mBubble;
	final int RED=1;
	final int GREEN=2;
	final int BLUE=3;
	final int BLACK=4;
	final int PINK=5;
	final int GRAY=6;
	final int ORANGE=7;
	final int VIOLET=8;
	int rectWidth = 25;
	int rectHeight = 25;
	/**
	 * Set to 1 by BallThrow and back to 0 by resetNewBall; while it is 1, a new throw is ignored
	 * and gamepaint moves the shot.
	 */
	int mSend=0;
	/**
	 * The shot ball: x and y give its position, color is 1-based, and vx counts animation steps.
	 */
	Score mNewBall;
	/**
	 * Holds only the colour queued for the following shot; resetNewBall moves it into mNewBall.
	 */
	Score mNextBall; 
	
	/**
	 * One entry per occupied cell, rebuilt by reset, with the first colorCount entries valid.
	 * Because every cell adds an entry, a colour that covers more cells is more likely to be
	 * picked as the next ball.
	 */
	byte[] color= new byte[Constant.mRows * Constant.mColumns];
	byte	 colorCount;
	/**
	 * During a flood fill, counts the cells found beyond the starting cell.
	 */
	int counter=0;
	int mStartX=50;
	int mStartY=0;
	/**
	 * Incremented on every gamepaint call; ball and shot animation step only when it is a multiple
	 * of 4.
	 */
	int frameCounter=0;
	int aniCounter=0;
	
	int GunX=0;
	/**
	 * x of the aim marker. The launcher ball and gun are drawn there, and keyboard FIRE throws at
	 * it.
	 */
	int arrowsel;
	public Player soundplay[];
	/**
	 * 0 lets playSound start clips and 1 silences them. The toggles keep it equal to soundSel.
	 */
	private int sound;
	/**
	 * Drives the splash timing. The constructor resets it.
	 */
	TimerPuzzle time=new TimerPuzzle();
	int splashSecond;
	/**
	 * While true, run stops both players instead of repainting. keyPressed always clears it.
	 */
	public boolean threadstop=false;
	
	Image mTex_levellock[];
	/**
	 * Highest unlocked 0-based level index, read from the database; level i can be played when i
	 * <= clearLevel.
	 */
	int clearLevel = 10;
	/**
	 * 1-based highlighted level on the level screen, or 0 for none.
	 */
	public int levelmenu;
	Image levelbg,circle;
	Image mTex_cong;
	LiquidDB db;	
	Image mTex_level;
	/**
	 * Blink counter for the level label on the start screen.
	 */
	int count;
	Image mTex_stage[];
	Image mImg_stage;
	/**
	 * 1 shows the rows for levels 1..5 and 2 the rows for levels 6..10.
	 */
	int scorePage=1;
	Image up_down[];
	Image moregame[];
	int countmore;
	boolean platformOpened;
	private Image mImg_backArrow[];
	/**
	 * The order of these steps matters. init loads the images that mygamereset measures; maxX and
	 * maxY must hold the canvas size before mygamereset copies them; DBCheck must set clearLevel
	 * first.
	 */
	public game(MIDlet m) {
		setFullScreenMode(true);
		mid=m;
		init();
		menuSel=1;
		maxX = getWidth();
		maxY = getHeight();
		time.resetTime();
		DBCheck();
		mygamereset();
	}

	
	/**
	 * When READ_db reports 0, the database is seeded with "1", a level record of "0" and the score
	 * table before clearLevel is read back. Any later READ_db result leaves the stored values as
	 * they are.
	 */
	public void DBCheck()
	{
		db=new LiquidDB();
		if(db.READ_db() ==0)
		{
			db.INSERT_db("1");
			db.INSERT_LEVEL("0");
			db.writeScore();
		}
		clearLevel=db.READ_LEVEL();
	}
	
	/**
	 * Builds every grid object from scratch, along with the shot, the next ball and the bubbles,
	 * and fills rows from a table by mLevel. It ends by rebuilding the colour list and reloading
	 * the launcher. The setNewLevel methods reuse the objects created here, so this must run
	 * first.
	 */
	public void mygamereset(){
		int i=0;
		int j=0;
		// This local time shadows the TimerPuzzle field; here it only serves as a supply of
		// decimal digits.
		long time = System.currentTimeMillis();//random number
		mMaxX = maxX;
		mMaxY = maxY;
		
		mNewBall = new Score(mMaxX / 2, mMaxY);
		mNextBall = new Score(mMaxX / 2, mMaxY);
		// The first queued colour comes from the clock, 1..3.
		mNextBall.color =((int) (time % 3))+1;
		if(mLevel<1)
		GameScreen = GameSplash;
		
		// Cell pitch rectWidth+1 equals the width of a ball image, so cells sit edge to edge.
		rectWidth=Img_Ball[0][0].getWidth()-1;		
		rectHeight=Img_Ball[0][0].getHeight()-1;		
		mStartX=0;
		mBall=new Ball[Constant.mColumns][Constant.mRows];
		mScore = new Score[Constant.mColumns][Constant.mRows];
		mFallBall = new Score[Constant.mColumns][Constant.mRows];
		mBubble = new Score[10];
		int p=0;
		// Bubble i starts with vy (i+1)*20 and vx (i+1)%2, which alternates the two images.
		// gamepaint later respawns each bubble with a slower speed.
		for(i=0;i<10;i++){
			p=i+1;
			mBubble[i] = new Score(p*20, mMaxX+i*10);
			mBubble[i].vy=p*20;
			mBubble[i].vx=p%2;
		}
		
		// This local color shadows the byte-array field for the rest of the method. row is the
		// last filled row index, so level 0 fills rows 0..2 with colours 1..4.
		int row=3;		
		int color=4;
		switch (mLevel) {
		case 0:
			row=2;
			color=4;
			break;
		case 1:
			row=3;
			color=5;
			break;
		case 2:
			row=4;
			color=5;
			break;
		case 3:
			row=4;
			color=6;
			break;
		case 4:
			row=5;
			color=6;
			break;
		case 5:
			row=5;
			color=7;
			break;
		case 6:
			row=6;
			color=7;
			break;
		case 7:
			row=6;
			color=8;
			break;
		case 8:
			row=7;
			color=8;
			break;
		case 9:
			row=7;
			color=8;
			break;
		}
		for (i = 0; i < Constant.mColumns; i++) {
			mBall[i] = new Ball[Constant.mRows];
			mScore[i] = new Score[Constant.mRows];
			mFallBall[i] = new Score[Constant.mRows];
			for (j = 0; j < Constant.mRows; j++) {
				
				mScore[i][j] = new Score(0, 0);
				mFallBall[i][j]=new Score(mMaxX,mMaxY);
				int n = abs(mRand.nextInt());				
				
				if (j>row)
				{
					mBall[i][j]= new Ball(0);
				}
				else
				{
					// Each filled cell takes the next lowest decimal digit of the clock value,
					// refreshed once fewer than two digits remain. For example, digit 7 with 5
					// colours gives 7%5=2, which is colour 3.
					n = abs(((int)(time %10)));
					time/=10;
					if (time<10)
						time=System.currentTimeMillis();
					int col= n % color;
					mBall[i][j] = new Ball(col+1);
				}
				// A random start phase, 0..99, keeps neighbouring balls from animating in step.
				mBall[i][j].ballAni = abs((mRand.nextInt()%100));
				
				
			}
		}
		// Runs only after the grid is full, so the colour list matches the board and the flags are
		// clear before resetNewBall picks colours.
		reset();
		mNewBall.x = mMaxX / 2;
		myscore=0;
		resetNewBall();
		}
		
	
	/**
	 * Refills the existing grid objects in place with mRand colours and goes straight to play. It
	 * serves for retry after game over and for moving to the next level, and resets the score.
	 */
	void setNewLevel(){
		int i=0;
		int j=0;
		GameScreen=GamePlay;
		arrowsel=Img_arrow.getWidth()*5;
		gamenode=0;
		myscore=0;
		int row=3;		
		int color=4;
		// This table is separate from the one in mygamereset: level 0 fills rows 0..1 with 4
		// colours, and level 9 fills rows 0..4 with 7 colours. Any other mLevel keeps row 3 and 4
		// colours.
		switch (mLevel) {
		case 0:
			row=1;
			color=4;
			break;
		case 1:
			row=1;
			color=4;
			break;
		case 2:
			row=2;
			color=5;
			break;
		case 3:
			row=2;
			color=5;
			break;
		case 4:
			row=2;
			color=5;
			break;
		case 5:
			row=3;
			color=6;
			break;
		case 6:
			row=3;
			color=6;
			break;
		case 7:
			row=3;
			color=6;
			break;
		case 8:
			row=4;
			color=7;
			break;
		case 9:
			row=4;
			color=7;
			break;
		default:
			break;
		}
		
		for (i = 0; i < Constant.mColumns; i++) {
			for (j = 0; j < Constant.mRows; j++) {
				mScore[i][j].setScore(0, 0);
				mFallBall[i][j].setScore(mMaxX,mMaxY);
				int n = abs(mRand.nextInt());
				if (j>row)
				{
					mBall[i][j].setBall(0);
				}
				else{
					// n is non-negative, so col is 0..color-1 and the stored colour is 1..color.
					int col= n % color;
					mBall[i][j].setBall(col+1);					
				}
				mBall[i][j].ballAni = abs((mRand.nextInt()%100));				
			}
		}
		
		// The colour list must match the new board before resetNewBall draws the next colours from
		// it.
		reset();
		mNewBall.x = mMaxX / 2;
		resetNewBall();
		
	}
	
	/**
	 * Fills the grid like setNewLevel but goes to the start screen. It does not call reset or
	 * resetNewBall, so the launcher, the queued colour and the colour list keep their previous
	 * values.
	 */
	void setNewLevel1(){
		int i=0;
		int j=0;
		GameScreen=GameStart;
		arrowsel=Img_arrow.getWidth()*5;
		gamenode=0;
		myscore=0;
		
		int row=3;		
		int color=4;
		switch (mLevel) {
		case 0:
			row=1;
			color=4;
			break;
		case 1:
			row=1;
			color=4;
			break;
		case 2:
			row=2;
			color=5;
			break;
		case 3:
			row=2;
			color=5;
			break;
		case 4:
			row=2;
			color=5;
			break;
		case 5:
			row=3;
			color=6;
			break;
		case 6:
			row=3;
			color=6;
			break;
		case 7:
			row=3;
			color=6;
			break;
		case 8:
			row=4;
			color=7;
			break;
		case 9:
			row=4;
			color=7;
			break;
		default:
			break;
		}
		
		for (i = 0; i < Constant.mColumns; i++) {
			for (j = 0; j < Constant.mRows; j++) {
				mScore[i][j].setScore(0, 0);
				mFallBall[i][j].setScore(mMaxX,mMaxY);
				int n = abs(mRand.nextInt());
				if (j>row)
				{
					mBall[i][j].setBall(0);
				}
				else{
					int col= n % color;
					mBall[i][j].setBall(col+1);					
				}
				mBall[i][j].ballAni = abs((mRand.nextInt()%100));				
			}
		}
	
		mNewBall.x = mMaxX / 2;
	
}
	
	
/**
 * Everything loads inside one try block. On the first exception the message is printed and every
 * field after that point stays null.
 */
void init()
	{
		try {
			mImg_BG=Image.createImage("/gamebg.jpg");
			mImg_Fontstrip=Image.createImage("/fontstrip.png");
			int i=0;
			// Colour c draws from row c-1. Rows 0..7 get arrays of 8, but only frames 0..4 are
			// loaded from folder /c/.
			Img_Ball=new Image[10][5];
			Img_Ball[0]= new Image[8];
			Img_Ball[1]= new Image[8];
			Img_Ball[2]= new Image[8];
			Img_Ball[3]= new Image[8];
			Img_Ball[4]= new Image[8];
			Img_Ball[5]= new Image[8];
			Img_Ball[6]= new Image[8];
			Img_Ball[7]= new Image[8];
			levelbg=Image.createImage("/lock_Screen.png");
			circle=Image.createImage("/circle.png");
			mTex_cong= Image.createImage("/congsalect.png");
			mTex_level=Image.createImage("/level1.png");
			mTex_stage=new Image[2];
			mTex_stage[0]= Image.createImage("/stage1.png");
			mTex_stage[1]= Image.createImage("/stage.png");
			mTex_levellock=new Image[2];
			mTex_levellock[0]=Image.createImage("/levellock.png");
			mTex_levellock[1]=Image.createImage("/levelse.png");
			mImg_backArrow=new Image[1];
			mImg_backArrow[0]= Image.createImage("/back_arrow.png");
			mImg_stage=Image.createImage("/stage22.png");
			
			up_down=new Image[2];
			up_down[0]=Image.createImage("/down.png");
			up_down[1]=Image.createImage("/up.png");
			
			for (i=0;i<5;i++)
			{
				Img_Ball[0][i] =Image.createImage("/0/ball0"+(i)+".png");
			}
			for (i=0;i<5;i++)
			{
				Img_Ball[1][i] =Image.createImage("/1/ball0"+(i)+".png");
			}
			for (i=0;i<5;i++)
			{
				Img_Ball[2][i] =Image.createImage("/2/ball0"+(i)+".png");
			}
			for (i=0;i<5;i++)
			{
				Img_Ball[3][i] =Image.createImage("/3/ball0"+(i)+".png");
			}
			for (i=0;i<5;i++)
			{
				Img_Ball[4][i] =Image.createImage("/4/ball0"+(i)+".png");
			}
			for (i=0;i<5;i++)
			{
				Img_Ball[5][i] =Image.createImage("/5/ball0"+(i)+".png");
			}
			for (i=0;i<5;i++)
			{
				Img_Ball[6][i] =Image.createImage("/6/ball0"+(i)+".png");
			}
			for (i=0;i<5;i++)
			{
				Img_Ball[7][i] =Image.createImage("/7/ball0"+(i)+".png");
			}
			
			img_hp=Image.createImage("/help-3.jpg");
			img_highscore=Image.createImage("/high_s-1.png");
			img_smallbg=Image.createImage("/smallbg.PNG");
			img_abt=Image.createImage("/aboutus.jpg");
			img_back=Image.createImage("/back_.png");
			img_backselect=Image.createImage("/back.png");
			img_front=Image.createImage("/front.jpg");
			Img_aboutus=Image.createImage("/about.png");
			mImg_aboutusselect=Image.createImage("/about_.png");
			img_help=Image.createImage("/help_.png");
			mImg_helpselect=Image.createImage("/help.png");
			
			Img_Blasting=new Image[5];
			Img_Blasting[0]=Image.createImage("/blast00.png");
			Img_Blasting[1]=Image.createImage("/blast01.png");
			Img_Blasting[2]=Image.createImage("/blast02.png");
			Img_Blasting[3]=Image.createImage("/blast03.png");
			Img_Blasting[4]=Image.createImage("/blast04.png");
			
			mImg_Button=Image.createImage("/bigbaronselect.png");
			mImg_Buttonselect=Image.createImage("/bigbar.png");
			mImg_menu=Image.createImage("/menu.png");
			mImg_newgame=Image.createImage("/newgame.png");
			mImg_newgamesel=Image.createImage("/new_g.png");
			mImg_exit=Image.createImage("/exit.png");
			mImg_exitselect=Image.createImage("/exit_.png");
			mImg_timetaken=Image.createImage("/timetaken.png");
			mImg_timetakenselect=Image.createImage("/high_.png");
			moregame=new Image[2];
			moregame[0]=Image.createImage("/more1.png");
			moregame[1]=Image.createImage("/more2.png");
			
			Img_GameOver=Image.createImage("/gameover.png");
			Img_GameOversel=Image.createImage("/gameoverselect.png");
			Img_LevelCom=Image.createImage("/stage.png");
			Img_LevelComsel=Image.createImage("/stage1.png");
			Img_touch2Play=Image.createImage("/touchsalect.png");
			Img_touch2Playsel=Image.createImage("/touch1.png");
			Img_Gun=Image.createImage("/gun.png");
			Img_Score=Image.createImage("/score.png");
			Img_mulBall=Image.createImage("/downimg.png");
			Img_bubble=Image.createImage("/bubble.png");
			Img_bubble1=Image.createImage("/bubble1.png");
			// Only the width of this image is used, as the step and start of the aim marker.
			Img_arrow=Image.createImage("/4/ball02.png");
			img_manotech=Image.createImage("/mano.png");
			
			mImg_sound=new Image[4];
			mImg_sound[0]=Image.createImage("/soundxon.png");
			mImg_sound[1]=Image.createImage("/soundsalect.png");
			mImg_sound[2]=Image.createImage("/soundxoff.png");
			mImg_sound[3]=Image.createImage("/soundoff.png");
			
			mImg_back=new Image[2];
			mImg_back[0]=Image.createImage("/back_.png");
			mImg_back[1]=Image.createImage("/back.png");
			
			// Clip 0 plays when a group clears and clip 1 when a shot lands without clearing.
			soundplay=new Player[2];
			soundplay[0]=Manager.createPlayer(this.getClass().getResourceAsStream("/g1.wav"),"audio/x-wav");
			soundplay[1]=Manager.createPlayer(this.getClass().getResourceAsStream("/g2.wav"),"audio/x-wav");
			  
		} catch (Exception e) {
			System.out.println(""+e);
		}
	}
	/**
	 * Returns x for positive x and -x otherwise.
	 */
	int abs(int x) {
		if(x>0)
		return x;
		return -x;
	}
	
	
	/**
	 * Draws each decimal digit of no as a slice cut from the font strip: slice k of ten
	 * equal-width slices stands for digit k, and the digits are placed side by side from x.
	 */
	void Draw_number(Graphics g,int no,int x,int y)
	{
		String strs=""+no;
		for (int i = 0; i < strs.length(); i++) {
			int digitChar=strs.charAt(i);
			// For example, with a 100-pixel strip, the '3' of 305 is the 10-pixel slice starting
			// at x 30. A new image is cut for every digit on every call.
			Image digit=Image.createImage(mImg_Fontstrip,(digitChar-48)*mImg_Fontstrip.getWidth()/10,0,mImg_Fontstrip.getWidth()/10,mImg_Fontstrip.getHeight(),0);
			g.drawImage(digit, x+i*digit.getWidth(),y, Graphics.TOP|Graphics.LEFT);
		}
	}
	protected void paint(Graphics g) {
		// Once splashSecond reaches 8 it is no longer refreshed, so the timer stops mattering and
		// every later frame goes to gamepaint. It steps through 7 even when frames skip seconds
		// (a pause during the splash), so the menu state is always set before it.
		if(splashSecond!=8)
		splashSecond=Math.min(time.elapsedSeconds(), splashSecond==7 ? 8 : 7);	
		// Seconds 0..4 show the logo on white and seconds 5..7 the title image. Board drawing
		// starts only at 8, after the menu state was set at 7.
		if(splashSecond>=0 && splashSecond<5)
		{	
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(img_manotech, getWidth()/2, getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
		}
		if(splashSecond>=5 && splashSecond<8)
		{
			g.drawImage(img_front, getWidth()/2, getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
			if(splashSecond==7)
			{
				GameScreen=GameMenu;
			}
		}
		else if(splashSecond==8)
		{
			gamepaint(g);
		}
	}
	/**
	 * Draws the play field under every screen and moves it one step, then overlays the screen
	 * chosen by GameScreen. The menu, about, help, high-score, level and final screens first
	 * repaint the background, so the board is hidden behind them.
	 */
	protected void gamepaint(Graphics g) {

		g.drawImage(mImg_BG, 0, 0, 0);
		int i;
		// Background bubbles rise by vy each frame, and vx parity picks the image. A bubble more
		// than 100 px above the top re-enters at the bottom with a new x in 0..mMaxX-1 and vy 1..10.
		for(i=0;i<10;i++){
			if(mBubble[i].vx%2==0){
				g.drawImage(Img_bubble, mBubble[i].x, mBubble[i].y,0);
			}
			else{
				g.drawImage(Img_bubble1, mBubble[i].x, mBubble[i].y, 0);
			}
			mBubble[i].y-=mBubble[i].vy;
			if(mBubble[i].y<-100){
				int p=abs(mRand.nextInt()%mMaxX);
				mBubble[i].x= p;
				mBubble[i].y = mMaxY;
				mBubble[i].vy =p%10+1;
				mBubble[i].vx=p%2;
			}
		}
		frameCounter++;
		if(frameCounter%4==0)aniCounter++;
		for (i = 0; i < Constant.mColumns; i++) {
			for (int j = 0; j < Constant.mRows; j++) {
				
				// ballAni wraps to 0 after passing 100 and steps every fourth frame; ballAni%5
				// selects the frame.
				if(mBall[i][j].ballAni>100)mBall[i][j].ballAni=0;
				
				if(frameCounter%4==0)
				mBall[i][j].ballAni++;
				if (mBall[i][j].color > 0) {					
					g.drawImage(Img_Ball[(mBall[i][j].color-1)][(mBall[i][j].ballAni%5)], i
							* (rectWidth + 1) + mStartX, j * (rectHeight + 1)
							+ mStartY,0);							
				} else if (mBall[i][j].animation > 0) {
					mBall[i][j].animation--;	
					g.drawImage(Img_Blasting[(mBall[i][j].animation%5)], i
							* (rectWidth + 1) + mStartX+(rectWidth-Img_Blasting[(mBall[i][j].animation%5)].getWidth())/2, j * (rectHeight + 1)
							+ mStartY+(rectHeight-Img_Blasting[(mBall[i][j].animation%5)].getHeight())/2,0);
				}
				
			}
		}
		
		for (i = 0; i < Constant.mColumns; i++) {
			for (int j = 0; j < Constant.mRows; j++) {
				// Pop-ups rise until y reaches 0 or less. Falling balls use the animation phase of
				// the grid cell they came from.
				if(mScore[i][j].y>0){
				Draw_number(g, mScore[i][j].vx, mScore[i][j].x, mScore[i][j].y);
				mScore[i][j].y-=5;
				}
				if(mFallBall[i][j].y<mMaxY){
					g.drawImage(Img_Ball[mFallBall[i][j].color][mBall[i][j].ballAni % 5], mFallBall[i][j].x,
							mFallBall[i][j].y, 0);
					mFallBall[i][j].y+=mFallBall[i][j].vy;
					mFallBall[i][j].vy+=3;
				}
			}
		}
		// The shot climbs 20 pixels per frame. Once y is no longer positive it has left the top
		// without touching anything and the launcher reloads.
		if (mSend == 1) {
			if (mNewBall.y > 0) {
				mNewBall.vy = -20;
				mNewBall.y += mNewBall.vy;
			} else {
				System.out.println("mNewBall.y=________" + mNewBall.y);
				resetNewBall();
			}
			// Tests the shot against every occupied cell. A hit attaches the shot below that cell,
			// and break leaves only the inner loop; resetNewBall has by then moved the shot back
			// to the launcher.
			for (i = 0; i < Constant.mColumns; i++) {
				for (int j = 0; j < Constant.mRows; j++) {
					if (mBall[i][j].color > 0 && Rect2RectIntersection(i * (rectWidth + 1) + mStartX,
							j * (rectHeight + 1) + mStartY, rectWidth, rectHeight,
							mNewBall.x, mNewBall.y, rectWidth, rectHeight)) {
						if (gamenode == 0) {
							AddNode(i, j);
						}
						break;
					}
				}

			}
			// Once the shot reaches the top edge it is tested against all row-0 cells, occupied or
			// not, and a hit sets row -1 so AddNode places it in row 0.
			if(mStartY>=mNewBall.y){
				for (i = 0; i < Constant.mColumns; i++){
					if (Rect2RectIntersection(i * (rectWidth + 1) + mStartX,
							0 * (rectHeight + 1) + mStartY, rectWidth, rectHeight,
							mNewBall.x, mNewBall.y, rectWidth, rectHeight)) {
						if (gamenode == 0) {
							AddNode(i, -1);
						}
						break;
					}
				}	
			}
		}
		// The shot uses only frames 0..3, cycled by vx.
		if(mNewBall.color>0){
			g.drawImage(Img_Ball[(mNewBall.color-1)%8][mNewBall.vx % 4], mNewBall.x, mNewBall.y, 0);
		}

		
		g.drawImage(Img_mulBall, 0, mMaxY-Img_mulBall.getHeight()+5, 0);
		// Every fourth frame advances the shot frame and copies it into the queued ball.
		if(frameCounter%4==0){
			mNewBall.vx++;
		
			mNextBall.vx = mNewBall.vx;

		}
		

		// On the play screen the launcher ball and gun follow arrowsel rather than mNewBall's rest
		// position, and the score is shown beside its label.
		if(GameScreen==GamePlay){
			g.drawImage(img_smallbg, 0,mMaxY-img_smallbg.getHeight(), 0);
			g.drawImage(Img_Ball[(mNewBall.color-1)%8][mNewBall.vx % 4], arrowsel, mMaxY-Img_Gun.getHeight()*2-10, 0);
			g.drawImage(Img_Gun, arrowsel-2, mMaxY-Img_Gun.getHeight()*2, 0);
			g.drawImage(Img_Score, 0,mMaxY-Img_Score.getHeight()-3, 0);
			Draw_number(g, myscore, Img_Score.getWidth()+5,mMaxY-Img_Score.getHeight()-3);
		}
		
		

		// The five buttons are stacked at y = h*k + 10*(k-1) for k = 1..5, where h is the button
		// height; with h 40 that gives 40, 90, 140, 190 and 240. Labels sit 2 pixels lower.
		// pointerPressed and pointerReleased test the same rectangles, so these formulas must
		// change together.
		if( GameScreen==GameMenu ){
			g.drawImage(mImg_BG, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(mImg_menu, getWidth()/3+15,  mMaxY / 18-5,Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_Button,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight(), Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_Button,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*2+10, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_Button,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*3+20, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_Button,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*4+30, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_Button,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*5+40, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_newgame,mMaxX/2-mImg_newgame.getWidth()/2,mImg_Button.getHeight()+2, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_timetaken,mMaxX/2-mImg_timetaken.getWidth()/2,mImg_Button.getHeight()*2+10+2, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(Img_aboutus,mMaxX/2-Img_aboutus.getWidth()/2,mImg_Button.getHeight()*3+20+2, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(img_help,mMaxX/2-img_help.getWidth()/2,mImg_Button.getHeight()*4+30+2, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(mImg_exit,mMaxX/2-mImg_exit.getWidth()/2,mImg_Button.getHeight()*5+40+2, Graphics.TOP | Graphics.LEFT);
			
			// The resting icon shows the sound state, and while the icon is pressed the
			// highlighted version of the same state is drawn over it.
			if(soundSel==0)
			{
				g.drawImage(mImg_sound[0],0,mMaxY-mImg_sound[0].getHeight(), Graphics. TOP | Graphics.LEFT);
			}
			else
			{
				g.drawImage(mImg_sound[2],0,mMaxY-mImg_sound[0].getHeight(),Graphics.TOP | Graphics.LEFT);
			}
				
				switch (soundIconSel) {
				case 1:
					if(soundSel==0)
					{
						g.drawImage(mImg_sound[1],0,mMaxY-mImg_sound[0].getHeight(),Graphics.TOP | Graphics.LEFT);	
					}
					else
					{
						g.drawImage(mImg_sound[3],0,mMaxY-mImg_sound[0].getHeight(),Graphics.TOP | Graphics.LEFT);	
					}
					break;

				}
				// The highlighted button is redrawn with its selected bar and label; menuSel 0
				// highlights nothing.
				switch (menuSel) {
				case 1:
					g.drawImage(mImg_Buttonselect,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight(), Graphics.TOP | Graphics.LEFT);	
					g.drawImage(mImg_newgamesel,mMaxX/2-mImg_newgamesel.getWidth()/2,mImg_Button.getHeight()+2, Graphics.TOP | Graphics.LEFT);	
					break;
				case 2:
					g.drawImage(mImg_Buttonselect,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*2+10, Graphics.TOP | Graphics.LEFT);	
					g.drawImage(mImg_timetakenselect,mMaxX/2-mImg_timetakenselect.getWidth()/2,mImg_Button.getHeight()*2+10+2, Graphics.TOP | Graphics.LEFT);	
					break;
				case 3:
					g.drawImage(mImg_Buttonselect,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*3+20, Graphics.TOP | Graphics.LEFT);	
					g.drawImage(mImg_aboutusselect,mMaxX/2-mImg_aboutusselect.getWidth()/2,mImg_Button.getHeight()*3+20+2, Graphics.TOP | Graphics.LEFT);	
					break;
				case 4:
					g.drawImage(mImg_Buttonselect,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*4+30, Graphics.TOP | Graphics.LEFT);	
					g.drawImage(mImg_helpselect,mMaxX/2-mImg_helpselect.getWidth()/2,mImg_Button.getHeight()*4+30+2, Graphics.TOP | Graphics.LEFT);	
					break;
				case 5:
					g.drawImage(mImg_Buttonselect,mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*5+40, Graphics.TOP | Graphics.LEFT);	
					g.drawImage(mImg_exitselect,mMaxX/2-mImg_exitselect.getWidth()/2,mImg_Button.getHeight()*5+40+2, Graphics.TOP | Graphics.LEFT);	
					break;
				}		
	}
		// The about and help screens share the back button at the bottom-right corner, highlighted
		// while backsel is 1.
		if( GameScreen == GameAboutus )
		{
			g.drawImage(mImg_BG, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(img_abt, 0, 0, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(img_back,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);	
			switch (backsel) {
			case 1:
				g.drawImage(img_backselect,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);
				break;
			}
		}
		

		if( GameScreen == GameHelp )
		{
			g.drawImage(mImg_BG, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(img_hp, 0, 0, Graphics.TOP | Graphics.LEFT);	
			g.drawImage(img_back,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);	
			switch (backsel) {
			case 1:
				g.drawImage(img_backselect,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);
				break;
			}
		}
		

		// The retry image is centred horizontally with its bottom edge at two thirds of the
		// height. The touch handlers use the same rectangle.
		if(GameScreen==GameOver){
			g.drawImage(Img_GameOver, (mMaxX-Img_GameOver.getWidth())/2, mMaxY*2/3-Img_GameOver.getHeight(),0);			
			switch (gameoversel) {
			case 1:
				g.drawImage(Img_GameOversel, (mMaxX-Img_GameOver.getWidth())/2, mMaxY*2/3-Img_GameOver.getHeight(),0);	
				break;
			}
			g.drawImage(img_smallbg, 0,mMaxY-img_smallbg.getHeight(), 0);
		}
		
		if(GameScreen==GameLevelCom){
			g.drawImage(mImg_stage, mMaxX/2-mImg_stage.getWidth()/2, mMaxY/2-mImg_stage.getHeight()/2,0);
			g.drawImage(Img_LevelCom, (mMaxX-Img_LevelCom.getWidth())/2, mMaxY*2/3-Img_LevelCom.getHeight(),0);			
			switch (stageclear) {
			case 1:
				g.drawImage(Img_LevelComsel, (mMaxX-Img_LevelCom.getWidth())/2,mMaxY*2/3-Img_LevelCom.getHeight(),0);	
				break;
			}
			g.drawImage(img_smallbg, 0,mMaxY-img_smallbg.getHeight(), 0);
		}
		
		
		
		if(GameScreen==GameStart){
			g.drawImage(Img_touch2Play, (mMaxX-Img_touch2Play.getWidth())/2, (mMaxY-Img_touch2Play.getHeight())/2,0);			
			// The level label shows while count is below 30 and hides at 30 and 31. At 32 count
			// resets to 0 and is incremented to 1, so the cycle is 32 frames long.
			if(count<30) 
			{
				g.drawImage(mTex_level,(mMaxX/2-mTex_level.getWidth()/2)-20,(mMaxY/2)+mTex_level.getHeight()+20,0);
				Draw_number(g,mLevel+1,(mMaxX/2-mTex_level.getWidth()/2)+mTex_level.getWidth(),(mMaxY/2)+mTex_level.getHeight()+20);
			}
			else if(count==32)
				count=0;
			count++;
			switch (start) {
			case 1:
				g.drawImage(Img_touch2Playsel, (mMaxX-Img_touch2Play.getWidth())/2, (mMaxY-Img_touch2Play.getHeight())/2,0);	
				break;
			}
			g.drawImage(img_smallbg, 0,mMaxY-img_smallbg.getHeight(), 0);
		}
	// Each page lists five level numbers at y 60..180 with the best score stored for that level.
	// On page 2, "10" is shifted 5 pixels further left to fit its two digits.
	if(GameScreen==GameHighScore)
	{
			g.drawImage(mImg_BG, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(mTex_level,(maxX/2)/2-mTex_level.getWidth()/2,20, Graphics.TOP | Graphics.LEFT);
			g.drawImage(Img_Score,(maxX/2)+10,20,Graphics.TOP | Graphics.LEFT);
			
			switch (scorePage) {
			case 1:
				
				for(int l=1;l<=5;l++)
				{
					Draw_number(g, l,(maxX/2)/2-10, 30+l*30);
				}

				for(int p=1;p<=5;p++)
				{
					Draw_number(g, db.Read_Score(p), maxX/2+10,30+p*30);
				}
				g.drawImage(up_down[0],(maxX/2)-up_down[0].getWidth()/2,(maxY/2)+up_down[0].getHeight()*3, Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				for(int l=6;l<=10;l++)
				{
					if(l==10)
					{
						Draw_number(g, l,(maxX/2)/2-15, 30+(l-5)*30);	
					}
					else
					Draw_number(g, l,(maxX/2)/2-10, 30+(l-5)*30);
				}
				
				for(int p=6;p<=10;p++)
				{
					Draw_number(g, db.Read_Score(p), maxX/2+10,30+(p-5)*30);
				}
				g.drawImage(up_down[1],(maxX/2)-up_down[0].getWidth()/2,(maxY/2)+up_down[0].getHeight()*3, Graphics.TOP | Graphics.LEFT);
				break;
			default:
				break;
			}

			

			g.drawImage(img_back,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);	
			switch (backsel) {
			case 1:
				g.drawImage(img_backselect,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);
				break;
			}
		}
	// Ten level icons are centred at x 60, 110, 160, 210, 260 and y 70 or 160. Unlocked levels get
	// the open icon and a number; locked ones get the lock icon.
	if(GameScreen==GameLevel)
	{
			g.drawImage(mImg_BG, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(levelbg, getWidth()/2-levelbg.getWidth()/2, (getHeight()/2)-(levelbg.getHeight()/2)-5, 0);	
			for(i=0;i<10;i++)
			{
				if(clearLevel >=i)
				{
					g.drawImage(mTex_levellock[1], 60+(i%5)*50, 70+(90*(i/5)), Graphics.HCENTER|Graphics.VCENTER);
					if(levelmenu !=0)
					{
						g.drawImage(circle, 60+((levelmenu-1)%5)*50, 70+(90*(((levelmenu-1)/5))), Graphics.HCENTER|Graphics.VCENTER);
						// Numbers are drawn 6 pixels left and 10 pixels above the icon centre, and
						// the two-digit "10" 15 pixels left.
						if(levelmenu<=9)
						Draw_number(g,levelmenu,(54)+((levelmenu-1)%5)*50 , (60)+(90*(((levelmenu-1)/5))));
						else
							Draw_number(g,levelmenu,(45)+((levelmenu-1)%5)*50 , (60)+(90*(((levelmenu-1)/5))));
					}
					if(i<9)
					{
						if( (i+1) <=9 )
						{
							 Draw_number(g,i+1,(54)+(i%5)*50, 60+(90*(i/5)));
						}
					}
					else
					{
						 Draw_number(g,i+1,(45)+(i%5)*50, 60+(90*(i/5)));
					}
				}
				else
				{
					g.drawImage(mTex_levellock[0], 60+(i%5)*50, 70+(90*(i/5)), Graphics.HCENTER|Graphics.VCENTER);
					if(levelmenu !=0)
					{
						if(levelmenu>i)
						{
						g.drawImage(circle, 60+((levelmenu-1)%5)*50, 70+(90*(((levelmenu-1)/5))), Graphics.HCENTER|Graphics.VCENTER);
						}
					}					
				}
				g.drawImage(img_back,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);	
				g.drawImage(moregame[0],5, mMaxY-moregame[0].getHeight()-5, Graphics.TOP | Graphics.LEFT);
				
				switch (backsel) {
				case 1:
					g.drawImage(img_backselect,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);
					break;
				}
						
			}
	
	}
	if(GameScreen==Levelcomp10)
	{
		g.drawImage(mImg_BG, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(mTex_cong,maxX/2-mTex_cong.getWidth()/2,maxY/2-mTex_cong.getHeight()/2, Graphics.TOP|Graphics.LEFT);
		g.drawImage(img_back,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);	
		switch (backsel) {
		case 1:
			g.drawImage(img_backselect,mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), Graphics.TOP | Graphics.LEFT);
			break;
		}
	}
	
	

		// Key-driven drift of GunX, applied once per frame.
		if(press_left==true){
			GunX-=10;
		}
		if(press_right==true){
			GunX+=10;
		}
		// The play, start, level-complete and game-over screens all draw the back arrow at the
		// bottom-right corner.
		if(GameScreen==GamePlay || GameScreen==GameStart || GameScreen==GameLevelCom || GameScreen==GameOver)
		{
			g.drawImage(mImg_backArrow[0], maxX-mImg_backArrow[0].getWidth(), maxY-mImg_backArrow[0].getHeight(), Graphics.TOP|Graphics.LEFT);
			switch (backsel) {
			case 1:
				g.drawImage(mImg_backArrow[0], maxX-mImg_backArrow[0].getWidth(), maxY-mImg_backArrow[0].getHeight(), Graphics. TOP | Graphics.LEFT);
				break;
			}
		}
	}

		/**
		 * Clears every isChecked flag and rebuilds the colour list from the occupied cells. It has
		 * to run between the counting pass and the clearing pass of a flood fill, since the first
		 * pass leaves flags set.
		 */
		private void reset() {
		for (int i = 0; i < Constant.mRows * Constant.mColumns; i++) {
			color[i] = 0;
		}
		colorCount = 0;
		for (int i = 0; i < Constant.mColumns; i++) {
			for (int j = 0; j < Constant.mRows; j++) {
				if(mBall[i][j].color>0){
					color[colorCount]= (byte) mBall[i][j].color;
					colorCount++;
				}
				mBall[i][j].isChecked = false;
			}
		}
	}

	
	/**
	 * The shot struck cell (i, j), so it takes the cell below, j+1; j of -1 from the top-edge test
	 * puts it in row 0. A counting pass comes first, and a clearing pass runs only for a group of
	 * at least four cells.
	 */
	void AddNode(int i, int j) {
		mBall[i][j + 1].color = mNewBall.color;
		counter=0;
		recursive_ballcheck(i,j+1,mBall[i][j + 1].color,false);
		reset();
		// counter holds the group size minus one. A run of three reds plus the new red gives 3,
		// which clears; a group of three gives 2, which plays the landing clip instead.
		if(counter>2){
			if (sound == 0) {
				try {
					playSound(0);
					} catch (Exception e) {
					}
				}
			

			// The same start cell and colour are used again, now clearing, which scores and
			// empties each group cell's column from that cell down.
			recursive_ballcheck(i,j+1,mBall[i][j + 1].color,true);

			reset();
		}else {
				if (sound == 0) {
					try {
					playSound(1);
					} catch (Exception e) {
					}
				}
			
		}
		// Reloads the launcher and checks for game over or level complete after every landing.
		resetNewBall();		

	}
	
	/**
	 * Depth-first flood fill over the four neighbours of each cell that share Color. isChecked
	 * keeps each cell from being visited twice, and counter grows once per newly visited cell. It
	 * always returns true, and recursion depth can reach the number of cells in the group.
	 */
	boolean recursive_ballcheck(int col,int row,int Color,boolean shouldDel)
	{
		if(mBall[col][row].isChecked){
			return true;
		}
		mBall[col][row].isChecked= true;
		// In the clearing pass each group cell empties its whole column from row downwards.
		// Same-coloured balls blast for 100 points; others become falling balls worth 200 and skip
		// the blast.
		if(shouldDel){
			for( int j=row;j<Constant.mRows;j++)			
			{	
				if(mBall[col][j].color>0){
					mBall[col][j].animation = 5;
					mScore[col][j].x=col * (rectWidth + 1) + mStartX;
					mScore[col][j].y=j * (rectHeight + 1) + mStartY;	
					if(mBall[col][j].color != Color){
					mFallBall[col][j].x=col * (rectWidth + 1) + mStartX;
					mFallBall[col][j].y=j * (rectHeight + 1) + mStartY;
					mFallBall[col][j].color = mBall[col][j].color-1;
					mFallBall[col][j].vy=0;
					if( mFallBall[col][j].color < 0){
						 mFallBall[col][j].color =0;
					}
					mBall[col][j].animation = 0;
					// A ball of another colour, torn loose by clearing above it, starts falling
					// with vy 0 and scores 200. For example, a group cell at row 2 above a blue at
					// row 3 adds 100 + 200 = 300.
					mScore[col][j].vx=200;
					}else {
						mScore[col][j].vx=100;
					}
					mBall[col][j].color = 0;				
					myscore=myscore+mScore[col][j].vx;
				}
			}		
		}
		
		// During clearing, the cell below was already emptied by the loop above, so the row+1 test
		// finds colour 0 there.
		if(col>0 && mBall[col-1][row].color==Color && !mBall[col-1][row].isChecked)
		{	
			recursive_ballcheck(col-1,row,Color,shouldDel);
			counter++;
		}
		if(col<Constant.mColumns-1&& mBall[col+1][row].color==Color && !mBall[col+1][row].isChecked)
		{       	
			recursive_ballcheck(col+1,row,Color,shouldDel);
			counter++;
		}
		if(row>0&& mBall[col][row-1].color==Color && !mBall[col][row-1].isChecked)
		{		
			recursive_ballcheck(col,row-1,Color,shouldDel);	
			counter++;
		}
		if(row<Constant.mRows-1&& mBall[col][row+1].color==Color && !mBall[col][row+1].isChecked)
		{			
			recursive_ballcheck(col,row+1,Color,shouldDel);		
			counter++;
		}
		return true;
	}
	
	/**
	 * Puts the shot back at the launcher, shifts the queued colour into it and draws a new queued
	 * colour from the board. It then scans the grid: a ball on the last row ends the game, and an
	 * empty board completes the level.
	 */
	private void resetNewBall() {
		
		mNewBall.vy = 0;
		mNewBall.vx = 0;
		// The ball is centred on a gun centred on the screen. With a 240-pixel width, a 40-pixel
		// gun and a 25-pixel ball, x is 100 + 7 = 107.
		mNextBall.x=mNewBall.x = (mMaxX-Img_Gun.getWidth())/2+(Img_Gun.getWidth()-Img_Ball[0][0].getWidth())/2;
		mNextBall.y=mNewBall.y = mMaxY - Img_Gun.getHeight()+(Img_Gun.getHeight()-Img_Ball[0][0].getHeight())/2;
		mSend = 0;
		
		// With an empty colour list the shot stays colour 1. Otherwise, for a list such as
		// [1,1,1,2,2,3], n is 0..5 and colour 1 has a 3 in 6 chance.
		mNewBall.color = 1;
		if (colorCount > 0) {
			int n = abs(get_rand()) % colorCount;
			mNewBall.color = mNextBall.color;
			mNextBall.color = color[n];
		}
		byte boardState=0;
		

		// boardState is 0 for an empty board and 1 for balls present. It becomes 2 once any ball
		// sits on the last row, j==Constant.mRows-1, which also stops the scan.
		for (int i = 0; i < Constant.mColumns && boardState !=2; i++) {
			for (int j = 0; j < Constant.mRows && boardState !=2; j++) {

				if (mBall[i][j].color > 0) {
					boardState=1;
					if(j==Constant.mRows-1){
						boardState=2;
					}
				}
			}
		}
		// The game-over test wins over level completion. Completing the last level, index 9, goes
		// to the final screen instead of the stage-clear screen.
		if (boardState==2) {
			GameScreen = GameOver;
		} else if(boardState==0){
			if(mLevel==9)
			{
				GameScreen=Levelcomp10;
			}
			else
			{
			GameScreen = GameLevelCom;
			}
			DB_Update();
		}
		System.out.println();
	}
	

	
	/**
	 * Scores are stored under the 1-based level number, and only a higher score replaces the
	 * stored one. Finishing the highest unlocked level unlocks the next, and clearLevel is re-read
	 * so the level screen shows the change.
	 */
	public void DB_Update(){
		if( db.Read_Score(mLevel+1) < myscore)
		{
			db.Update_Score(myscore, mLevel+1);
		}
		if(mLevel>=clearLevel)
		{
			db.Update_Level(""+(mLevel+1));
		}
		clearLevel=db.READ_LEVEL();
	}
	
	/**
	 * Snaps x1 to the column whose span contains it. With pitch 25 and mStartX 0, x1 50 is not
	 * below 0, 25 or 50 but is below 75, giving column 2 at x 50. Points left of the grid map to
	 * column 0 and points past the last edge to the last column.
	 */
	void BallThrow(int x1,int y1){
		
		if(mSend==1){
			return;
		}
		for (int i = 0; i < Constant.mColumns; i++) {
			mSend=1;
			if(x1<mStartX){
				mNewBall.x=mStartX;
				break;
			}
			if (x1 < i * (rectWidth + 1) + mStartX) {
				mNewBall.x = (i - 1) * (rectWidth + 1) + mStartX;
				break;
			}
			if(i==Constant.mColumns-1){
				mNewBall.x = i * (rectWidth + 1) + mStartX;
			}			
		
		}
	}
	
	
	/**
	 * Reacts to keys by screen. Key code -7 acts as back on every screen that handles it, and -6
	 * or star toggles sound on the menu.
	 */
	public void keyPressed(int keyCode){		
		if(threadstop)
		{
			threadstop=false;
		}
		int key=getGameAction(keyCode);
		switch (GameScreen) {

		case GameMenu:
			switch (key) {
			// UP and DOWN wrap around within 1..5.
			case UP:
					if (menuSel <= 1) {
						menuSel = 5;
					} else {
						menuSel--;
					}
				break;

			case DOWN:
						if (menuSel ==5) {
							menuSel = 1;
						} else {
							menuSel++;
						}
					break;

			case FIRE:
				if(menuSel==1){
					levelmenu=1;
					GameScreen=GameLevel;
				}
				if(menuSel==2){
					scorePage=1;
					GameScreen=GameHighScore;
				}
				if(menuSel==3){
					GameScreen=GameAboutus;
				}
				if(menuSel==4){
					GameScreen=GameHelp;
				}

				if(menuSel==5){
					mid.notifyDestroyed();
					
				}
				break;
			}	
			// Both -6 and KEY_STAR toggle sound. soundSel drives the icon and sound
			// drives playback, so the two are always set together.
			if(keyCode==-6)
			{
				if(soundSel==0)
				{
					soundSel=1;
					sound=1;
				}
				else
				{
					soundSel=0;
					sound=0;
				}
			}
			if(keyCode==KEY_STAR)
			{
				if(soundSel==0)
				{
					soundSel=1;
					sound=1;
				}
				else
				{
					soundSel=0;
					sound=0;
				}
			}
			break;
		case GamePlay:
			switch(key){
			case LEFT:
				// The marker moves one arrow width per press and stops at 0 on the left and at two
				// widths short of the right edge.
				if(arrowsel>0)arrowsel-=Img_arrow.getWidth();
					break;
			case RIGHT:
				if(arrowsel<(mMaxX-Img_arrow.getWidth()*2))arrowsel+=Img_arrow.getWidth();
					break;
			case FIRE:
					BallThrow(arrowsel, getHeight()-50);
					break;
			}

			// Going back rebuilds the grid with mygamereset, and gamenode 1 keeps a shot still in
			// flight from attaching.
			if(keyCode==-7)
			{
				arrowsel=0;
				gamenode = 1;
				mygamereset();
				GameScreen=GameLevel;
				levelmenu=1;
				menuSel=1;
			}
			break;
		

		
		case GameOver:

			switch(key){
			
			// FIRE retries the same level, since mLevel is unchanged.
			case FIRE : setNewLevel();
				
			}
			if(keyCode==-7)
			{
				arrowsel=0;
				gamenode = 1;
				mygamereset();
				GameScreen=GameLevel;
				levelmenu=1;
				menuSel=1;
			}
			break;
			
		
		case GameLevelCom:

			switch(key){
			
			case FIRE :
						// FIRE advances to the next level, or on level index 9 to the final
						// screen.
						if(mLevel==9)
						{
							GameScreen=Levelcomp10;
						}
						else
						{
							GameScreen=GamePlay;
							mLevel++;	
							setNewLevel();
						}
						break;
			}
			if(keyCode==-7)
			{
				arrowsel=0;
				gamenode = 1;
				mygamereset();
				GameScreen=GameLevel;
				levelmenu=1;
				menuSel=1;
			}
			break;
			case GameStart:

				switch(key){
				
				case FIRE :
					GameScreen=GamePlay;
					break;
				}
				if(keyCode==-7)
				{
					GameScreen=GameLevel;
					menuSel=1;
					levelmenu=1;
				}
				break;
				
				case GameHighScore:

					switch(key){
					
					case UP:
						scorePage=1;
						break;
					case DOWN:
						scorePage=2;
						break;						
					case FIRE :	
						GameScreen=GameMenu;
						menuSel=1;
						break;
					}
					if(keyCode==-7)
					{
						GameScreen=GameMenu;
						menuSel=1;
					}
					break;
				case GameLevel:

					switch(key){

					// LEFT and RIGHT wrap within 1..10.
					case RIGHT:
							if(levelmenu !=10)
							{
								levelmenu++;
							}
							else
							{
								levelmenu=1;
							}
							break;
					case LEFT:
							if(levelmenu>1)
							{
								levelmenu--;
							}
							else
							{
								levelmenu=10;
							}
							break;
					// UP and DOWN both switch between the two rows of five, so 3 becomes 8 and 8
					// becomes 3.
					case UP:
							if(levelmenu <=5) 
							{
								levelmenu=5+levelmenu;
							}
							else if(levelmenu>5) 
							{
								levelmenu=levelmenu-5;
							}
							break;
					case DOWN:
									if(levelmenu <=5) 
									{
										levelmenu=5+levelmenu;
									}
									else if(levelmenu>5) 
									{
										levelmenu=levelmenu-5;
									}
									break;	
					case FIRE :
								// Locked levels ignore FIRE, and so does no highlight (0, after a
								// touch); levelmenu is 1-based and clearLevel 0-based.
								if(levelmenu>0 && (levelmenu-1)<=clearLevel)
								{
									mLevel=levelmenu-1;
									setNewLevel1();
									
								}
								break;
					}
					if(keyCode==-7)
					{
						menuSel=1;
						GameScreen=GameMenu;
					}
					break;
				
					
				case GameAboutus:
					switch(key){
					case FIRE :
						GameScreen=GameMenu;
						menuSel=1;
						break;
					}
					if(keyCode==-7)
					{
						GameScreen=GameMenu;
						menuSel=1;
					}
					break;
					
				case GameHelp:
					switch(key){
					case FIRE :
						GameScreen=GameMenu;
						menuSel=1;
						break;
					}
					if(keyCode==-7)
					{
						GameScreen=GameMenu;
						menuSel=1;
					}
					break;
		case Levelcomp10:

			switch(key){
			
			case FIRE :
						GameScreen=GameMenu;
						menuSel=1;
						break;
			}
			if(keyCode==-7)
			{
				GameScreen=GameMenu;
				menuSel=1;
			}
			break;
		}
		
	}

		/**
		 * Presses only set highlight flags or the selection; most actions happen in
		 * pointerReleased, which tests the same rectangles again.
		 */
		public void pointerPressed(int x,int y){
			// A press anywhere resumes when gamepausecheck is 1.
			if(check_touch(x, y, 0, 0, getWidth(), getHeight()) && gamepausecheck==1){
				gamepausecheck=0;
				threadstop=false;
				repaint();
				
			}
			
			switch(GameScreen){

			case GameMenu:
				if(check_touch(x, y, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight(), mImg_Button.getWidth(), mImg_Button.getHeight()))
				{
					menuSel=1;
					gamenode = 0;
				}
				if(check_touch(x, y, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*2+10, mImg_Button.getWidth(), mImg_Button.getHeight()))
				{
					menuSel=2;	
				}
				if(check_touch(x, y, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*3+20, mImg_Button.getWidth(), mImg_Button.getHeight()))
				{
					
						menuSel=3;
				}
				if(check_touch(x, y, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*4+30, mImg_Button.getWidth(), mImg_Button.getHeight()))
				{
						menuSel=4;
				}
				if(check_touch(x, y, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*5+40, mImg_Button.getWidth(), mImg_Button.getHeight()))
				{
					menuSel=5;
				}
				if(check_touch(x, y, 0, mMaxY-mImg_sound[0].getHeight(), mImg_sound[0].getWidth(), mImg_sound[0].getHeight()))
				{
					soundIconSel=1;
				}
				break;
				

			case GameHighScore:
				if(check_touch(x, y, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				break;
			
				
			case GameAboutus:	
				
				if(check_touch(x, y, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				backsel=1;
				
				break;
			case GameLevel:
				// A touch selects a level when it lies within half the icon width plus 2 pixels of
				// the icon centre.
				for (int i = 0; i < 10; i++) {
					if(CirCir(60 +(i%5)*50, 70+(90*(i/5)), mTex_levellock[0].getWidth()/2, x, y, 2.0))
					{
						levelmenu=i+1;
					}
				}
				if(check_touch(x, y, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				// The more-games button asks the MIDlet to open an address. The result is kept in
				// platformOpened and any exception is ignored.
				if(check_touch(x,y,5,mMaxY-moregame[0].getHeight()-5,moregame[0].getWidth(),moregame[0].getHeight()))
				{
					try {
						platformOpened = mid.platformRequest("http://store.ovi.com/publisher/Example%20Publisher/");
					} catch (Exception e) {
					}
				}
				break;
			case GameHelp:
				if(check_touch(x, y, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				
				break;
			case GamePlay:
				if(check_touch(x, y, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				break;
				
			case GameOver:
				if(check_touch(x, y, (mMaxX-Img_GameOver.getWidth())/2, mMaxY*2/3-Img_GameOver.getHeight(), Img_GameOver.getWidth(), Img_GameOver.getHeight()))
					gameoversel=1;
				if(check_touch(x, y, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				
				break;
			case GameLevelCom:
				if(check_touch(x, y, (mMaxX-Img_LevelCom.getWidth())/2, mMaxY*2/3-Img_LevelCom.getHeight(), Img_LevelCom.getWidth(), Img_LevelCom.getHeight()))
					stageclear=1;
				if(check_touch(x, y, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				break;
			case GameStart:
				if(check_touch(x, y, (mMaxX-Img_touch2Play.getWidth())/2, (mMaxY-Img_touch2Play.getHeight())/2, Img_touch2Play.getWidth(), Img_touch2Play.getHeight()))
					start=1;
				if(check_touch(x, y, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				break;
			case Levelcomp10:
				if(check_touch(x, y, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
					backsel=1;
				break;
			}

		}
		
		/**
		 * Every highlight flag and the level highlight are cleared first, so each screen below
		 * sees a clean state and only the released point decides the action.
		 */
		public void pointerReleased(int x1,int y1){
			backsel=0;
			start=0;
			gameoversel=0;
			stageclear=0;
			levelmenu=0;
			switch (GameScreen) {
			case GameMenu:
				menuSel=0;
				if(check_touch(x1, y1, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight(), mImg_Button.getWidth(), mImg_Button.getHeight()))
				
				{
					menuSel=0;
				GameScreen=GameLevel;
				}	

				if(check_touch(x1, y1, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*2+10, mImg_Button.getWidth(), mImg_Button.getHeight()))
				{
					menuSel=0;
					scorePage=1;
					GameScreen=GameHighScore;
				}
				if(check_touch(x1, y1, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*3+20, mImg_Button.getWidth(), mImg_Button.getHeight()))
				
				{
					menuSel=0;
				GameScreen=GameAboutus;
				}	
				if(check_touch(x1, y1, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*4+30, mImg_Button.getWidth(), mImg_Button.getHeight()))
				
				{
					menuSel=0;
				GameScreen=GameHelp;
				}
				if(check_touch(x1, y1, mMaxX/2-mImg_Button.getWidth()/2,mImg_Button.getHeight()*5+40, mImg_Button.getWidth(), mImg_Button.getHeight()))
				
				{
					menuSel=0;
					mid.notifyDestroyed();
				}
					// Releasing on the sound icon toggles soundSel and sound together and drops
					// the icon highlight.
					if(check_touch(x1, y1,0, mMaxY-mImg_sound[0].getHeight(), mImg_sound[0].getWidth(), mImg_sound[0].getHeight()))
					{
						soundIconSel=0;
						if(soundSel==0)
						{
							soundSel=1;
							sound=1;
						}
						else
						{
							soundSel=0;
							sound=0;
						}
					}
				break;
				
			case GameAboutus:
				if(check_touch(x1, y1, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					backsel=0;
					GameScreen=GameMenu;
				}
				break;
				
			case GameHelp:
				if(check_touch(x1, y1, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					backsel=0;
					GameScreen=GameMenu;
				}
				break;
			case GamePlay: 
				if(check_touch(x1, y1, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					arrowsel=0;
					backsel=0;
					gamenode = 1;
					mygamereset();
					GameScreen=GameLevel;
				}
				// A release above the bottom strip, whose height is the back image plus 5 pixels,
				// counts as a throw. Points at x 312 or more keep the previous arrowsel.
				if(check_touch(x1, y1, 0, 0,mImg_BG.getWidth(),mImg_BG.getHeight()-img_back.getHeight()-5)){
					// snap the aim marker to the 24-pixel column that was touched
					if (x1>=0 && x1<=23) {
						arrowsel = 0;
					}
					if (x1>=24 && x1<=47) {
						arrowsel = 24;
					}
					if (x1>=48 && x1<=71) {
						arrowsel = 48;
					}
					if (x1>=72 && x1<=95) {
						arrowsel = 72;
					}
					if (x1>=96 && x1<=119) {
						arrowsel = 96;
					}
					if (x1>=120 && x1<=143) {
						arrowsel = 120;
					}
					if (x1>=144 && x1<=167) {
						arrowsel = 144;
					}
					if (x1>=168 && x1<=191) {
						arrowsel = 168;
					}
					if (x1>=192 && x1<=215) {
						arrowsel = 192;
					}
					if (x1>=216 && x1<=239) {
						arrowsel = 216;
					}
					if (x1>=240 && x1<=263) {
						arrowsel = 240;
					}
					if (x1>=264 && x1<=287) {
						arrowsel = 264;
					}
					if (x1>=288 && x1<=311) {
						arrowsel = 288;
					}
					
					// The throw column comes from x1 itself, not from the snapped arrowsel.
					BallThrow(x1, y1);
					
				}	
				break;
			// Releasing on the game-over image retries the level, and releasing on back returns to
			// the level screen with a rebuilt grid.
			case GameOver:
				if(check_touch(x1, y1, (mMaxX-Img_GameOver.getWidth())/2, mMaxY*2/3-Img_GameOver.getHeight(), Img_GameOver.getWidth(), Img_GameOver.getHeight()))
				{
					gameoversel=0;
					setNewLevel();
				}
				if(check_touch(x1, y1, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					arrowsel=0;
					backsel=0;
					gamenode = 1;
					mygamereset();
					GameScreen=GameLevel;
				}
				break;
			case GameLevelCom:
				if(check_touch(x1, y1, (mMaxX-Img_LevelCom.getWidth())/2, mMaxY*2/3-Img_LevelCom.getHeight(), Img_LevelCom.getWidth(), Img_LevelCom.getHeight()))
				{
					stageclear=0;
					
					if(mLevel==9)
					{
						GameScreen=Levelcomp10;
					}
					else
					{
						GameScreen=GamePlay;
						mLevel++;
						setNewLevel();
					}
				}
				if(check_touch(x1, y1, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					arrowsel=0;
					backsel=0;
					gamenode = 1;
					mygamereset();
					GameScreen=GameLevel;
				}
				break;
			case GameStart:
				if(check_touch(x1, y1, (mMaxX-Img_touch2Play.getWidth())/2, (mMaxY-Img_touch2Play.getHeight())/2, Img_touch2Play.getWidth(), Img_touch2Play.getHeight()))
				{
					start=1;
					GameScreen=GamePlay;
				}
				
				if(check_touch(x1, y1, maxX-img_back.getWidth(), maxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					backsel=0;
					GameScreen=GameLevel;
				}
				break;
				
			case GameHighScore:
				if(check_touch(x1, y1, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					backsel=0;
					GameScreen=GameMenu;
				}
				
				break;
				
			case GameLevel:
				
				// mLevel takes the touched index even for a locked level, but only an unlocked
				// level, one with index <= clearLevel, goes to the start screen.
				for (int i = 0; i < 10; i++) {
					if(CirCir(60 +(i%5)*50, 70+(90*(i/5)), mTex_levellock[0].getWidth()/2, x1, y1, 2.0))
					{
						mLevel=i;
						if(mLevel<=clearLevel)
							setNewLevel1();
					}
				}
				if(check_touch(x1, y1, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					backsel=1;
					GameScreen=GameMenu;
				}
				
				break;
			case Levelcomp10:
				if(check_touch(x1, y1, mMaxX-img_back.getWidth(), mMaxY-img_back.getHeight(), img_back.getWidth(), img_back.getHeight()))
				{
					backsel=1;
					GameScreen=GameMenu;
				}
				
				break;
			}
		
		}
		

		public void DrawRectangle(Graphics g, int x, int y, int dx, int dy) {
			g.fillRect(x, y, dx, dy);
		}

		/**
		 * Strict overlap test: rectangles that only share an edge do not intersect. For example, a
		 * box at x 0 with width 25 and one at x 25 give 25 > 25, which is false.
		 */
		boolean Rect2RectIntersection(int x1, int y1, int dx1, int dy1, int x2,
				int y2, int dx2, int dy2) {
			if (x1 + dx1 > x2 && y1 + dy1 > y2 && x2 + dx2 > x1 && y2 + dy2 > y1) {
				return true;
			}
			return false;
		}

		/**
		 * True only for a point strictly inside the rectangle; points on any border return false.
		 */
		public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
			
			if(x1>x && x1<x+dx)
			{
				if(y1>y && y1< y+dy)
				{					
					return true;
				}
				else
				{
					return false;
				}
				
			}
			else 
			{
				return false;
			}
		}
		
	
		/**
		 * Compares the circle's bounding square with the rectangle, so a point near a corner of
		 * that square also counts as a hit.
		 */
		boolean intersectCircleRect(int centerX, int centerY, int radius,int RectX, int RectY, int RectDX,int RectDY )
		{		   
		     
		 	if (abs(centerX - (RectX + RectDX/2 ))<=(RectDX/2+ radius) && abs(centerY  -(RectY + RectDY/2 ))<=(RectDY/ 2+ radius))
		 	{ 
		 		return true;
		 	}	 
		 	return false;
		}
		
		/**
		 * True when the centres are closer than the sum of the radii. With an icon radius of 20
		 * and a touch radius of 2, any touch within 22 pixels of the centre selects the icon.
		 */
		boolean CirCir (double cx1, double cy1, double r1, double cx2, double cy2, double r2)
		{
			float bVectMag = (float) Math.sqrt(((cx1-cx2)*(cx1-cx2))+((cy1-cy2)*(cy1-cy2)));

			if(bVectMag < (r1+r2))
			{
			
				return true;
			}
			else
			{
				
				return false;
			}
			
		}	
		/**
		 * A fresh Random per call. The low 16 bits of nextInt scaled by 500 and shifted right 16
		 * give a value in 0..499.
		 */
		private int get_rand()
      	{	 Random r = new Random();
      			
      		return ((r.nextInt() & 0xFFFF)*500)>>16;
      	}
		
		
		/**
		 * With sound on, the chosen clip starts; with sound off, both players are stopped. A
		 * MediaException from the player propagates to the caller, and AddNode ignores it.
		 */
		public void playSound(int i) throws MediaException
		{

			if(sound ==0)
			{
				soundplay[i].start();
			}
			if(sound==1)
			{ 
				soundplay[0].stop();
				soundplay[1].stop();
			}	
		 										
		}
		
		/**
		 * Repaints roughly every 30 ms while threadstop is false; while it is true, each pass only
		 * stops the two players. Every exception is swallowed, so the loop never exits.
		 */
		public void run() {

			while (true) {
				try {
					if (!threadstop) {
						 Thread.sleep(30);		
						repaint();
					}
					else
					{
						soundplay[0].stop();
						soundplay[1].stop();
					}
				} catch (Exception e) {}
				
			}
			
		}
}
