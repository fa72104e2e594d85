/*
 * Drives the real MIDlet the way a player would, one screen per test, and checks the game's own
 * fields after each step. Each test gets a fresh phone from Phone.start, which keeps the record
 * store in memory unless asked for the file store. Phone.menu moves the splash clock forward so
 * the test does not wait for the splash screens. Phone.board then rewrites the grid and
 * Phone.shoot fires, so each shot meets a known layout. Every key or touch waits for two frames
 * from the game's own thread before anything is asserted.
 */
package Liquid;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.sound.sampled.Clip;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * What a player does on each screen, one test each, through the real MIDlet in MicroEmulator.
 */
public class GameTest {
	static final int[][] THREE_RED = { { 4, 0 }, { 5, 0 }, { 6, 0 } };

	/** Clears the three red balls of the board with a red shot into column 5 (the aim's start). */
	static void clearRed(Phone p, int[][] board) throws Exception {
		// The next ball is set only after the board is rebuilt, so the shot is red whatever colour
		// the game had picked.
		p.board(1, board);
		p.g.mNewBall.color = 1;
		p.shoot();
	}

	@Test
	public void launchShowsLogoFrontThenMenuAndResumeKeepsCanvas() throws Exception {
		Phone p = Phone.start();
		game g = p.g;
		assertTrue(g.splashSecond < 5);
		// Moving the start time back five seconds lets the game's thread count 5 on its next tick;
		// the sleep gives that thread time to run.
		g.time.startTime = System.currentTimeMillis() - 5000;
		Thread.sleep(300);
		assertEquals(5, g.splashSecond);
		assertEquals(g.GameSplash, g.GameScreen);

		// A pause that outlasts the splash: after the resume the menu comes.
		MIDletBridge.getMIDletAccess(p.midlet).pauseApp();
		// The clock is now about ten seconds behind, yet the test expects the counter to stop at
		// 8, the value at which the menu shows.
		g.time.startTime -= 5000;
		MIDletBridge.getMIDletAccess(p.midlet).startApp();
		p.frames(2);
		assertEquals(8, g.splashSecond);
		assertEquals(g.GameMenu, g.GameScreen);
		// Resuming keeps the same canvas object; a new one would lose all game state.
		assertSame(g, p.midlet.gameCanvas);
	}

