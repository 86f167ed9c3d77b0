package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import miki.brass.shots.ShotsGame;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts ShotsGame once in MicroEmulator's headless mode and plays it as a player does: keys go
 * to the current canvas and the test waits for what the game shows.
 */
final class Phone {
	static final int FIRE = -5, UP = -1, DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static ShotsGame midlet;
	static boolean splashFirst;
	static Object afterSplash;
	static BaseScreen firstScene;

	interface Condition {
		boolean holds() throws Exception;
	}

	static synchronized ShotsGame start() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system",
					"miki.brass.shots.ShotsGame" });
			midlet = (ShotsGame) MIDletBridge.getCurrentMIDlet();
			waitFor(2000, new Condition() {
				public boolean holds() {
					return current() != null;
				}
			});
			splashFirst = current() instanceof SplashScreen;
			waitFor(10000, new Condition() {
				public boolean holds() {
					return current() instanceof GameScreen && ((GameScreen) current()).hasScene();
				}
			});
			afterSplash = current();
			firstScene = scene((GameScreen) afterSplash);
		}
		return midlet;
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Starts a game the way the level select does and returns its screen. */
	static GameScreen play(String command) throws Exception {
		start().executeCmd(command);
		return (GameScreen) field(midlet, "currentScreen");
	}

	/** Lets the game's loop end. */
	static void quit(GameScreen game) {
		game.stop();
		game.resume();
	}

	static void press(GameScreen screen, int key) throws Exception {
		screen.keyPressed(key);
		screen.keyReleased(key);
		Thread.sleep(20);
	}

	static void waitFor(long millis, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Fires while shots are left and nothing has scored yet; true when a shot scored. */
	static boolean fireUntilScored(GameScreen game, ScoreMeter score, ArrowTrail shots) throws Exception {
		while (score.score == 0 && shots.getLength() > 0) {
			press(game, FIRE);
			Thread.sleep(300);
		}
		Thread.sleep(1000);
		return score.score > 0;
	}

	/** Waits until the game's level counter reads level. */
	static void waitForLevel(final GameScreen game, final String counter, final int level) throws Exception {
		waitFor(2000, new Condition() {
			public boolean holds() throws Exception {
				return ((Integer) field(game, counter)).intValue() == level;
			}
		});
	}

	/** Fires the shots left and returns the screen shown after the game is over. */
	static BaseScreen fireAll(final GameScreen game, ArrowTrail shots) throws Exception {
		while (shots.getLength() > 0) {
			press(game, FIRE);
			Thread.sleep(300);
		}
		waitFor(8000, new Condition() {
			public boolean holds() throws Exception {
				return scene(game) != null;
			}
		});
		return scene(game);
	}

	static BaseScreen scene(GameScreen screen) throws Exception {
		return (BaseScreen) field(screen, "currentScene");
	}

	static Object field(Object object, String name) throws Exception {
		for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
