/*
 * Plays the whole game through Phone: keys go to the menu or a game screen, and the result is read
 * from the current scene, from private fields read by reflection, or from what RecordSettings
 * saved. Phone.start launches the MIDlet only once per run, so tests share one menu and one store;
 * each test that opens a game ends it with Phone.quit and leaves no scene open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ShotsGameTest {

	@Test
	public void startShowsTheSplashThenTheLevelSelectWithTheRegionPicker() throws Exception {
		Phone.start();
		// These flags were recorded by the single launch in Phone.start, so they describe the
		// first start whichever test runs first.
		assertTrue(Phone.splashFirst);
		assertTrue(Phone.afterSplash instanceof LevelSelectScreen);
		assertTrue(Phone.firstScene instanceof RegionScreen);
	}

	@Test
	public void regionPickerSavesTheChosenCountry() throws Exception {
		Phone.start();
		LevelSelectScreen menu = (LevelSelectScreen) Phone.field(Phone.midlet, "menu");
		((RegionScreen) Phone.firstScene).tick();
		// FIRE picks the region under the cursor, DOWN moves to the next country, and FIRE picks
		// it; the saved values expect region "ewest" and country "bel".
		Phone.press(menu, Phone.FIRE);
		Phone.press(menu, Phone.DOWN);
		Phone.press(menu, Phone.FIRE);

		assertFalse(menu.hasScene());
		RecordSettings saved = new RecordSettings("shots");
		assertEquals("ewest", saved.getString("region", null));
		assertEquals("bel", saved.getString("country", null));
		assertEquals("no", saved.getString("firsttime", null));
	}

	@Test
	public void levelSelectKeysStartTheGameUnderTheCursor() throws Exception {
		Phone.start();
		LevelSelectScreen menu = (LevelSelectScreen) Phone.field(Phone.midlet, "menu");
		// Clearing the scene lets keys reach the list, and moving UP until cursor is 0 gives a
		// known start whatever earlier tests left; two DOWNs then reach the third entry.
		menu.clearScene();
		while (((Integer) Phone.field(menu, "cursor")).intValue() != 0) {
			Phone.press(menu, Phone.UP);
		}
		Phone.press(menu, Phone.DOWN);
		Phone.press(menu, Phone.DOWN);
		Phone.press(menu, Phone.FIRE);

		Phone.waitFor(2000, new Phone.Condition() {
			public boolean holds() {
				return Phone.current() instanceof ArcherGame;
			}
		});
		assertTrue(GameScreen.overlayScene instanceof DemoScreen);
		Phone.quit((GameScreen) Phone.current());
	}

	@Test
	public void optionsMenuStoresSoundAndShowsHelpAndHighScores() throws Exception {
		GameScreen game = Phone.play("hooligan");
		Phone.press(game, Phone.LEFT_SOFT);
		MainMenu options = (MainMenu) Phone.scene(game);
		// The two DOWN and FIRE pairs leave sound stored as "0" while the options menu stays the
		// current scene.
		Phone.press(game, Phone.DOWN);
		Phone.press(game, Phone.FIRE);
		Phone.press(game, Phone.DOWN);
		Phone.press(game, Phone.FIRE);
		assertEquals("0", new RecordSettings("hooligan").getString("sound", null));
		assertSame(options, Phone.scene(game));

		for (int i = 0; i < 4; i++) {
			Phone.press(game, Phone.DOWN);
		}
		Phone.press(game, Phone.FIRE);
		MessageBox help = (MessageBox) Phone.scene(game);
		// Wrapping the help at the game width plus 12 must give more lines than the Vector holds,
		// so at least one help line is wider than that.
		String[] lines = MessageBox.wrapText((java.util.Vector) Phone.field(help, "lines"), help.getFont(),
				GameScreen.getGameRect().width + 12);
		assertTrue(lines.length > ((java.util.Vector) Phone.field(help, "lines")).size());

		Phone.press(game, Phone.LEFT_SOFT);
		assertSame(options, Phone.scene(game));
		Phone.press(game, Phone.UP);
		Phone.press(game, Phone.UP);
		Phone.press(game, Phone.FIRE);
		// The high-score scene is a class nested in ScoreBoard, so the test checks its enclosing
		// class instead of a type.
		assertSame(ScoreBoard.class, Phone.scene(game).getClass().getEnclosingClass());
		Phone.press(game, Phone.RIGHT_SOFT);
		assertFalse(game.hasScene());
		Phone.quit(game);
	}

	@Test
	public void nagScreenComesAfter30SecondsAndTakesACode() throws Exception {
		final GameScreen game = Phone.play("sniper");
		// idleSince is static; moving it back 31000 ms makes the game count 31 idle seconds
		// without the test waiting for them.
		GameScreen.idleSince -= 31000;
		Phone.waitFor(2000, new Phone.Condition() {
			public boolean holds() throws Exception {
				return Phone.scene(game) instanceof DemoScreen;
			}
		});
		final DemoScreen nag = (DemoScreen) Phone.scene(game);
		// The cancel label starts empty and must appear within 5 seconds.
		assertEquals("", nag.getCancelLabel());
		Phone.waitFor(5000, new Phone.Condition() {
			public boolean holds() {
				return nag.getCancelLabel().length() > 0;
			}
		});

		Phone.press(game, Phone.LEFT_SOFT);
		PinScreen entry = (PinScreen) Phone.scene(game);
		for (int i = 0; i < 3; i++) {
			Phone.press(game, '7');
		}
		// Each digit fills one of ten places; three 7s leave seven question marks.
		assertEquals("777???????", entry.text);
		Phone.press(game, -8);
		for (int i = 0; i < 8; i++) {
			Phone.press(game, '1');
		}
		assertEquals(Strings.get("errcode"), entry.text);

		// The first RIGHT_SOFT goes from code entry back to the nag screen and the second closes
		// it.
		Phone.press(game, Phone.RIGHT_SOFT);
		assertSame(nag, Phone.scene(game));
		Phone.press(game, Phone.RIGHT_SOFT);
		assertFalse(game.hasScene());
		assertFalse(new RecordSettings("shots").checkLicense("63"));
		Phone.quit(game);
	}

	@Test
	public void quitQuestionAsksAndNoGoesBack() throws Exception {
		GameScreen game = Phone.play("archer");
		Phone.press(game, Phone.RIGHT_SOFT);
		assertTrue(Phone.scene(game) instanceof Navigator);
		// The quit question offers yes on the ok key, so RIGHT_SOFT answers no and returns to the
		// game.
		assertEquals(Strings.get("yes"), Phone.scene(game).getOkLabel());
		Phone.press(game, Phone.RIGHT_SOFT);
		assertFalse(game.hasScene());
		Phone.quit(game);
	}

	@Test
	public void theStatusAndGameBlockIsCentredAndAScenePaintsItsBackgroundFirst() throws Exception {
		GameScreen menu = (GameScreen) Phone.field(Phone.start(), "menu");
		final Bounds status = GameScreen.getStatusRect(), game = GameScreen.getGameRect();
		// The status band sits as far from the top as the game area ends from the bottom, within 1
		// pixel: with height 320, game.y 40 and game.height 260, status.y must be 19 to 21.
		assertTrue(Math.abs(status.y - (menu.getHeight() - game.y - game.height)) <= 1);

		// The background fills the game area red and the foreground paints its top-left pixel
		// blue, so that pixel reads blue only if renderFrame draws the background first; the mask
		// drops the alpha byte.
		menu.setCurrentScene(new BaseScreen(menu) {
			public void drawBackground(Graphics g) {
				g.setColor(0xff0000);
				g.fillRect(game.x, game.y, game.width, game.height);
			}

			public void drawForeground(Graphics g) {
				g.setColor(0x0000ff);
				g.fillRect(game.x, game.y, 1, 1);
			}
		});
		Image frame = Image.createImage(menu.getWidth(), menu.getHeight());
		menu.renderFrame(frame.getGraphics());
		menu.clearScene();
		int[] pixel = new int[1];
		frame.getRGB(pixel, 0, 1, game.x, game.y, 1, 1);
		assertEquals(0x0000ff, pixel[0] & 0xffffff);
	}

	@Test
	public void turnedWithTheSoftKeysOnTheRightLeftAndRightKeysOfEveryKindTurnAlike() throws Exception {
		GameScreen game = Phone.play("sniper");
		// mapKeyCode is static and follows the screen mode, so the finally block restores mode 0
		// before other tests send keys.
		game.setScreenMode(3);
		try {
			assertEquals(-1, GameScreen.mapKeyCode(-3));
			assertEquals(Canvas.UP, GameScreen.mapKeyCode(Canvas.LEFT));
			assertEquals(Canvas.DOWN, GameScreen.mapKeyCode(Canvas.RIGHT));
		} finally {
			game.setScreenMode(0);
			Phone.quit(game);
		}
	}

	@Test
	public void codeEntryWithoutANagScreenChecksTheGameSettingsAndCancelGoesBack() throws Exception {
		GameScreen game = Phone.play("hooligan");
		// Built directly with code "63" and ten places; ten 1s fill it and the entry shows the
		// errcode text.
		PinScreen entry = new PinScreen(Phone.midlet, game, "63", null, null, 10);
		entry.tick();
		for (int i = 0; i < 10; i++) {
			Phone.press(game, '1');
		}
		assertEquals(Strings.get("errcode"), entry.text);
		Phone.press(game, Phone.RIGHT_SOFT);
		assertFalse(game.hasScene());
		Phone.quit(game);
	}
}
