package Liquid;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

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
		g.time.startTime -= 7000;
		for (int i = 0; i < 300 && g.aplashchech != 8; i++)
			Thread.sleep(10);
		frames(2);
		return this;
	}

	/** Waits until the game's own thread has painted n more frames. */
	void frames(int n) throws Exception {
		int end = g.counter1 + n;
		for (int i = 0; i < 500 && g.counter1 < end; i++)
			Thread.sleep(10);
		if (g.counter1 < end)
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
		for (int i = 0; i < Constant.mRow; i++)
			for (int j = 0; j < Constant.mColumn; j++)
				g.mBall[i][j].color = 0;
		for (int k = 0; k < cells.length; k++)
			g.mBall[cells[k][0]][cells[k][1]].color = cells[k].length > 2 ? cells[k][2] : c;
	}

	boolean running() {
		MIDlet m = MIDletBridge.getCurrentMIDlet();
		return m == midlet;
	}
}