	@Test
	public void menuMovesWrapsAndOpens() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		assertEquals(1, g.menuSel);
		p.key(Canvas.UP);
		// The menu has five entries: UP from 1 wraps to 5 and DOWN from 5 wraps back to 1.
		assertEquals(5, g.menuSel);
		p.key(Canvas.DOWN);
		assertEquals(1, g.menuSel);
		p.key(Canvas.DOWN);
		p.key(Canvas.FIRE);
		assertEquals(g.GameHighScore, g.GameScreen);
		// Key -7 leaves the high scores for the menu.
		p.press(-7);
		// The press alone only highlights entry 3; the screen changes on release.
		g.pointerPressed(160, 125);
		assertEquals(3, g.menuSel);
		assertEquals(g.GameMenu, g.GameScreen);
		g.pointerReleased(160, 125);
		assertEquals(g.GameAboutus, g.GameScreen);
		p.touch(300, 225);
		assertEquals(g.GameMenu, g.GameScreen);
		p.key(Canvas.UP);
		// The expected 5 shows that the selection went back to 1 when the menu came back, since UP
		// from 3 would give 2.
		assertEquals(5, g.menuSel);
	}

	@Test
	public void soundControlsToggleAndClipsFollow() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		// Key -6 and the star key both toggle soundSel. Two presses return it to 0, so the touch
		// below sets it to 1, which mutes the game.
		int[] keys = { -6, Canvas.KEY_STAR };
		for (int k = 0; k < keys.length; k++) {
			p.press(keys[k]);
			assertEquals(1, g.soundSel);
			p.press(keys[k]);
			assertEquals(0, g.soundSel);
		}
		p.touch(15, 225);
		assertEquals(1, g.soundSel);
		p.key(Canvas.DOWN);
		// This key sequence reaches play, as the score of 400 after the next shot shows.
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		// The listeners must be attached before the shots, or the START events would go unseen.
		Vector cleared = Phone.starts(g.soundplay[0]);
		Vector missed = Phone.starts(g.soundplay[1]);
		// The ball of colour 3 at [12][0] keeps the board from emptying, so the game stays in play
		// after the clear.
		clearRed(p, new int[][] { { 4, 0 }, { 5, 0 }, { 6, 0 }, { 12, 0, 3 } });
		assertEquals(400, g.myscore);
		// A lone ball of colour 3 gives the shot nothing to clear, which would play the miss clip
		// if sound were on.
		p.board(1, new int[][] { { 12, 0, 3 } });
		p.shoot();
		Thread.sleep(200);
		assertEquals(0, cleared.size() + missed.size());

		// Two backs go from play to level select and then to the menu; the touch sets soundSel
		// back to 0.
		p.press(-7);
		p.press(-7);
		p.touch(15, 225);
		assertEquals(0, g.soundSel);
		p.key(Canvas.DOWN);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		clearRed(p, new int[][] { { 4, 0 }, { 5, 0 }, { 6, 0 }, { 12, 0, 3 } });
		Phone.await(cleared);
		assertEquals(1, cleared.size());
		assertEquals(0, missed.size());
	}

	@Test
	public void levelSelectMovesRingStartsOpenLevelAndGoesBack() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		// The lower-left touch on level select raises a message, which MicroEmulator passes to
		// this listener on another thread.
		final Vector asked = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				asked.addElement(title + text);
			}
		});
		p.key(Canvas.FIRE);
		assertEquals(g.GameLevel, g.GameScreen);
		assertEquals(1, g.levelmenu);
		int[] moves = { Canvas.RIGHT, Canvas.LEFT, Canvas.LEFT, Canvas.UP, Canvas.DOWN, Canvas.RIGHT };
		// The levels sit in two rows of five. LEFT from 1 wraps to 10, UP from 10 gives 5, DOWN
		// from 5 gives 10 and RIGHT from 10 wraps to 1.
		int[] rings = { 2, 1, 10, 5, 10, 1 };
		for (int k = 0; k < moves.length; k++) {
			p.key(moves[k]);
			assertEquals(rings[k], g.levelmenu);
		}
		p.touch(25, 220);
		Phone.await(asked);
		assertTrue(asked.toString(), asked.toString().indexOf("store.ovi.com/publisher") > 0);
		p.press(-7);
		assertEquals(g.GameMenu, g.GameScreen);
		p.key(Canvas.FIRE);
		p.touch(300, 225);
		assertEquals(g.GameMenu, g.GameScreen);
		p.key(Canvas.FIRE);
		p.touch(60, 70);
		assertEquals(g.GameStart, g.GameScreen);
		// mLevel counts from 0, so the first tile starts level 1.
		assertEquals(0, g.mLevel);
	}

	@Test
	public void levelStartShowsTouchToPlayThenPlays() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		assertEquals(g.GameStart, g.GameScreen);
		p.press(-7);
		assertEquals(g.GameLevel, g.GameScreen);
		p.key(Canvas.FIRE);
		// On the start screen any touch begins play.
		p.touch(160, 120);
		assertEquals(g.GamePlay, g.GameScreen);
		p.press(-7);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		assertEquals(g.GamePlay, g.GameScreen);
	}

	@Test
	public void playAimsShootsAndBallSticks() throws Exception {
		Phone p = Phone.play();
		game g = p.g;
		// The aim moves 24 per key, and 120 / 24 puts it on column 5. So 144 is column 6 and a
		// touch at x 30 gives 24, column 1.
		assertEquals(120, g.arrowsel);
		p.key(Canvas.LEFT);
		assertEquals(96, g.arrowsel);
		p.key(Canvas.RIGHT);
		p.key(Canvas.RIGHT);
		assertEquals(144, g.arrowsel);
		p.board(1, new int[][] { { 6, 0, 1 }, { 6, 1, 2 }, { 12, 0, 1 } });
		g.mNewBall.color = 3;
		p.shoot();
		assertEquals(3, g.mBall[6][2].color);
		g.mNewBall.color = 2;
		// A touch both aims and fires. The loop waits while mSend is 1, that is, while the ball is
		// still in flight.
		p.touch(30, 100);
		assertEquals(24, g.arrowsel);
		for (int i = 0; i < 100 && g.mSend == 1; i++)
			p.frames(1);
		assertEquals(2, g.mBall[1][0].color);
		assertEquals(0, g.mBall[1][1].color);
		assertEquals(g.GamePlay, g.GameScreen);
		p.press(-7);
		assertEquals(g.GameLevel, g.GameScreen);
	}

	/** Shoots a sixth ball, of a third colour, under five in column 5: it lands on the last line. */
	static void overflow(Phone p) throws Exception {
		p.board(1, new int[][] { { 5, 0, 1 }, { 5, 1, 2 }, { 5, 2, 1 }, { 5, 3, 2 }, { 5, 4, 1 }, { 5, 5, 2 } });
		p.g.mNewBall.color = 3;
		p.shoot();
	}

	@Test
	public void ballOnLastLineEndsLevelAndRetryRestarts() throws Exception {
		Phone p = Phone.play();
		game g = p.g;
		overflow(p);
		assertEquals(g.GameOver, g.GameScreen);
		// Retrying restores the level's starting board and resets the score to 0.
		p.key(Canvas.FIRE);
		assertEquals(g.GamePlay, g.GameScreen);
		assertEquals(0, g.myscore);
		assertEquals(0, g.mBall[5][6].color);
		assertTrue(g.mBall[5][0].color > 0);
		overflow(p);
		p.touch(160, 140);
		assertEquals(g.GamePlay, g.GameScreen);
		overflow(p);
		p.press(-7);
		assertEquals(g.GameLevel, g.GameScreen);
	}

	@Test
	public void emptiedBoardSavesBestScoreAndUnlocksNextLevel() throws Exception {
		Phone p = Phone.play();
		game g = p.g;
		// Four reds plus a green that falls give 400 + 200 = 600. This becomes record 1 and opens
		// level 2.
		clearRed(p, new int[][] { { 4, 0 }, { 5, 0 }, { 6, 0 }, { 4, 1, 2 } });
		assertEquals(g.GameLevelCom, g.GameScreen);
		assertEquals(600, g.db.Read_Score(1));
		assertEquals(1, g.clearLevel);
		p.key(Canvas.FIRE);
		assertEquals(g.GamePlay, g.GameScreen);
		assertEquals(1, g.mLevel);
		// With nothing else on the board, clearing these three reds empties it. Level 2 therefore
		// ends with 400.
		clearRed(p, THREE_RED);
		assertEquals(400, g.db.Read_Score(2));
		assertEquals(2, g.clearLevel);

		// Level 1 again, with a lower score: neither its best score nor the open levels go down.
		p.press(-7);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		clearRed(p, THREE_RED);
		assertEquals(g.GameLevelCom, g.GameScreen);
		// The 400 of this replay is below the stored 600, so record 1 keeps 600.
		assertEquals(600, g.db.Read_Score(1));
		assertEquals(2, g.clearLevel);
		p.touch(160, 145);
		assertEquals(g.GamePlay, g.GameScreen);
		assertEquals(1, g.mLevel);
	}

	@Test
	public void lastLevelShowsCongratulations() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		// Both the store and the field are raised to 9, so level 10 can be picked with one LEFT
		// wrap from 1.
		g.db.Update_Level("9");
		g.clearLevel = 9;
		p.key(Canvas.FIRE);
		p.key(Canvas.LEFT);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		assertEquals(9, g.mLevel);
		clearRed(p, THREE_RED);
		assertEquals(g.Levelcomp10, g.GameScreen);
		assertEquals(10, g.clearLevel);
		p.key(Canvas.FIRE);
		assertEquals(g.GameMenu, g.GameScreen);
	}

	@Test
	public void highScoresPageAndReturn() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		p.key(Canvas.DOWN);
		p.key(Canvas.FIRE);
		assertEquals(g.GameHighScore, g.GameScreen);
		assertEquals(1, g.scorePage);
		p.key(Canvas.DOWN);
		assertEquals(2, g.scorePage);
		p.key(Canvas.UP);
		assertEquals(1, g.scorePage);
		p.key(Canvas.FIRE);
		assertEquals(g.GameMenu, g.GameScreen);
		p.key(Canvas.DOWN);
		p.key(Canvas.FIRE);
		p.press(-7);
		assertEquals(g.GameMenu, g.GameScreen);
	}

	@Test
	public void aboutUsAndHelpReturnToMenu() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		int[] screens = { g.GameAboutus, g.GameHelp };
		for (int k = 0; k < 2; k++) {
			// The selection is set again each time because returning to the menu resets it to 1.
			g.menuSel = 3 + k;
			p.key(Canvas.FIRE);
			assertEquals(screens[k], g.GameScreen);
			p.key(Canvas.FIRE);
			assertEquals(g.GameMenu, g.GameScreen);
			g.menuSel = 3 + k;
			p.key(Canvas.FIRE);
			p.press(-7);
			assertEquals(g.GameMenu, g.GameScreen);
		}
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone p = Phone.start().menu();
		// UP from 1 wraps to entry 5, exit.
		p.key(Canvas.UP);
		assertTrue(p.running());
		// The key goes to keyPressed directly because an ended MIDlet may paint no frames, and
		// Phone.frames would then fail.
		p.g.keyPressed(p.g.getKeyCode(Canvas.FIRE));
		assertFalse(p.running());
	}

	@Test
	public void pauseStopsDrawingAndClipsUntilTouch() throws Exception {
		Phone p = Phone.play();
		game g = p.g;
		for (int i = 0; i < 2; i++)
			Phone.clip(g.soundplay[i]).loop(Clip.LOOP_CONTINUOUSLY);
		MIDletBridge.getMIDletAccess(p.midlet).pauseApp();
		Thread.sleep(200);
		assertFalse(Phone.clip(g.soundplay[0]).isRunning() || Phone.clip(g.soundplay[1]).isRunning());
		MIDletBridge.getMIDletAccess(p.midlet).startApp();
		// After a resume in play no frames are drawn until the player touches the screen.
		int frame = g.frameCounter;
		Thread.sleep(200);
		assertEquals(frame, g.frameCounter);
		assertEquals(g.GamePlay, g.GameScreen);
		p.touch(60, 225);
		assertFalse(g.threadstop);

		// Outside play a resume draws again at once.
		p.press(-7);
		MIDletBridge.getMIDletAccess(p.midlet).pauseApp();
		MIDletBridge.getMIDletAccess(p.midlet).startApp();
		// Phone.frames throws if no frames come, so this line checks that drawing restarted.
		p.frames(2);
	}

	@Test
	public void progressIsThereAfterRestart() throws Exception {
		File store = new File(System.getProperty("user.home"), ".microemulator");
		// Deleting the emulator's file store first keeps progress from earlier runs out of the
		// counts.
		delete(store);
		Phone p = Phone.start("file").menu();
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		clearRed(p, new int[][] { { 4, 0 }, { 5, 0 }, { 6, 0 }, { 4, 1, 2 } });
		p.key(Canvas.FIRE);
		Phone again = Phone.start("file");
		assertNotSame(p.g, again.g);
		assertEquals(1, again.g.clearLevel);
		assertEquals(600, again.g.db.Read_Score(1));
		// Level 2 was opened but never cleared, so its record is still 0.
		assertEquals(0, again.g.db.Read_Score(2));
	}

	static void delete(File f) {
		// listFiles gives null for a plain or missing file, which ends the recursion before delete
		// runs.
		File[] in = f.listFiles();
		for (int i = 0; in != null && i < in.length; i++)
			delete(in[i]);
		f.delete();
	}
}
