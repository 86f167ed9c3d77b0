package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen canvas base with an optional game loop, screen rotation,
 * soft-key labels, held-key repeat and a layered actor tick schedule.
 **/
public class GameScreen extends Canvas implements GameEvents, Runnable {

	private static final int SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP = 2;
	private static final int SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM = 0;
	private static final int SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT = 3;
	private static final int SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT = 1;
	private static int screenMode = SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM;

	private static final int TICK_SPEED_NORMAL = 1;
	private static final int KEY_REPEAT_INTERVAL_MS = 250;
	public static Hashtable pressedKeys = new Hashtable();
	private static long lastInputTime = 0;
	private static boolean keyRepeating = false;

	private static boolean enabled = true;

	private static final int SOFT_KEY_MARGIN = 1;

	private static boolean layoutDone = false;

	private static Image buffer = null;
	private static Sprite bufferSprite = null;
	private static Bounds gameRect = null;
	private static Bounds statusRect = null;

	private int imageX = 0;
	private int imageY = 0;

	private BaseScreen currentScene;

	public Display display;

	private static final int COLOR_BACKGROUND = 0xffffff;
	private int backgroundColor = COLOR_BACKGROUND;

	public String leftLabel = null;
	public String rightLabel = null;

	private Vector tasks;

	private int cycleLength;
	private int frameDelay;
	private Thread gameThread = null;
	private boolean paused = true;
	private boolean updatesStopped = true;
	private boolean stopRequested = false;

	public static long idleSince = 0;
	public static long idleTimeoutMs = 0;
	public static BaseScreen overlayScene = null;

	private static int tickCounter = TICK_SPEED_NORMAL;

	public GameScreen(boolean shouldStart,int frameDelay) {
		initialize(shouldStart,frameDelay);
	}

	/**
	 * Tells whether the canvas paints when no scene is focused.
	 * @return true in the base implementation.
	 */
	public boolean shouldRender() {
		return true;
	}

	/**
	 * Base implementation always returns true.
	 * @return true.
	 */
	public boolean isActive() {
		return true;
	}

	/**
	 * Gets the active screen orientation/soft-key mode.
	 * @return the screen mode.
	 */
	public final int getScreenMode() {
		return screenMode;
	}

	/**
	 * Sets the active screen orientation/soft-key mode.
	 * @param mode the screen mode.
	 */
	public final void setScreenMode(int mode) {
		if (screenMode == mode) {
			return;
		}

		screenMode = mode;
		// Clearing the flag forces applyLayout to rebuild the buffer and bounds for the new mode,
		// instead of returning early.
		layoutDone = false;
		applyLayout();
		this.repaint();
	}

	/**
	 * Sets the idle overlay scene and switches the inactivity timeout to 60 minutes.
	 * @param scene the overlay scene.
	 */
	public static void setOverlayScene(BaseScreen scene) {
		// 60*60*1000 = 3,600,000 ms. This also replaces any timeout set earlier through
		// setIdleTimeout.
		idleTimeoutMs = 60*60*1000;
		overlayScene = scene;
	}

	/**
	 * Switches to the default screen mode and updates the idle overlay scene.
	 */
	public final void restartOverlay() {
		if (currentScene != null && currentScene.isLocked() || overlayScene == null) {
			return;
		}

		setScreenMode(GameScreen.SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM);

		overlayScene.update();
	}

	/**
	 * Checks whether no idle overlay has been requested.
	 * @return true when no overlay scene is configured.
	 */
	public boolean hasNoOverlay() {
		if (overlayScene != null) {
			return false;
		}
		return true;
	}

	/**
	 * Runs the overlay scene and pauses the loop once the idle timeout has passed.
	 */
	public final void checkIdleTimeout() {
		// The overlay fires only when no locked scene is focused and the time since idleSince
		// exceeds the timeout. The inner check repeats the same scene condition.
		if (overlayScene != null && ((currentScene == null || !currentScene.isLocked()) && System.currentTimeMillis() - idleSince > idleTimeoutMs)) {
			if (currentScene == null || !currentScene.isLocked()) {
				overlayScene.tick();
				// After the overlay ticks, the loop pauses. idleSince is not reset here.
				pause();
			}
		}

	}

