/*
 * Walks every level that LevelSpec.load gives before isWon turns true. It checks each level's
 * spawn list and screen limit, and that each asks more of the player than the one before.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelSpecTest {

	@Test
	public void everyLevelHasBothGroupsFitsTheGridAndAsksMoreUntilTheLastIsWon() {
		LevelSpec.Level previous = null;
		int level = 0;
		// isWon is true from 9 on, so levels 0 to 8 are checked and the loop ends with level at 9.
		while (!LevelSpec.isWon(level)) {
			LevelSpec.Level spec = LevelSpec.load(level);
			boolean terrorist = false, civilian = false;
			for (int i = 0; i < spec.spawns.length; i++) {
				terrorist |= spec.spawns[i] <= 1;
				civilian |= spec.spawns[i] >= 2;
				assertTrue(Target2.create(spec.spawns[i], spec.rate) != null);
			}
			assertTrue(terrorist && civilian);
			// maxOnScreen is 2 + n / 2, which runs from 2 at level 0 to 6 at level 8.
			assertTrue(spec.maxOnScreen > 0 && spec.maxOnScreen < 9);
			if (previous != null) {
				assertTrue(spec.spawns.length > previous.spawns.length);
				assertTrue(spec.rate < previous.rate);
				assertTrue(spec.minKilledPercent > previous.minKilledPercent);
				assertTrue(spec.maxCivilianPercent < previous.maxCivilianPercent);
			}
			previous = spec;
			level++;
		}
		assertTrue(level > 1);
		assertFalse(LevelSpec.isWon(level - 1));
	}
}
