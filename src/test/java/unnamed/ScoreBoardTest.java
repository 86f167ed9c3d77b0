/*
 * Checks ScoreBoard ranking and the RecordSettings store it saves to, after Phone.start has the
 * emulator running. Ranks come from findRank calls on one board, and fresh boards built on the
 * same store show what was saved; listed reads a new board's private places array to find a score.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreBoardTest {

	/** Whether a board read afresh from the settings, as after a restart, lists the score. */
	static boolean listed(RecordSettings settings, String name, long score) throws Exception {
		IntLongPair[] places = (IntLongPair[]) Phone.field(new ScoreBoard(name, 9, settings, null), "places");
		for (int i = 0; i < places.length; i++) {
			if (places[i].value == score) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void scoresAreRankedKeptToTheBestNineAndReadBackAfterARestart() throws Exception {
		Phone.start();
		ScoreBoard board = new ScoreBoard("test", 9, new RecordSettings("scoretest"), null);
		// Ranks count from 0 and a tie goes below the equal score: 50 gets 0, 70 pushes it to 1,
		// the two 60s get 1 then 2, and 10 gets 4.
		assertEquals(0, board.findRank(50));
		assertEquals(0, board.findRank(70));
		assertEquals(1, board.findRank(60));
		assertEquals(2, board.findRank(60));
		assertEquals(4, board.findRank(10));

		board = new ScoreBoard("test", 9, new RecordSettings("scoretest"), null);
		// 65 ranking 1, under the 70, shows the five scores were read back from the store.
		assertEquals(1, board.findRank(65));
		for (int i = 0; i < 3; i++) {
			assertEquals(6 + i, board.findRank(5));
		}
		// With 70, 65, 60, 60, 50, 10 and three 5s the nine places are full, so another 5 ties the
		// last place and stays out, while 6 takes place 6 and drops a 5.
		assertEquals(-1, board.findRank(5));
		assertEquals(6, board.findRank(6));
		assertEquals(-1, new ScoreBoard("test", 9, new RecordSettings("scoretest"), null).findRank(5));
	}

	@Test(timeout = 5000)
	public void settingsWhoseLastValueEndsInACommaLoadAgain() throws Exception {
		Phone.start();
		RecordSettings settings = new RecordSettings("commatest");
		settings.putString("name", "a,");
		settings.save();
		assertEquals("a", new RecordSettings("commatest").getString("name", null));
	}
}
