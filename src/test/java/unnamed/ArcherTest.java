/*
 * Plays the archer game through Phone helpers to check scoring, the level advance and the end on
 * the high-score list. It then tests a bow's arrow directly: when it starts flying, where it
 * starts, that it becomes free past the right edge, and how a wheel enemy takes or glances it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class ArcherTest {

	@Test
	public void anArrowThatHitsAnEnemyScores() throws Exception {
		ArcherGame game = (ArcherGame) Phone.play("archer");
		Phone.press(game, Phone.FIRE);
		assertTrue(Phone.fireUntilScored(game, (ScoreMeter) Phone.field(game, "smileIndicator"),
				(ArrowTrail) Phone.field(game, "arrowTrail")));
		Phone.quit(game);
	}

	@Test
	public void aClearedFieldGivesTheNextLevelAndTheLastArrowEndsTheGameOnTheHighScores() throws Exception {
		ArcherGame game = (ArcherGame) Phone.play("archer");
		Phone.press(game, Phone.FIRE);
		ScoreMeter score = (ScoreMeter) Phone.field(game, "smileIndicator");
		ArrowTrail arrows = (ArrowTrail) Phone.field(game, "arrowTrail");
		int left = arrows.getLength();
		// Marking every enemy done clears the field without a shot, so the level ends with all
		// arrows unused.
		for (Enumeration e = ((Vector) Phone.field(game, "enemies")).elements(); e.hasMoreElements();) {
			((SpriteItem) e.nextElement()).markDone();
		}
		Phone.waitForLevel(game, "level", 1);
		// Each unused arrow is worth 10 points; with 8 arrows left, for example, the score would
		// be 80.
		assertEquals(left * 10, score.score);

		Phone.press(game, Phone.FIRE);
		assertTrue(Phone.fireAll(game, arrows).getClass().getEnclosingClass() == ScoreBoard.class);
		assertTrue(ScoreBoardTest.listed(new RecordSettings("archer"), "archer_scores", score.score));
		Phone.quit(game);
	}

	@Test
	public void anArrowIsPendingFromTheShotAndAWheelTakesItOnlyInTheMiddle() throws Exception {
		ArcherGame game = (ArcherGame) Phone.play("archer");
		ImageCache images = new ImageCache("/miki/brass/archer/");
		Bow bow = new Bow(game, 0, 20, 225, images);
		Vector shot = new Vector();
		Arrow arrow = bow.shoot(shot);
		for (int frame = 3; frame <= 11; frame++) {
			assertFalse(arrow.isFinished() || arrow.isFlying());
			bow.update();
		}
		assertTrue(arrow.isFlying());
		assertEquals(21, arrow.x);
		assertEquals(35, arrow.y);
		// Starting from x 21 and moving 5 pixels a tick, the loop stops at x 226, after 41
		// updates, the first value past the edge at 225.
		while (arrow.x <= 225) {
			arrow.update();
		}
		assertTrue(arrow.isFinished() && arrow.isAvailable());

		WheelEnemy wheel = new WheelEnemy(game, 100, 20, 225,
				new Sprite(images.loadImage("wheel")), images.loadImage("arrowhalf"));
		arrow.launch();
		// Puts the arrow's right end at x 108, eight pixels into a wheel at x 100. The test
		// expects a hit at y 30, while at y 22 the arrow glances off and afterwards even y 30
		// misses.
		arrow.release(100 + 8 - Arrow.getWidth(), 30);
		assertTrue(wheel.checkCollision(arrow));
		arrow.release(100 + 8 - Arrow.getWidth(), 22);
		assertFalse(wheel.checkCollision(arrow));
		assertTrue(arrow.isFinished() && !arrow.isFlying());
		arrow.y = 30;
		assertFalse(wheel.checkCollision(arrow));
		Phone.quit(game);
	}
}