	/**
	 * Sets the idle timeout in seconds.
	 * @param timeoutSeconds the timeout in seconds.
	 */
	public final void setIdleTimeout(int timeoutSeconds) {
		// An int multiply, so timeouts above roughly 2,147,483 seconds overflow before being
		// widened to long.
		idleTimeoutMs = timeoutSeconds*1000;
		idleSince = System.currentTimeMillis();
	}

	/**
	 * Checks whether the current layout is portrait.
	 * @return true for portrait modes.
	 */
	public final boolean isPortrait() {
		if ((screenMode == SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM || screenMode == SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP)) {
			return true;
		}
		return false;
	}

	/**
	 * Initializes input, layout, scene state, and the optional game thread.
	 * @param shouldStart true to start the game thread.
	 * @param frameDelay the frame delay in milliseconds.
	 */
	public final void initialize(boolean shouldStart,int frameDelay) {
		// Full-screen mode is set before applyLayout, so the layout is built from the full-screen
		// canvas size.
		this.setFullScreenMode(true);

		leftLabel = Strings.get("options");
		rightLabel = Strings.get("close");

		stopRequested = false;
		paused = false;
		currentScene = null;
		tasks = null;
		gameThread = null;

		if (shouldStart) {
			this.frameDelay = frameDelay;
			gameThread = new Thread(this);
			// The loop thread runs at maximum priority. It is only created when shouldStart is
			// true, and otherwise frameDelay keeps its previous value.
			gameThread.setPriority(Thread.MAX_PRIORITY);
			gameThread.start();
		}

		applyLayout();
	}

	/**
	 * Applies the stored screen mode and calls onEnter().
	 */
	public final void enter() {
		if(getSettings()!=null) {
			setScreenMode(getSettings().getInt("orientation", GameScreen.SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM));
		}
		onEnter();
	}

	public void onEnter(){

	}

	/**
	 * Applies the stored screen mode, clears the scene, resumes the loop and calls onLeave().
	 */
	public final void leave() {
		if (getSettings() != null) {
			setScreenMode(getSettings().getInt("orientation", GameScreen.SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM));
		}
		clearScene();
		resume();
		onLeave();
	}

	public void onLeave(){

	}

	public void onDispose(){

	}

	/**
	 * Adds an actor to the tick list.
	 * @param task the actor to add.
	 */
	public final void addTask(Actor task) {
		if (tasks == null) {
			tasks = new Vector();
		}

		tasks.addElement(task);
	}

	/**
	 * Removes an actor from the tick list.
	 * @param task the actor to remove.
	 */
	public final void removeTask(Actor task) {
		if (tasks != null) {
			tasks.removeElement(task);
		}
	}

	/**
	 * Clears all actor tasks and stops actor ticking in the game loop.
	 */
	public final void clearTasks() {
		// Setting updatesStopped halts actor ticking in the run loop until startTasks is called.
		updatesStopped = true;
		stopRequested = false;

		if (tasks != null) {
			tasks.removeAllElements();
		}
	}

	/**
	 * Requests that the game loop stop.
	 */
	public final void stop() {
		stopRequested = true;
	}

	/**
	 * Gets the logical game width.
	 * @return the game width.
	 */
	public static int getGameWidth() {
		return 200;
	}

	/**
	 * Gets the logical game height.
	 * @return the game height.
	 */
	public static int getGameHeight() {
		return 200;
	}

	/**
	 * Gets the active off-screen buffer width.
	 * @return the buffer width.
	 */
	public static int getBufferWidth() {
		if (buffer != null) {
			return buffer.getWidth();
		}
		else {
			return 0;
		}
	}

	/**
	 * Gets the active off-screen buffer height.
	 * @return the buffer height.
	 */
	public static int getBufferHeight() {
		if (buffer != null) {
			return buffer.getHeight();
		}
		else {
			return 0;
		}
	}

	/**
	 * Gets the current game viewport bounds.
	 * @return the game bounds.
	 */
	public static Bounds getGameRect() {
		return gameRect;
	}

	/**
	 * Gets the current status viewport bounds.
	 * @return the status bounds.
	 */
	public static Bounds getStatusRect() {
		return statusRect;
	}

