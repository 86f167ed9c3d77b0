/*
 * Plays the hooligan game through Phone helpers to check that a stone scores, that a cleared yard
 * leads to the next level, and that the last stone ends on the high-score list. It then tests a
 * shooter's stone directly: only one pending at a time, when it flies, where it starts, when it
 * meets a target and when it is free again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

public class HooliganTest {

	@Test
	public void aStoneThatHitsATargetScores() throws Exception {
		HooliganScreen game = (HooliganScreen) Phone.play("hooligan");
		Phone.press(game, Phone.FIRE);
		for (int i = 0; i < 40; i++) {
			Phone.press(game, Phone.DOWN);
		}
		assertTrue(Phone.fireUntilScored(game, (ScoreMeter) Phone.field(game, "board"),
				(ArrowTrail) Phone.field(game, "trail")));
		Phone.quit(game);
	}

	@Test
	public void aClearedYardGivesTheNextLevelAndTheLastStoneEndsTheGameOnTheHighScores() throws Exception {
		HooliganScreen game = (HooliganScreen) Phone.play("hooligan");
		Phone.press(game, Phone.FIRE);
		ScoreMeter score = (ScoreMeter) Phone.field(game, "board");
		ArrowTrail stones = (ArrowTrail) Phone.field(game, "trail");
		int left = stones.getLength();
		for (Enumeration e = ((Vector) Phone.field(game, "targets")).elements(); e.hasMoreElements();) {
			((Target) e.nextElement()).markHit();
		}
		Phone.waitForLevel(game, "levelNumber", 1);
		// As in the archer game, each stone left is worth 10 points.
		assertEquals(left * 10, score.score);

		Phone.press(game, Phone.FIRE);
		assertTrue(Phone.fireAll(game, stones).getClass().getEnclosingClass() == ScoreBoard.class);
		assertTrue(ScoreBoardTest.listed(new RecordSettings("hooligan"), "hooligan_scores", score.score));
		// The right soft key on the score screen leaves the game scene.
		Phone.press(game, Phone.RIGHT_SOFT);
		assertFalse(game.hasScene());
		Phone.quit(game);
	}

	@Test
	public void aStoneIsPendingFromTheThrowUntilItLeavesTheYard() throws Exception {
		HooliganScreen game = (HooliganScreen) Phone.play("hooligan");
		Shooter boy = new Shooter(game, 0, 20, 225, new ImageCache("/miki/brass/hooligan/"));
		Vector shots = new Vector();
		Shot stone = boy.fire(shots);
		assertFalse(stone.isDone());
		// While the first stone is pending, a second fire gives null.
		assertEquals(null, boy.fire(shots));
		for (int frame = 3; frame <= 5; frame++) {
			assertFalse(stone.isActive());
			boy.update();
		}
		assertTrue(stone.isActive());
		assertEquals(29, stone.x);
		assertEquals(23, stone.y);

		Target ball = new Target(game, 60, 20, 225, new javax.microedition.lcdui.game.Sprite(stone.image));
		// Each update adds 5, so x is 49 after these four, which does not yet meet the target at x
		// 60, and 54 after the fifth, which does.
		for (int i = 0; i < 4; i++) {
			stone.update();
		}
		assertFalse(ball.collidesWithShot(stone));
		stone.update();
		assertTrue(ball.collidesWithShot(stone));

		// From x 54 in steps of 5, the stone reaches 229, the first value above 225; that update
		// frees it.
		while (stone.x <= 225) {
			assertFalse(stone.isDone());
			stone.update();
		}
		assertTrue(stone.isDone());
		// Three shooter updates pass before fire hands out the freed stone again, as the same
		// object.
		boy.update();
		boy.update();
		boy.update();
		assertTrue(stone == boy.fire(shots));
		Phone.quit(game);
	}

	@Test
	public void aHudRowOfOnePartIsDrawn() throws Exception {
		HooliganScreen game = (HooliganScreen) Phone.play("hooligan");
		RowLayout row = new RowLayout();
		row.add((ScoreMeter) Phone.field(game, "board"));
		// A 200 by 20 image supplies the Graphics; the test passes if drawing a row with one part
		// throws nothing.
		row.drawRow(javax.microedition.lcdui.Image.createImage(200, 20).getGraphics(), 0, 0, 200, 20);
		Phone.quit(game);
	}
}
