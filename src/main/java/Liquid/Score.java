package Liquid;

/**
 * A moving thing on the screen: a score pop-up, a falling ball, a background bubble or the shot
 * ball. vx and vy hold its speed or, depending on the user, its points or frame counter.
 */
public class Score {
	int x;
	int y;
	int vx;
	int vy;
	int color;

	public Score(int x, int y) {
		setScore(x, y);
	}

	public void setScore(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