	/**
	 * Provides access to persisted canvas orientation settings. The base
	 * implementation returns null.
	 * @return the settings record, or null if none is available.
	 */
	public RecordSettings getSettings() {
		return null;
	}

	private void layoutPortrait() {
		// The 20 px status strip sits directly above the game area, and both are centred
		// vertically as one block. The game rect uses the game width for its height as well as its
		// width.
		gameRect = new Bounds((this.getWidth() - getGameWidth()) / 2, (this.getHeight() - getGameHeight() + 20) / 2, getGameWidth(), getGameWidth());
		statusRect = new Bounds((this.getWidth() - getGameWidth()) / 2, gameRect.y - 20, getGameWidth(), 20);
		buffer = Image.createImage(this.getWidth(), this.getHeight());
		bufferSprite = new Sprite(buffer);
	}

	private void layoutLandscape() {
		// In landscape, the buffer is laid out in rotated coordinates, so canvas height and width
		// swap roles. The sprite transform later turns the buffer back onto the screen.
		gameRect = new Bounds((this.getHeight() - getGameWidth()) / 2, (this.getWidth() - getGameHeight() + 20) / 2, getGameWidth(), getGameWidth());
		statusRect = new Bounds((this.getHeight() - getGameWidth()) / 2, gameRect.y - 20, getGameWidth(), 20);
		// The buffer is allocated height by width so that, once rotated 90 or 270 degrees, it
		// fills the portrait canvas.
		buffer = Image.createImage(this.getHeight(), this.getWidth());
		bufferSprite = new Sprite(buffer);
	}

	private void applyLayout() {
		// Once the layout is done for the current mode, applyLayout does nothing.
		if (layoutDone) {
			return;
		}

		// Any mode value outside 0 to 3 matches no case. The flag is still set, which leaves the
		// previous buffer and sprite in place, or none at all on the first call.
		switch (screenMode) {
		case SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM:
			layoutPortrait();
			bufferSprite.setTransform(Sprite.TRANS_NONE);
			break;
		case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT:
			layoutLandscape();
			bufferSprite.setTransform(Sprite.TRANS_ROT90);
			break;
		case SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP:
			layoutPortrait();
			bufferSprite.setTransform(Sprite.TRANS_ROT180);
			break;
		case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT:
			layoutLandscape();
			bufferSprite.setTransform(Sprite.TRANS_ROT270);
			break;
		}

		layoutDone = true;
	}

	/**
	 * Focuses a scene.
	 * @param scene the scene to focus.
	 */
	public final void setCurrentScene(BaseScreen scene) {

		currentScene = scene;
		// The scene must not be null. It is given this canvas before the repaint, which uses it.
		currentScene.canvas = this;
		this.repaint();
	}

	/**
	 * Clears the focused scene and returns control to the world.
	 */
	public final void clearScene() {
		currentScene = null;
		// Clearing held keys also resets the repeat timer, so a key held across a scene change is
		// not repeated into the new context.
		clearPressedKeys();
		this.repaint();
	}

	/**
	 * Checks whether a focused scene is present.
	 * @return true when a scene is focused.
	 */
	public final boolean hasScene() {
		if (currentScene != null) {
			return true;
		}
		return false;
	}

	/**
	 * Shared background drawing style.
	 * @return 0 to draw the image centred, any other value to tile it.
	 */
	public static int getBackgroundStyle() {
		return 0;
	}

	/**
	 * Gets the fallback canvas background colour.
	 * @return the colour value.
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Gets the shared canvas background image.
	 * @return the background image, or null for solid colour.
	 */
	public static Image getBackgroundImage() {
		return null;
	}

	/**
	 * Gets the text renderer.
	 * @return the text renderer, null in the base implementation.
	 */
	public BitmapFont getTextRenderer() {
		return null;
	}

	/**
	 * Gets the full-size text renderer.
	 * @return the default text renderer.
	 */
	public BitmapFont getDefaultTextRenderer() {
		return getTextRenderer();
	}

	/**
	 * Gets the small variant of the text renderer, used for the soft-key labels.
	 * @return the small text renderer.
	 */
	public BitmapFont getWrappedTextRenderer() {

		return BitmapFont.getSmallFontOf(getTextRenderer());
	}

	private Image getBuffer() {
		// The layout is built on first use, so drawing before any layout call still gets a buffer.
		if (layoutDone == false) {
			applyLayout();
		}
		return buffer;
	}

