/*
 * Runs an archery round in which a bow shoots arrows at a wave of enemies, on top of GameScreen's
 * task and render loop. setupLevel clears the tasks, resets the bow, asks EnemySpawner for a wave,
 * sizes the arrow trail and shows a level banner. Pressing OK on the banner calls startLevel,
 * which starts the tasks. On each tick, onTick checks for a cleared level, an empty trail and
 * arrow or bow collisions, while handleKey moves the bow and fires arrows into the shared arrows
 * vector and task list. drawWorld and drawHud paint that same shared state.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import miki.brass.shots.ShotsGame;

public final class ArcherGame extends GameScreen implements GameCallbacks
{
	private ImageCache resources;
	private ShotsGame midlet;
	private MainMenu optionsMenu;
	
	private RecordSettings scores;
	
	private Command downSfx;
	private Command bongSfx;
	private Command infoSfx;
	
	private Arena board;
	private RowLayout hud;
	private ScoreMeter smileIndicator;
	private ArrowTrail arrowTrail;
	
	private BitmapFont normalFont;
	private BitmapFont alertFont;
	
	private Bow bow;
	private Vector enemies;
	private Vector arrows;
	private EnemySpawner levelBuilder;
	private int level;
	private boolean gameOver;
	private boolean started;
	private boolean showingLevel;
	
	private static String[] levelText = new String[] {
		Strings.get("level"),
		Strings.get("pressok")
	};

	public ArcherGame(ShotsGame midlet)
	{
		super(true, 20);
		
		this.midlet = midlet;
		
		resources = new ImageCache("/miki/brass/archer/");
		normalFont = BitmapFont.getBigFont(0x808000, 0xffff00);
		alertFont = BitmapFont.getBigFont(0x800000, 0xff0000);
		
		board = new Arena(15, 15, resources.loadImage("sheet"), 15);
		
		downSfx = new Command(this, "down", 100);
		bongSfx = new Command(this, "bong", 300);
		infoSfx = new Command(this, "info", 100);
		
		scores = new RecordSettings("archer");
		
		levelBuilder = new EnemySpawner();
		
		level = 0;
		
		// The bow's travel width is the board width less one cell on each side. The wave, the HUD
		// row and the clipped playfield use the same inner width.
		bow = new Bow(this, 0, 20, board.getWidth() - 2* board.getCellWidth(), resources);
		enemies = new Vector();
		arrows = new Vector();
		
		optionsMenu = createOptionsMenu();
		
		smileIndicator = new ScoreMeter(normalFont, ImageCache.loadBrassImage("smile"), 4);
		// The 5 only fixes the trail's drawn width. Its arrow count starts at 0 and is set for
		// each level in setupLevel.
		arrowTrail = new ArrowTrail(resources.loadImage("arrowtail"), 5, 1, true);
		
		hud = new RowLayout();
		hud.add(smileIndicator);
		hud.add(arrowTrail);
		
		// Nothing is drawn until the first setupLevel, because shouldRender returns this flag.
		started = false;
	}
	
	private void setupLevel() {
		// Tasks from the previous level are dropped before the bow and the new enemies are
		// registered, so no leftover actor keeps updating.
		clearTasks();
		
		bow.posY = 20;
		
		addTask(bow);
		arrows.removeAllElements();
		enemies.removeAllElements();
		
		// The level builder fills the enemies vector and returns a count, and the trail length is
		// that count plus a bonus. The bonus is 5 at level 0, drops by one every 7 levels, and is
		// never below 0.
		int enemyCount = levelBuilder.spawnWave(this, resources, enemies, board.getWidth() - 2* board.getCellWidth(), level);
		
		// Example: at level 10, 10 / 7 is 1, so a wave of 6 gets 6 + 4 = 10 arrows. From level 35
		// on, the trail equals the enemy count.
		arrowTrail.length = enemyCount + (5 - level / 7 > 0 ? 5 - level / 7 : 0);
		
		for (Enumeration e = enemies.elements(); e.hasMoreElements();) {
			addTask((Actor)e.nextElement());
		}
		
		// showingLevel blocks onTick and gameplay keys until OK (304) calls startLevel.
		started = true;
		showingLevel = true;
		repaint();
	}
	
	/**
	 * Called only from handleKey when OK is pressed on the level banner. It starts the tasks that
	 * setupLevel registered.
	 */
	private void startLevel() {
		showingLevel = false;
		startTasks();
	}

	public final int getKeyRepeatInterval() {
		return 100;
	}

	public final boolean isActive() {
		return false;
	}

	public final boolean shouldRender() {
		return started;
	}

	public final BitmapFont getTextRenderer() {
		return normalFont;
	}

	public final BitmapFont getDefaultTextRenderer() {
		return alertFont;
	}

	public final int getBackgroundColor() {
		return 0x008080;
	}

	public final RecordSettings getSettings() {
		return scores;
	}

	public final String getBuildTag() {
		return "04";
	}

	private MainMenu createOptionsMenu() {
		return new MainMenu(this, this, midlet, Strings.get("options"));
	}

	public final void onEnter()
	{
		// A new game restarts at level 0 with no score and no game-over state.
		level = 0;
		gameOver = false;
		
		smileIndicator.setValue(0);
		
		setupLevel();
	}

	public final void onLeave() {
		// intentionally empty
	}

	public final String getHelpPath() {
		return "/miki/brass/archer/";
	}

	public final boolean hasHighScores() {
		return true;
	}

	public final String getScoreName() {
		return "archer_scores";
	}

	public final Menu2 getHelpScreen() {
		return null;
	}

	public final boolean isSoundEnabled() {
		return true;
	}

	public final void onActionWithValue(String action, String value) {
		// Any menu action restarts the current level from its banner, whatever the action string
		// is, and keeps the level and score.
		clearScene();
		setupLevel();
	}

	public final void onAction(String action) {
		clearScene();
		setupLevel();
	}

	public final void onRightSoftKey() {
		Navigator.show(this);
	}

	public final void onDispose() {
		// started is cleared first so that shouldRender stops drawing before the references are
		// dropped, the cached images released and the application exited.
		started = false;
		
		stop();
		
		board = null;
	
		downSfx = null;
		bongSfx = null;
		infoSfx = null;
		
		levelBuilder = null;
		
		bow = null;
		enemies = null;
		arrows = null;
		
		resources.clear();
		
		midlet.exitApp();
	}

	public final void onLeftSoftKey() {
		setCurrentScene(optionsMenu);
	}

	public final void endGame()
	{
		// Once gameOver is set, onTick and handleKey do nothing. The score is handed to the
		// options menu.
		gameOver = true;
		bongSfx.play();
		optionsMenu.showScore(smileIndicator.score);
		stopUpdates();
	}

	private boolean anyArrowPending()
	{
		// Checks every arrow without stopping at the first unfinished one. An empty list gives
		// false.
		boolean pending = false;
		for (Enumeration e = arrows.elements(); e.hasMoreElements();)
			if (!((Arrow)e.nextElement()).isFinished())
				pending = true;
		
		return pending;
	}
	
	private boolean allEnemiesDone() {
		if (enemies.size() != 0) {
			for (Enumeration e = enemies.elements(); e.hasMoreElements();)
				if (!((SpriteItem)e.nextElement()).isDone())
					return false;
			
			return true;
		}
		// No enemies left counts as all done.
		else return true;
	}

	public final void onTick()
	{
		// Nothing advances while the game is over or the level banner is up.
		if (!gameOver && !showingLevel)
		{
			// A level is cleared once every enemy is done and no arrow is still pending. Each
			// remaining trail arrow is worth 10 points.
			if (allEnemiesDone() && !anyArrowPending()) {
				// The cleared check runs before the out-of-arrows check, and setupLevel refills
				// the trail first. So using the last arrow on the last enemy moves on to the next
				// level whenever the new trail is non-empty.
				level++;
				smileIndicator.addScore(arrowTrail.getLength()*10);
				setupLevel();
			}
			
			// It's all over, man!
			if (arrowTrail.getLength() <= 0 && !anyArrowPending()) {
				// The game ends only after every fired arrow has finished, so the last arrow can
				// still score while in flight.
				endGame();
				return;
			}
			
			// Each enemy is tested first against the bow, where a hit counts only if the enemy's x
			// is within 25 of the bow's posX, and then against every flying arrow.
			for (Enumeration enemyEnumerator = enemies.elements(); enemyEnumerator.hasMoreElements();)
			{
				SpriteItem enemy = (SpriteItem)enemyEnumerator.nextElement();
				
				// Collision with the bow?
				if (bow.hits(enemy)
						&& Math.abs(enemy.x - bow.posX) < 25) {
					endGame();
					return;
				}
				
				for (Enumeration arrowEnumerator = arrows.elements(); arrowEnumerator.hasMoreElements();)
				{
					Arrow arrow = (Arrow)arrowEnumerator.nextElement();
					
					// Collision with target
					if (arrow.isFlying() && !enemy.isDone()) {
						if (enemy.checkCollision(arrow)) {
							// The arrow leaves the task list but stays in the arrows vector, so
							// drawWorld and anyArrowPending still see it. The enemy is only marked
							// done, and the hit is worth 10 points.
							removeTask(arrow);
							arrow.stop();
							enemy.markDone();
							smileIndicator.addScore(10);
							infoSfx.play();
						}
					}
				}
			}
		}
	}

	public final void removeEnemy(SpriteItem toRemove)
	{
		// Removes the enemy from both the task list and the enemies vector, which allEnemiesDone
		// and drawWorld read.
		removeTask(toRemove);
		enemies.removeElement(toRemove);
	}

	public final void drawHud(Graphics g)
	{
		Bounds hudRect = GameScreen.getStatusRect();
		
		int hudWidth = board.getWidth() - 2* board.getCellWidth();
		// Centres the HUD row in the status area. Example: a status width of 176 and an inner
		// width of 150 put the row 13 pixels in.
		int hudX = hudRect.x + (hudRect.width - hudWidth) / 2;
		int hudY = hudRect.y;
		hud.drawRow(g, hudX, hudY, hudWidth, hudRect.height);
	}
	
	public final void drawWorld(Graphics g)
	{
		Bounds gameRect = GameScreen.getGameRect();
		
		// The board is centred horizontally in the game rectangle and drawn 12 pixels above its
		// top.
		int boardX = gameRect.x + (gameRect.width - board.getWidth()) / 2;
		int boardY = gameRect.y - 12;
		board.setPosition(boardX, boardY);
		board.paint(g);
		
		// The playfield is the board minus a one-cell frame on each side. Every actor is painted
		// relative to its corner.
		int mapX = boardX + board.getCellWidth();
		int mapY = boardY + board.getCellHeight();
		int mapWidth = board.getWidth() - 2* board.getCellWidth();
		int mapHeight = board.getHeight() - 2* board.getCellHeight();
		
		// Clip drawing to the playfield inside the board frame.
		g.setClip(mapX, mapY, mapWidth, mapHeight);
		
		bow.paint(g, mapX, mapY);

		Object actor;
		// The loop update paints the element that the body just fetched, so each enemy is painted
		// right after nextElement assigns it. The arrow loop below works the same way.
		for (Enumeration enemyEnumerator = enemies.elements(); enemyEnumerator.hasMoreElements(); ((Actor)actor).paint(g, mapX, mapY))
			actor = enemyEnumerator.nextElement();

		for (Enumeration arrowEnumerator = arrows.elements(); arrowEnumerator.hasMoreElements(); ((Actor)actor).paint(g, mapX, mapY))
			actor = arrowEnumerator.nextElement();
		
		if (gameOver) {
			normalFont.drawAligned(g, mapX, mapY, mapWidth, mapHeight, Strings.get("gameover"), 18);
		}
		
		if (showingLevel) {
			// levelText is static and shared. Its first entry is rewritten on every paint to show
			// the level counting from 1, so level 0 shows as 1.
			levelText[0] = Strings.get("level") + " " + (level + 1);
			
			normalFont.drawLines(g, mapX, mapY, mapWidth, mapHeight, levelText, 18);
		}
		
		// Restores a clip covering the whole buffer, so later drawing is not cut to the playfield.
		g.setClip(0, 0, GameScreen.getBufferWidth(), GameScreen.getBufferHeight());
	}

	public final void handleKey(int code)
	{
		// After game over every key is ignored here. Only the soft keys, through onLeftSoftKey and
		// onRightSoftKey, still act.
		if (gameOver)
			return;
		if (showingLevel) {
			switch (code) {
				// While the banner is showing, only 304 is accepted. Pressed keys are cleared
				// before the level starts.
				case 304:
			clearPressedKeys();
			startLevel();
					break;
			}
			
			return;
		}

		switch (code) {
			case 302:
			// A held key moves the bow 6 per step instead of 2. Example: a single tap of 302 moves
			// it left by 2.
			bow.moveBy(super.isKeyRepeating() ? -6 : -2);
			break;
			
			case 303:
				bow.moveBy(super.isKeyRepeating() ? 6 : 2);
				break;
				
			case 304:
				// A shot happens only while arrows remain and bow.shoot returns an arrow. Only
				// then is the arrow registered as a task, the trail shortened by one and the sound
				// played.
				if (arrowTrail.getLength() > 0) {
			Arrow fired = bow.shoot(arrows);
			
			if (fired != null) {
				addTask(fired);
						arrowTrail.length = arrowTrail.getLength() - 1;
				downSfx.play();
			}
		}

				break;
		}
	}
}
