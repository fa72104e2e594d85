package Liquid;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless phone and drives its canvas as a player does:
 * keys, touches and painted frames.
 */
class Phone {
	BubbleShooter midlet;
	game g;

	/** Starts the MIDlet with the record store in memory. */
	static Phone start() throws Exception {
		return start("memory");
	}

	static Phone start(String rms) throws Exception {
		Headless.main(new String[] { "--rms", rms, "--appclassloader", "system",
				"--resizableDevice", "320", "240", "Liquid.BubbleShooter" });
		Phone p = new Phone();
		p.midlet = (BubbleShooter) MIDletBridge.getCurrentMIDlet();
		p.g = p.midlet.gameCanvas;
		return p;
	}

	/** Moves the splash clock past the logo and front image, then waits for the main menu. */
	Phone menu() throws Exception {
		g.time.startTime = System.currentTimeMillis() - 8000;
		for (int i = 0; i < 300 && g.splashSecond != 8; i++)
			Thread.sleep(10);
		frames(2);
		return this;
	}

	/** From the menu through level select and the start screen into play of level 1. */
	static Phone play() throws Exception {
		Phone p = start().menu();
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		p.key(Canvas.FIRE);
		assertEquals(p.g.GamePlay, p.g.GameScreen);
		return p;
	}

	/** Waits until the game's own thread has painted n more frames. */
	void frames(int n) throws Exception {
		int end = g.frameCounter + n;
		for (int i = 0; i < 500 && g.frameCounter < end; i++)
			Thread.sleep(10);
		if (g.frameCounter < end)
			throw new AssertionError("no frames painted");
	}

	void key(int gameAction) throws Exception {
		press(g.getKeyCode(gameAction));
	}

	void press(int keyCode) throws Exception {
		g.keyPressed(keyCode);
		frames(2);
	}

	void touch(int x, int y) throws Exception {
		g.pointerPressed(x, y);
		g.pointerReleased(x, y);
		frames(2);
	}

	/** Fires from the aim's column and waits for the shot to land. */
	void shoot() throws Exception {
		key(Canvas.FIRE);
		for (int i = 0; i < 100 && g.mSend == 1; i++)
			frames(1);
		frames(2);
	}

	/** Empties the board, then puts a ball of colour c into each given cell (column, line). */
	void board(int c, int[][] cells) {
		for (int i = 0; i < Constant.mColumns; i++)
			for (int j = 0; j < Constant.mRows; j++)
				g.mBall[i][j].color = 0;
		for (int k = 0; k < cells.length; k++)
			g.mBall[cells[k][0]][cells[k][1]].color = cells[k].length > 2 ? cells[k][2] : c;
	}

	boolean running() {
		return MIDletBridge.getCurrentMIDlet() == midlet;
	}

	/** Gives what another thread collects in seen up to two seconds to arrive. */
	static void await(Vector seen) throws Exception {
		for (int i = 0; i < 100 && seen.isEmpty(); i++)
			Thread.sleep(20);
	}

	/** The Java Sound clip behind a player; tests see it start and stop. */
	static Clip clip(Player player) throws Exception {
		Field f = player.getClass().getDeclaredField("clip");
		f.setAccessible(true);
		return (Clip) f.get(player);
	}

	/** Collects the START events of a player's clip. */
	static Vector starts(Player player) throws Exception {
		final Vector seen = new Vector();
		clip(player).addLineListener(new LineListener() {
			public void update(LineEvent e) {
				if (e.getType() == LineEvent.Type.START)
					seen.addElement(e);
			}
		});
		return seen;
	}
}