	/**
	 * Gets graphics for the current off-screen buffer.
	 * @return the buffer graphics.
	 */
	public final Graphics getBufferGraphics() {
		return getBuffer().getGraphics();
	}

	/**
	 * Paints the current scene or world to the canvas.
	 * @param g the graphics context.
	 */
	public void paint(Graphics g) {
		synchronized (this) {
			// Painting renders into the off-screen buffer first and then blits it through the
			// sprite, so the orientation transform is applied once per frame.
			if (shouldRender() || (currentScene != null)) {
				renderFrame(getBufferGraphics());
				// Position 0,0 applies to the sprite after its transform, so the rotated buffer
				// lands at the canvas origin.
				bufferSprite.setPosition(0, 0);
				bufferSprite.paint(g);
			}
		}
	}

	private void drawBackground(Graphics g) {

		if (getBackgroundImage() == null) {

			g.setColor(getBackgroundColor());

			switch (screenMode) {
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM:
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP:
				g.fillRect(0, 0, this.getWidth(), this.getHeight());
				break;
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT:
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT:
				g.fillRect(0, 0, this.getHeight(), this.getWidth());
				break;
			}

		}
		else if (getBackgroundStyle() == 0) {

			switch (screenMode) {
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM:
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP:
				imageX = (this.getWidth() - getBackgroundImage().getWidth()) / 2;
				imageY = (this.getHeight() - getBackgroundImage().getHeight()) / 2;
				break;
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT:
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT:
				imageX = (this.getHeight() - getBackgroundImage().getWidth()) / 2;
				imageY = (this.getWidth() - getBackgroundImage().getHeight()) / 2;
				break;
			// The default case returns without drawing, so an unknown mode leaves the buffer's
			// previous content visible.
			default:
				return;
			}

			g.drawImage(getBackgroundImage(), imageX, imageY, 0);

		}
		else {

			switch (screenMode) {
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM:
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP:
				// Tile counts round up to cover partial tiles. The tiled block is then centred,
				// which can give a negative origin. For example, a 240 px width with 100 px tiles
				// gives 3 tiles and an origin of -30.
				int xTiles = (this.getWidth() / getBackgroundImage().getWidth()) + ((this.getWidth() % getBackgroundImage().getWidth() > 0) ? 1 : 0);
				int yTiles = (this.getHeight() / getBackgroundImage().getHeight()) + ((this.getHeight() % getBackgroundImage().getHeight() > 0) ? 1 : 0);
				imageX = (this.getWidth() - (xTiles * getBackgroundImage().getWidth())) / 2;
				imageY = (this.getHeight() - (yTiles * getBackgroundImage().getHeight())) / 2;
				for (int x = 0; x < xTiles; x++) {
					for (int y = 0; y < yTiles; y++) {
						g.drawImage(getBackgroundImage(), (imageX + (x * getBackgroundImage().getWidth())), (imageY + (y * getBackgroundImage().getHeight())), 0);
					}
				}
				break;
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT:
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT:
				xTiles = (this.getHeight() / getBackgroundImage().getWidth()) + ((this.getHeight() % getBackgroundImage().getWidth() > 0) ? 1 : 0);
				yTiles = (this.getWidth() / getBackgroundImage().getHeight()) + ((this.getWidth() % getBackgroundImage().getHeight() > 0) ? 1 : 0);
				imageX = (this.getHeight() - (xTiles * getBackgroundImage().getWidth())) / 2;
				imageY = (this.getWidth() - (yTiles * getBackgroundImage().getHeight())) / 2;
				for (int x = 0; x < xTiles; x++) {
					for (int y = 0; y < yTiles; y++) {
						g.drawImage(getBackgroundImage(), (imageX + (x * getBackgroundImage().getWidth())), (imageY + (y * getBackgroundImage().getHeight())), 0);
					}
				}
				break;
			}

		}

	}

