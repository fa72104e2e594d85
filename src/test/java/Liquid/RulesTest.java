package Liquid;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The rules that play rests on: what a shot clears and scores, and which levels can be started.
 */
public class RulesTest {

	@Test
	public void groupOfFourClearsWithTheBallsBelowAndGroupOfThreeStays() throws Exception {
		Phone p = Phone.play();
		game g = p.g;
		Vector missed = Phone.starts(g.soundplay[1]);
		p.board(1, new int[][] { { 4, 0 }, { 5, 0 }, { 12, 0, 3 } });
		g.mNewBall.color = 1;
		p.shoot();
		assertEquals(1, g.mBall[5][1].color);
		assertEquals(1, g.mBall[4][0].color);
		assertEquals(0, g.myscore);
		Phone.await(missed);
		assertEquals(1, missed.size());

		// Four reds, one with a green below it: 4 x 100 for the reds, 200 for the green, which falls.
		p.board(1, new int[][] { { 4, 0 }, { 5, 0 }, { 6, 0 }, { 4, 1, 2 }, { 12, 0, 3 } });
		g.mNewBall.color = 1;
		p.shoot();
		assertEquals(600, g.myscore);
		for (int i = 4; i <= 6; i++)
			assertEquals(0, g.mBall[i][0].color + g.mBall[i][1].color);
		assertEquals(1, g.mFallBall[4][1].color);
		assertTrue(g.mFallBall[4][1].y < g.mMaxY);
		assertEquals(3, g.mBall[12][0].color);
		assertEquals(g.GamePlay, g.GameScreen);
	}

	@Test
	public void lockedLevelIgnoresFireAndTouch() throws Exception {
		Phone p = Phone.start().menu();
		game g = p.g;
		p.key(Canvas.FIRE);
		p.key(Canvas.RIGHT);
		p.key(Canvas.FIRE);
		assertEquals(g.GameLevel, g.GameScreen);
		p.touch(110, 70);
		assertEquals(g.GameLevel, g.GameScreen);
		p.touch(60, 160);
		assertEquals(g.GameLevel, g.GameScreen);

		// A touch leaves no highlight: FIRE does nothing, LEFT wraps to the locked level 10.
		p.key(Canvas.FIRE);
		assertEquals(g.GameLevel, g.GameScreen);
		p.key(Canvas.LEFT);
		assertEquals(10, g.levelmenu);
		p.key(Canvas.FIRE);
		assertEquals(g.GameLevel, g.GameScreen);
		p.key(Canvas.RIGHT);
		p.key(Canvas.FIRE);
		assertEquals(g.GameStart, g.GameScreen);
		assertEquals(0, g.mLevel);
	}
}
