/*
 * Plays the sniper game through keys: the helper aims at ready targets of type 0 or 1 by pressing
 * the number key of their slot and then FIRE, and loops until the game sets levelFinished or
 * gameOver. Tests differ only in how many shots the helper may fire and in the start level, then
 * read the result from private fields and the saved high scores.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SniperTest {

	/** Shoots up to limit terrorists as they show until the level ends. */
	private static void play(SniperScreen game, int limit) throws Exception {
		while (!flag(game, "levelFinished") && !flag(game, "gameOver")) {
			// The Vector is copied to an array so the loop reads a fixed list while the game
			// thread changes targets.
			Object[] targets = ((Vector) Phone.field(game, "targets")).toArray();
			for (int i = 0; i < targets.length; i++) {
				Target2 target = (Target2) targets[i];
				// limit caps the shots; with 1, later terrorists are spared and the level is
				// failed.
				if (limit > 0 && target.type <= 1 && target.isReady()) {
					Phone.press(game, Canvas.KEY_NUM1 + target.slot);
					Phone.press(game, Phone.FIRE);
					limit--;
				}
			}
			Thread.sleep(20);
		}
	}

	private static boolean flag(SniperScreen game, String name) throws Exception {
		return ((Boolean) Phone.field(game, name)).booleanValue();
	}

	@Test
	public void shootingTheTerroristsPassesTheLevelAndFireStartsTheNext() throws Exception {
		SniperScreen game = (SniperScreen) Phone.play("sniper");
		play(game, 100);
		assertFalse(flag(game, "gameOver"));
		assertTrue(((ScoreMeter) Phone.field(game, "scoreMeter")).score >= 50);

		Phone.press(game, Phone.FIRE);
		// FIRE on a finished level moves levelNumber from 0 to 1 and clears levelFinished.
		assertEquals(1, ((Integer) Phone.field(game, "levelNumber")).intValue());
		assertFalse(flag(game, "levelFinished"));
		Phone.quit(game);
	}

	@Test
	public void sparingTheTerroristsEndsTheGameWithTheScoreOnTheHighScores() throws Exception {
		final SniperScreen game = (SniperScreen) Phone.play("sniper");
		play(game, 1);
		assertTrue(flag(game, "gameOver"));
		Phone.waitFor(8000, new Phone.Condition() {
			public boolean holds() throws Exception {
				return Phone.scene(game) != null;
			}
		});
		assertTrue(Phone.scene(game).getClass().getEnclosingClass() == ScoreBoard.class);
		int score = ((ScoreMeter) Phone.field(game, "scoreMeter")).score;
		assertTrue(score > 0);
		// The score must be in the "sniper_easy" board read from the store.
		assertTrue(ScoreBoardTest.listed(new RecordSettings("sniper"), "sniper_easy", score));
		Phone.quit(game);
	}

	@Test
	public void failingTheLastLevelEndsTheGameWithoutTheHero() throws Exception {
		final SniperScreen game = (SniperScreen) Phone.play("sniper");
		java.lang.reflect.Field levelNumber = SniperScreen.class.getDeclaredField("levelNumber");
		levelNumber.setAccessible(true);
		// Setting levelNumber to 9 by reflection starts the game on the last level.
		levelNumber.setInt(game, 9);
		play(game, 1);
		Phone.waitFor(8000, new Phone.Condition() {
			public boolean holds() throws Exception {
				return Phone.scene(game) != null;
			}
		});
		// After the scene shows, a short wait lets the game thread set its flags before they are
		// read.
		Thread.sleep(200);
		assertTrue(flag(game, "gameOver"));
		assertFalse(flag(game, "heroAchieved"));
		Phone.quit(game);
	}
}