	private void drawSoftKeys(Graphics g) {

		BitmapFont font = getWrappedTextRenderer();
		int lineHeight = font.getLineHeight();

		String lSoftKey = null;
		String rSoftKey = null;

		if (currentScene != null) {
			lSoftKey = currentScene.getOkLabel();
			rSoftKey = currentScene.getCancelLabel();
		}
		else {
			lSoftKey = leftLabel;
			rSoftKey = rightLabel;
		}

		if (lSoftKey != null) {

			int rotX = 0;
			int rotY = 0;

			switch (screenMode) {
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM:
				rotX += SOFT_KEY_MARGIN;
				rotY += (this.getHeight() - lineHeight) + SOFT_KEY_MARGIN;

				font.drawText(g, rotX, rotY, lSoftKey);
				break;
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT:
				// In landscape with soft keys on the left, both labels sit at the far edge of the
				// rotated buffer, inset by one space width plus 2 px.
				rotX = this.getHeight() - font.getTextWidth(" ") - 2;
				rotY = SOFT_KEY_MARGIN;

				font.drawTextVertical(g, rotX, rotY, lSoftKey, Graphics.BOTTOM);
				break;
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP:
				rotX = SOFT_KEY_MARGIN;
				rotY = SOFT_KEY_MARGIN;

				font.drawText(g, rotX, rotY, lSoftKey);
				break;
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT:
				rotX += SOFT_KEY_MARGIN;
				rotY += SOFT_KEY_MARGIN;

				font.drawTextVertical(g, rotX, rotY, lSoftKey, Graphics.BOTTOM);
				break;
			}

		}

		if (rSoftKey != null) {

			int rotX = 0;
			int rotY = 0;

			int rightLabelWidth = font.getTextWidth(rSoftKey);

			switch (screenMode) {
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_BOTTOM:
				rotX += this.getWidth() - rightLabelWidth - SOFT_KEY_MARGIN;
				rotY += (this.getHeight() - lineHeight) + SOFT_KEY_MARGIN;

				font.drawText(g, rotX, rotY, rSoftKey);
				break;
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT:
				rotX = this.getHeight() - font.getTextWidth(" ") - 2;

				// The right label is anchored to the last row of the rotated buffer, which is
				// width - 1 in buffer coordinates.
				font.drawTextVertical(g, rotX, this.getWidth() - 1, rSoftKey, 0);
				break;
			case SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP:
				rotX += this.getWidth() - rightLabelWidth - SOFT_KEY_MARGIN;
				rotY += SOFT_KEY_MARGIN;

				font.drawText(g, rotX, rotY, rSoftKey);
				break;
			case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT:
				rotX += SOFT_KEY_MARGIN;

				font.drawTextVertical(g, rotX, this.getWidth() - 1, rSoftKey, 0);
				break;
			}

		}

	}

	/**
	 * Renders the current screen.
	 * @param g the graphics context.
	 */
	public final void renderFrame(Graphics g) {

		if (!isRenderable()) {
			return;
		}

		drawBackground(g);

		if (currentScene == null) {
			drawWorld(g);
			drawHud(g);
		}
		else  {
			// A focused scene replaces the world and HUD entirely. Its background is drawn before
			// its foreground.
			currentScene.drawBackground(g);
			currentScene.drawForeground(g);
		}

		drawSoftKeys(g);
	}

	/**
	 * Checks whether this canvas is renderable.
	 * @return true when rendering is allowed.
	 */
	public static boolean isRenderable() {
		return true;
	}

	public void drawWorld(Graphics g) {}
	public void drawHud(Graphics g) {}


	/**
	 * Checks whether the last dispatched key came from a repeat.
	 * @return true when the last key event was a repeat.
	 */
	public final boolean isKeyRepeating() {
		return keyRepeating;
	}

	public void keyRepeated(int keyCode) {
		keyRepeating = true;
		// Repeats from the platform also mark the key as held, so the loop's own repeat pass will
		// re-dispatch it as well.
		pressedKeys.put(new Integer(keyCode), "");
		dispatchKey(keyCode);
	}

	public void keyReleased(int keyCode) {
		// Releasing a key only removes it from the held set. No event is dispatched.
		pressedKeys.remove(new Integer(keyCode));
	}

	public void keyPressed(int keyCode) {
		keyRepeating = false;
		lastInputTime = System.currentTimeMillis();
		pressedKeys.put(new Integer(keyCode), "");
		dispatchKey(keyCode);
	}

