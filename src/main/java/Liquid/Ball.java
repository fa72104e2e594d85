package Liquid;

/**
 * One cell of the board. color 0 is an empty cell and 1..8 a ball; ballAni is the animation phase,
 * animation the blast frames left after a clear, and isChecked marks a cell visited by a flood fill.
 */
public class Ball {
	int color;
	int ballAni;
	int animation;
	boolean isChecked;

	public Ball(int color) {
		this.color = color;
	}

	public void setBall(int color) {
		this.color = color;
	}
}
