/*
 * MIDlet lifecycle entry: the first startApp builds the game canvas, shows it and runs it on a
 * separate thread; later calls only adjust the canvas's threadstop and gamepausecheck flags, and
 * pauseApp and destroyApp stop the two sound players.
 */
package Liquid;

import javax.microedition.lcdui.Display;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class BubbleShooter extends MIDlet {
    game gameCanvas;
    protected boolean started;

    public BubbleShooter() {
    }

    public void startApp() {

        // startApp runs again after each pause, so this flag keeps the canvas and its thread from
        // being created twice.
        if (!started) {



            try {

                gameCanvas = new game(this);
                Display.getDisplay(this).setCurrent(gameCanvas);
                new Thread(gameCanvas).start();
                // Set last, so if construction fails the exception is ignored and the next
                // startApp tries again.
                started = true;

            } catch (Exception e) {
            }
        } else {
            if (gameCanvas.GameScreen == gameCanvas.GamePlay) {

                // Resuming during gameplay keeps the game flagged as paused until a touch.
                gameCanvas.gamepausecheck = 1;
            } else {
                // Other screens have no touch resume, so drawing starts again at once.
                gameCanvas.threadstop = false;
            }
        }
    }

    public void pauseApp() {
        gameCanvas.threadstop = true;
        try {
            if (gameCanvas.GameScreen == gameCanvas.GamePlay) {

                gameCanvas.gamepausecheck = 1;
                gameCanvas.soundplay[0].stop();
                gameCanvas.soundplay[1].stop();


            }
        } catch (MediaException e) {

            e.printStackTrace();
        }
    }

    public void destroyApp(boolean unconditional) {

        try {

            gameCanvas.soundplay[0].stop();

                        gameCanvas.soundplay[1].stop();

        } catch (Exception e) {
        }
    }
}
