package unnamed;

/**
 * The Sniper's levels: each one shows more targets, more of them at once and for a shorter time,
 * and asks for more terrorists and fewer civilians shot.
 */
public final class LevelSpec {

	public static final class Level {
		public int maxOnScreen;
		// Target2 types in order of appearance: 0 and 1 terrorists, 2 and 3 civilians
		public int[] spawns;
		// Target2 rate: a target stays its base time * rate / 100 seconds
		public int rate;
		public int minKilledPercent;
		public int maxCivilianPercent;
	}

	private static final int LEVELS = 10;

	// Every 8 spawns in a row hold both groups.
	private static final int[] ORDER = { 0, 2, 1, 0, 3, 1, 0, 2 };

	public static Level load(int levelNumber) {
		int n = levelNumber < LEVELS ? levelNumber : LEVELS - 1;
		Level level = new Level();
		level.maxOnScreen = 2 + n / 2;
		level.spawns = new int[ORDER.length + 2 * n];
		for (int i = 0; i < level.spawns.length; i++) {
			level.spawns[i] = ORDER[(i + n) % ORDER.length];
		}
		level.rate = 100 - 6 * n;
		level.minKilledPercent = 50 + 4 * n;
		level.maxCivilianPercent = 30 - 2 * n;
		return level;
	}

	public static boolean isWon(int levelNumber) {
		return levelNumber >= LEVELS - 1;
	}
}
