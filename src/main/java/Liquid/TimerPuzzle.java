package Liquid;

/**
 * Counts the whole seconds since the last reset; paint() uses it to time the splash screens.
 */
public class TimerPuzzle {
	long startTime;

	public void resetTime() {
		startTime = System.currentTimeMillis();
	}

	public int elapsedSeconds() {
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}
}