	/**
	 * Clears the currently held-key set and resets key repeat timing.
	 */
	public final void clearPressedKeys() {
		pressedKeys.clear();
		lastInputTime = System.currentTimeMillis();
	}

	/**
	 * Enables or disables dispatching of key events.
	 * @param input true to accept input.
	 */
	public static void setEnabled(boolean input) {
		enabled = input;
	}

	/**
	 * When false, keys are passed on unmapped.
	 * @return true in the base implementation.
	 */
	public final boolean usesMappedKeys() {

		return true;
	}

	/**
	 * Maps a physical key to the logical key for the current orientation.
	 * @param keyCode the key code.
	 * @return the mapped key code.
	 */
	public static int mapKeyCode(int keyCode) {
		// Each rotated mode permutes the direction keys among themselves. The landscape-left and
		// portrait-top modes also swap -6 and -7, so the menu and scores actions follow the
		// physical soft-key position. In portrait with soft keys at the bottom, codes pass through
		// unchanged.
		switch (screenMode) {
		case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_LEFT:
			if (keyCode == Canvas.RIGHT) {
				keyCode = Canvas.UP;
			}
			else if (keyCode == -4) {
				keyCode = -1;
			}
			else if (keyCode == Canvas.KEY_NUM6) {
				keyCode = Canvas.KEY_NUM2;
			}
			else if (keyCode == 301) {
				keyCode = 302;
			}
			else if (keyCode == Canvas.LEFT) {
				keyCode = Canvas.DOWN;
			}
			else if (keyCode == -3) {
				keyCode = -2;
			}
			else if (keyCode == Canvas.KEY_NUM4) {
				keyCode = Canvas.KEY_NUM8;
			}
			else if (keyCode == 300) {
				keyCode = 303;
			}
			else if (keyCode == Canvas.DOWN) {
				keyCode = Canvas.RIGHT;
			}
			else if (keyCode == -2) {
				keyCode = -4;
			}
			else if (keyCode == Canvas.KEY_NUM8) {
				keyCode = Canvas.KEY_NUM6;
			}
			else if (keyCode == 303) {
				keyCode = 301;
			}
			else if (keyCode == Canvas.UP) {
				keyCode = Canvas.LEFT;
			}
			else if (keyCode == -1) {
				keyCode = -3;
			}
			else if (keyCode == Canvas.KEY_NUM2) {
				keyCode = Canvas.KEY_NUM4;
			}
			else if (keyCode == 302) {
				keyCode = 300;
			}
			else if (keyCode == -6) {
				keyCode = -7;
			}
			else if (keyCode == -7) {
				keyCode = -6;
			}
			break;
		case SCREEN_MODE_PORTRAIT_SOFT_KEYS_TOP:
			if (keyCode == Canvas.DOWN) {
				keyCode = Canvas.UP;
			}
			else if (keyCode == -2) {
				keyCode = -1;
			}
			else if (keyCode == Canvas.KEY_NUM8) {
				keyCode = Canvas.KEY_NUM2;
			}
			else if (keyCode == 303) {
				keyCode = 302;
			}
			else if (keyCode == Canvas.UP) {
				keyCode = Canvas.DOWN;
			}
			else if (keyCode == -1) {
				keyCode = -2;
			}
			else if (keyCode == Canvas.KEY_NUM2) {
				keyCode = Canvas.KEY_NUM8;
			}
			else if (keyCode == 302) {
				keyCode = 303;
			}
			else if (keyCode == Canvas.RIGHT) {
				keyCode = Canvas.LEFT;
			}
			else if (keyCode == -4) {
				keyCode = -3;
			}
			else if (keyCode == Canvas.KEY_NUM6) {
				keyCode = Canvas.KEY_NUM4;
			}
			else if (keyCode == 301) {
				keyCode = 300;
			}
			else if (keyCode == Canvas.LEFT) {
				keyCode = Canvas.RIGHT;
			}
			else if (keyCode == -3) {
				keyCode = -4;
			}
			else if (keyCode == Canvas.KEY_NUM4) {
				keyCode = Canvas.KEY_NUM6;
			}
			else if (keyCode == 300) {
				keyCode = 301;
			}
			else if (keyCode == -6) {
				keyCode = -7;
			}
			else if (keyCode == -7) {
				keyCode = -6;
			}
			break;
		case SCREEN_MODE_LANDSCAPE_SOFT_KEYS_RIGHT:
			if (keyCode == Canvas.LEFT) {
				keyCode = Canvas.UP;
			}
			else if (keyCode == -4) {
				keyCode = -2;
			}
			else if (keyCode == Canvas.KEY_NUM4) {
				keyCode = Canvas.KEY_NUM2;
			}
			else if (keyCode == 300) {
				keyCode = 302;
			}
			else if (keyCode == Canvas.RIGHT) {
				keyCode = Canvas.DOWN;
			}
			else if (keyCode == -3) {
				keyCode = -1;
			}
			else if (keyCode == Canvas.KEY_NUM6) {
				keyCode = Canvas.KEY_NUM8;
			}
			else if (keyCode == 301) {
				keyCode = 303;
			}
			else if (keyCode == Canvas.UP) {
				keyCode = Canvas.RIGHT;
			}
			else if (keyCode == -1) {
				keyCode = -4;
			}
			else if (keyCode == Canvas.KEY_NUM2) {
				keyCode = Canvas.KEY_NUM6;
			}
			else if (keyCode == 302) {
				keyCode = 301;
			}
			else if (keyCode == Canvas.DOWN) {
				keyCode = Canvas.LEFT;
			}
			else if (keyCode == -2) {
				keyCode = -3;
			}
			else if (keyCode == Canvas.KEY_NUM8) {
				keyCode = Canvas.KEY_NUM4;
			}
			else if (keyCode == 303) {
				keyCode = 300;
			}
			break;
		}

		return keyCode;
	}

