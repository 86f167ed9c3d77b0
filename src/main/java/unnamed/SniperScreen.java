/*
 * A sniper game screen in which the player aims a crosshair over a 3x3 grid of slots and fires at
 * targets that appear in them, gaining points for terrorist types and losing them for civilian
 * types. onEnter resets score and level, and startLevel loads the level spec. Each tick,
 * onAfterTick keeps slot offsets in step with orientation, spawns and advances targets through
 * updateTargets, and calls finishLevel once spawns are used up and no targets remain. dispatchKey
 * moves the crosshair and fires. finishLevel compares kill percentages with the level limits and
 * then either waits for a fire key to call nextLevel or ends the game.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import miki.brass.shots.ShotsGame;

public final class SniperScreen extends GameScreen implements GameCallbacks {
	private BitmapFont font;

	private BitmapFont alertFont;

	private BitmapFont highlightFont;

	private ShotsGame game;

	/**
	 * Index passed to LevelSpec.load and LevelSpec.isWon; onEnter sets it to 0 and nextLevel
	 * increments it.
	 */
	private int levelNumber = 0;

	private ScoreMeter scoreMeter;

	/**
	 * Set false at the end of construction and in onDispose, and true once startLevel has
	 * finished, so shouldRender reports true only while a level is set up.
	 */
	private boolean running = true;

	private ImageCache spriteLoader;

	private Stance tileMap;

	private Cursor crosshair;

	/**
	 * Live targets, each holding one slot from 0 to 8; a target leaves the vector when advance
	 * stops it running.
	 */
	private Vector targets;

	private LevelSpec.Level level;

	/**
	 * Next entry of level.spawns to create; the level can end only after this reaches
	 * spawns.length.
	 */
	private int spawnIndex;

	private MainMenu optionsMenu;

	private RecordSettings settings;

	private Command bongSound;

	private Command cameraSound;

	private boolean gameOver;

	private boolean heroAchieved;

	private boolean levelFinished;

	private Random random;

	/**
	 * Tallied in scoreTarget; the totals count every target that stopped, whether it was shot or
	 * not.
	 */
	private int terroristsKilled, terroristsTotal;

	private int civiliansKilled, civiliansTotal;

	public SniperScreen(final ShotsGame game) {
		super(true, 50);
		this.game = game;

		spriteLoader = new ImageCache("/miki/brass/sniper/");
		this.tileMap = new Stance(spriteLoader);

		cameraSound = new Command(this, "/miki/brass/sniper/camera", 300, true);
		bongSound = new Command(this, "bong", 300);
		settings = new RecordSettings("sniper");
		optionsMenu = this.createOptionsMenu();

		font = BitmapFont.getBigFont(0x88, 0xFF);
		alertFont = BitmapFont.getBigFont(0x800000, 0xFF0000);
		highlightFont = BitmapFont.getSmallFont(0xFF);

		scoreMeter = new ScoreMeter(font, ImageCache.loadBrassImage("smile"), 4);
		crosshair = new Cursor(spriteLoader.loadImage("pointer"));
		levelNumber = 0;
		random = new Random();

		// Badge indices match the target type codes that scoreTarget switches on: 0 and 1 count as
		// terrorists, 2 and 3 as civilians.
		Target2.setBadgeImage(0, spriteLoader.loadImage("terrorist1"));
		Target2.setBadgeImage(1, spriteLoader.loadImage("terrorist2"));
		Target2.setBadgeImage(2, spriteLoader.loadImage("cat"));
		Target2.setBadgeImage(3, spriteLoader.loadImage("woman"));

		running = false;
	}

	public final boolean shouldRender() {
		return running;
	}

	public final boolean hasHighScores() {
		return true;
	}

	/**
	 * High scores are kept apart per difficulty, e.g. "sniper_easy" when no "diff" value is
	 * stored.
	 */
	public final String getScoreName() {
		return "sniper_" + settings.getString("diff", "easy");
	}

	/**
	 * Resets the per-level state and loads the spec for levelNumber. Callers set levelNumber
	 * first: onEnter sets it to 0 and nextLevel increments it.
	 */
	private void startLevel() {
		this.clearTasks();
		// Targets and the crosshair are given the same slot array, so they line up on the grid for
		// the current orientation.
		this.tileMap.setStance(this.isPortrait());
		Target2.setOffsets(tileMap.slots);
		crosshair.offsets = tileMap.slots;

		targets = new Vector();
		level = LevelSpec.load(levelNumber);
		spawnIndex = 0;

		terroristsKilled = 0;
		terroristsTotal = 0;
		civiliansKilled = 0;
		civiliansTotal = 0;

		levelFinished = false;

		// Running one update here lets the first target appear before the first tick.
		updateTargets();

		this.startTasks();
		running = true;
	}

	public final int getBackgroundColor() {
		return 0x808080;
	}

	public final BitmapFont getTextRenderer() {
		return font;
	}

	public final BitmapFont getDefaultTextRenderer() {
		return alertFont;
	}

	public final BitmapFont getWrappedTextRenderer() {
		return highlightFont;
	}

	private void nextLevel() {
		levelNumber++;
		this.startLevel();
	}

	public final void onRightSoftKey() {
		Navigator.show(this);
	}

	public final void onDispose() {
		running = false;
		this.spriteLoader.clear();
		game.exitApp();
	}

	public final void onLeftSoftKey() {
		this.setCurrentScene(optionsMenu);
	}

	public final RecordSettings getSettings() {
		return settings;
	}

	private MainMenu createOptionsMenu() {
		return new MainMenu(this, this, game, Strings.get("options"));
	}

	public final String getBuildTag() {
		return "17";
	}

	public final void onEnter() {
		scoreMeter.setValue(0);
		levelNumber = 0;
		heroAchieved = false;
		gameOver = false;
		startLevel();
	}

	public final void onLeave() {
	}

	public final String getHelpPath() {
		return "/miki/brass/sniper/";
	}

	public final Menu2 getHelp() {
		return null;
	}

	public final boolean isSoundEnabled() {
		return true;
	}

	/**
	 * Both action callbacks only close the open scene, since onLeave does nothing.
	 */
	public final void onActionWithValue(String action, String value) {
		this.clearScene();
		onLeave();
	}

	public final void onAction(String action) {
		this.clearScene();
		onLeave();
	}

	public final void drawWorld(Graphics graphics) {
		// Centres the map in the buffer: a 240-wide buffer with a 176-wide layer gives mapX = 32.
		int mapX = (GameScreen.getBufferWidth() - tileMap.getLayerWidth()) / 2, mapY = (GameScreen.getBufferHeight() - tileMap.getLayerHeight()) / 2;
		tileMap.paint(graphics, mapX, mapY);

		Enumeration iter = targets.elements();
		while (iter.hasMoreElements()) {
			Target2 target;
			// Stopped targets are skipped here; updateTargets removes them on its next pass.
			if ((target = (Target2) iter.nextElement()).isRunning()) {
				target.paint(graphics, mapX, mapY);
			}
		}

		crosshair.drawCursor(graphics, mapX, mapY);

		Bounds gameRect = GameScreen.getGameRect();
		scoreMeter.paint(graphics, gameRect.x, mapY + tileMap.getAimHeight());

		// Results are painted over the board while it is paused between levels or after the game
		// ends.
		if (levelFinished || gameOver) {
			drawResults(graphics);
		}

		if(gameOver && heroAchieved)
			font.drawAligned(graphics, gameRect.x, gameRect.y, gameRect.width, gameRect.height, Strings.get("youarehero"), 18);
	}

	private void drawResults(Graphics graphics) {
		// Recomputed on every paint from the same counters that finishLevel uses.
		int terroristsResult = terroristsKilled * 100 / terroristsTotal, civiliansResult = civiliansKilled * 100 / civiliansTotal;
		Bounds gameRect = GameScreen.getGameRect();
		font.drawAligned(graphics, gameRect.x, gameRect.y + 60, gameRect.width, gameRect.height, Strings.get("killed"), 2);
		font.drawAligned(graphics, gameRect.x + 15, gameRect.y + 80, gameRect.width, gameRect.height, Strings.get("terr") + ": " + terroristsResult + "%", 0);
		font.drawAligned(graphics, gameRect.x + 27, gameRect.y + 100, gameRect.width, gameRect.height, Strings.get("civil") + ": " + civiliansResult + "%", 0);
		font.drawAligned(graphics, gameRect.x, gameRect.y + 120, gameRect.width, gameRect.height, Strings.get(gameOver ? "weak" : "pressok"), 2);

		if (gameOver) {
			font.drawAligned(graphics, gameRect.x, gameRect.y + 140, gameRect.width, gameRect.height, Strings.get("gameover"), 2);
		}
	}

	private void updateTargets() {
		// At most one target spawns per call, and only while fewer than maxOnScreen are live and
		// spawn entries remain.
		if (targets.size() < level.maxOnScreen && spawnIndex < level.spawns.length) {
			// collect the slots of the 3x3 grid not taken by a target
			Vector freeSlots = new Vector();
			for (int i = 0; i < 9; i++) {
				boolean occupied = false;
				Enumeration iter = targets.elements();
				while (iter.hasMoreElements()) {
					if (i == ((Target2) iter.nextElement()).slot) {
						occupied = true;
						break;
					}
				}
				if (!occupied) {
					freeSlots.addElement(new Integer(i));
				}
			}

			// With targets in slots 0 and 4, freeSlots holds the other seven indices and one is
			// picked at random.
			int freeSlot = ((Integer) (freeSlots.elementAt(random.nextInt(freeSlots.size())))).intValue();
			Target2 target;
			(target = Target2.create(level.spawns[spawnIndex], level.rate)).activate(freeSlot);
			targets.addElement(target);
			spawnIndex++;
		}

		// Each target advances one step; any that stop running are scored before they are removed.
		Enumeration iter = targets.elements();
		while (iter.hasMoreElements()) {
			Target2 target;
			(target = (Target2) iter.nextElement()).advance();
			if (!target.isRunning()) {
				scoreTarget(target);
				targets.removeElement(target);
			}
		}
	}

	private void fireAt(int cursorPosition) {
		Enumeration iter = targets.elements();
		while (iter.hasMoreElements()) {
			Target2 target;
			// Every live, targetable target in the aimed slot is killed. Scoring waits until
			// updateTargets sees it dead.
			if ((target = (Target2) iter.nextElement()).isRunning() && target.slot == cursorPosition && target.isReady()) {
				cameraSound.play();
				target.finish();
			}
		}
	}

	/**
	 * finishing marks a target that fireAt shot. A target that stops without being shot still adds
	 * to its group total but scores 0, and a type outside 0 to 3 changes nothing.
	 */
	private void scoreTarget(Target2 target) {
		int scoreIncrement = 0;
		switch (target.type) {
			case 0:
				terroristsTotal++;
				if (target.finishing) {
					scoreIncrement = 10;
					terroristsKilled++;
				}
				break;
			case 1:
				terroristsTotal++;
				if (target.finishing) {
					scoreIncrement = 15;
					terroristsKilled++;
				}
				break;
			case 2:
				civiliansTotal++;
				if (target.finishing) {
					scoreIncrement = -10;
					civiliansKilled++;
				}
				break;
			case 3:
				civiliansTotal++;
				if (target.finishing) {
					scoreIncrement = -15;
					civiliansKilled++;
				}
				break;
		}

		scoreMeter.addScore(scoreIncrement);
	}

	private void endGame() {
		// The flag alone already makes onAfterTick return early and dispatchKey pass keys to the
		// base class.
		gameOver = true;
		this.stopUpdates();
		bongSound.play();
		optionsMenu.showScoreResult(scoreMeter.score, true, 5000);
	}

	private void finishLevel() {
		levelFinished = true;
		this.stopUpdates();

		// Percent of each group shot, rounded down by integer division: 2 of 3 terrorists gives
		// 66, 1 of 4 civilians gives 25. The same zero-total rule as in drawResults applies.
		int terroristsResult = terroristsKilled * 100/ terroristsTotal, civiliansResult = civiliansKilled * 100 / civiliansTotal;
		// With minKilledPercent 60 and maxCivilianPercent 30, results of 66 and 25 solve the
		// level; 66 and 50 end the game.
		boolean solved = terroristsResult >= level.minKilledPercent && civiliansResult <= level.maxCivilianPercent;
		if (!solved) {
			endGame();
		}
		// Passing a winning level also ends the game, but with heroAchieved set so drawWorld
		// shows the hero message.
		else if (LevelSpec.isWon(levelNumber)) {
			heroAchieved = true;
			endGame();
		}

		if (gameOver) {
			bongSound.play();
		}

		this.repaint();
	}

	public final void onAfterTick() {
		// These two early returns freeze the board while results are shown.
		if (levelFinished) {
			return;
		}

		if (gameOver) {
			return;
		}

		// When the stance reports a change, the new slot offsets are passed on so targets and
		// crosshair follow the new layout.
		if (tileMap.changeStance(this.isPortrait())) {
			Target2.setOffsets(tileMap.slots);
			crosshair.offsets = tileMap.slots;
		}

		// Checked before updateTargets so a level ends only after every spawn was used and the
		// last target was removed.
		if (targets.size() == 0 && spawnIndex >= level.spawns.length) {
			finishLevel();
			return;
		}

		updateTargets();
	}

	public final void dispatchKey(int keyCode) {
		// While the game is over or a scene is open, the grid keys do nothing here and the base
		// class gets every key.
		if (gameOver || this.hasScene()) {
			super.dispatchKey(keyCode);
			return;
		}

		// handled asks for a repaint after moving the crosshair; shouldPropagate sends unknown
		// keys to the base class.
		boolean handled = true, shouldPropagate = false;
		// negative codes come from the device's navigation keys
		switch (keyCode) {
			case KEY_NUM1:
				crosshair.position = 0;
				break;
			case KEY_NUM2:
				crosshair.position = 1;
				break;
			case KEY_NUM3:
				crosshair.position = 2;
				break;
			case KEY_NUM4:
				crosshair.position = 3;
				break;
			case KEY_NUM5:
				crosshair.position = 4;
				break;
			case KEY_NUM6:
				crosshair.position = 5;
				break;
			case KEY_NUM7:
				crosshair.position = 6;
				break;
			case KEY_NUM8:
				crosshair.position = 7;
				break;
			case KEY_NUM9:
				crosshair.position = 8;
				break;
			case -1:
			case UP:
				crosshair.moveCursor(0, -1);
				break;
			case -2:
			case DOWN:
				crosshair.moveCursor(0, 1);
				break;
			case -3:
			case LEFT:
				crosshair.moveCursor(-1, 0);
				break;
			case -4:
			case RIGHT:
				crosshair.moveCursor(1, 0);
				break;
			case -5:
			case KEY_POUND:
			case KEY_STAR:
			case KEY_NUM0:
				// One fire key both starts the next level after a solved level and shoots during
				// play; shooting leaves handled false, so no repaint is asked for here.
				if (levelFinished) {
					nextLevel();
				} else {
					handled = false;
					fireAt(crosshair.position);
				}
				break;
			default:
				handled = false;
				shouldPropagate = true;
		}

		if (handled) {
			this.repaint();
		}

		if (shouldPropagate) {
			super.dispatchKey(keyCode);
		}
	}
}