	/**
	 * Routes keys to the focused scene or to the world.
	 * @param keyCode the key code.
	 */
	public void dispatchKey(int keyCode) {

		if (enabled == false) {
			return;
		}

		// With no focused scene, the canvas itself receives the keys. Otherwise they go only to
		// the scene.
		GameEvents context = (currentScene == null) ? (GameEvents) this : currentScene;

		// A context that reports false from usesMappedKeys gets the raw key code, with no
		// orientation mapping and no soft-key commands.
		if (context.usesMappedKeys() == false) {
			context.handleKey(keyCode);
			return;
		}

		boolean commandKeyHandled = false;


		// The key is remapped for the current orientation before matching. Direction keys become
		// the logical codes 300 to 303, and fire becomes 304. Unmatched keys are passed on
		// unmapped, not as their mapped value.
		switch (mapKeyCode(keyCode)) {
		case -7:
			commandKeyHandled = true;
			context.onRightSoftKey();
			break;

		case -6:
			commandKeyHandled = true;
			context.onLeftSoftKey();
			break;

		case -5:
		case Canvas.KEY_NUM5:
			commandKeyHandled = true;
			context.handleKey(304);
			break;

		case -4:
		case Canvas.RIGHT:
		case Canvas.KEY_NUM6:
			commandKeyHandled = true;
			context.handleKey(301);
			break;

		case -3:
		case Canvas.LEFT:
		case Canvas.KEY_NUM4:
			commandKeyHandled = true;
			context.handleKey(300);
			break;

		case -2:
		case Canvas.DOWN:
		case Canvas.KEY_NUM8:
			commandKeyHandled = true;
			context.handleKey(303);
			break;

		case -1:
		case Canvas.UP:
		case Canvas.KEY_NUM2:
			commandKeyHandled = true;
			context.handleKey(302);
			break;

		}

		if (commandKeyHandled == false) {
			context.handleKey(keyCode);
		}

	}

	public void handleKey(int keyCode) { }

	/**
	 * Called for the mapped -6 key. Empty by default.
	 */
	public void onLeftSoftKey() { }

	/**
	 * Called for the mapped -7 key. Empty by default.
	 */
	public void onRightSoftKey() { }

	/**
	 * Rebuilds the tick schedule from the current actor layers and starts actor ticking.
	 */
	public final void startTasks() {
		// Rebuilds the tick cycle as the product of each distinct layer value. Layers 2, 3 and 2
		// give cycleLength 2*3 = 6, so every layer's update frame recurs within one cycle.
		// Clearing updatesStopped here is what lets the run loop reach repeatHeldKeys and tick.
		stopRequested = false;
		updatesStopped = false;

		cycleLength = 1;
		Hashtable layersUsed = new Hashtable();

		if (tasks != null) {
			Enumeration taskIterator = tasks.elements();

			while (taskIterator.hasMoreElements()) {
				Actor task = (Actor) taskIterator.nextElement();

				// Layers are keyed by their decimal string, so each distinct layer value is
				// multiplied in only once.
				if (layersUsed.containsKey(String.valueOf(task.getLayer())) == false) {
					// A layer of 0 makes cycleLength 0 for the rest of this pass, and a negative
					// layer makes it negative. Either way tickCounter then resets to 1 on every
					// tick.
					cycleLength *= task.getLayer();
					layersUsed.put(String.valueOf(task.getLayer()), String.valueOf(task.getLayer()));
				}
			}
		}

	}

	/**
	 * Stops actor ticking in the game loop.
	 */
	public final void stopUpdates() {
		updatesStopped = true;
	}

	/**
	 * Pauses the game loop.
	 */
	public final void pause() {
		paused = true;
	}

	/**
	 * Resumes the game loop.
	 */
	public final void resume() {
		paused = false;
	}

	public void onTick() { }
	public void onAfterTick() { }

	/**
	 * Gets the held-key repeat interval.
	 * @return the repeat interval in milliseconds.
	 */
	public int getKeyRepeatInterval() {
		return KEY_REPEAT_INTERVAL_MS;
	}

	private void repeatHeldKeys() {
		// Held keys are re-dispatched at most once per repeat interval, measured from the last
		// press, clear or repeat pass. With the default of 250 ms and a 50 ms frameDelay, that is
		// about every fifth frame.
		if (System.currentTimeMillis() - lastInputTime > getKeyRepeatInterval()) {
			Enumeration heldKeys = pressedKeys.keys();
			while (heldKeys.hasMoreElements()) {
				Integer heldKey = (Integer) heldKeys.nextElement();
				// Keys dispatched here are flagged as repeats, so scenes can tell them apart from
				// fresh presses through isKeyRepeating.
				keyRepeating = true;
				dispatchKey(heldKey.intValue());
			}
			lastInputTime = System.currentTimeMillis();
		}
	}

	private void tick() {

		onTick();

		if (tasks != null && tasks.size() > 0) {
			Enumeration tickableTasks = tasks.elements();

			while (tickableTasks.hasMoreElements()) {
				Actor tickableTask = (Actor) tickableTasks.nextElement();

				if (tickableTask.getLayer() > 0) {
					// An actor with layer n updates on every n-th tick of the counter. Actors with
					// layer 0 or below are never updated.
					if ((tickCounter % tickableTask.getLayer()) == 0) {
						tickableTask.update();
					}
				}

			}

			// The counter runs from 1 up to cycleLength and then wraps back to 1. It only advances
			// while at least one task is registered.
			tickCounter = (tickCounter < cycleLength) ? (tickCounter + 1) : TICK_SPEED_NORMAL;
		}

		onAfterTick();
	}

	public void run() {

		try {

			// game loop
			while (true) {

				// check for pause and throttle CPU usage while paused/waiting
				if (paused && (currentScene == null || currentScene.isLocked() == false)) {
					try {
						Thread.sleep(100);
						// The stop flag is not checked while paused, so a paused loop with no
						// locked scene cannot exit until it is resumed.
						continue;
					}
					catch (InterruptedException e) {
						continue;
					}
				}

				// break out of loop if stop requested
				if (stopRequested) {
					break;
				}

				checkIdleTimeout();

				if (currentScene != null && currentScene.isLocked()) {
					currentScene.onShow();
				}

				// While updatesStopped is true, or while a scene is focused, the loop only sleeps,
				// and held keys, ticks and repaints are all skipped. clearTasks and stopUpdates
				// set this flag and so halt actor ticking, and startTasks clears it.
				if (updatesStopped || currentScene != null) {
					try {
						Thread.sleep(frameDelay);
					} catch (InterruptedException e) {}
					continue;
				}

				try {
					repeatHeldKeys();
					tick();
					this.repaint();
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				// wait before processing the next frame
				try {
					Thread.sleep(frameDelay);
				} catch (InterruptedException e) {}

			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getBuildTag() {
		return "00";
	}

}
