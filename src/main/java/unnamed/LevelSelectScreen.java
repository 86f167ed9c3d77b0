/*
 * Shows a vertical list of entries, each with an image, a title, an optional trial line and
 * wrapped description lines, and acts on the one chosen. buildItems copies the raw rows into
 * display rows, keeping or dropping one row by the license result of hasNoOverlay, and onLeave
 * reruns it. handleKey moves a wrapping cursor and sends a selection to the DemoScreen menu, to
 * game.openOther or to game.executeCmd. switchTo hands the phone display to another screen.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import miki.brass.shots.ShotsGame;

public final class LevelSelectScreen extends GameScreen
                                     implements GameCallbacks {
    private Display phoneDisplay;
    private ShotsGame game;
    private ImageCache resources;
    private RecordSettings progress;
    private String mapName;
    private Command infoSound;
    private DemoScreen gameMenu;
    private int textColor;
    private int highlightColor;
    private BitmapFont textRenderer;
    private BitmapFont menuRenderer;
    private BitmapFont trialRenderer;
    private BitmapFont hintRenderer;
    private Object[][] rawItems;
    /**
     * Display rows; their columns are image, title, status string, description lines and the
     * command passed to executeCmd.
     */
    private Object[][] items;
    private int cursor;

    public LevelSelectScreen(Display display,
            ShotsGame game, ImageCache resources,
            RecordSettings progress,
            String mapName,
            int textColor,
            int highlightColor,
            BitmapFont textRenderer, BitmapFont hintRenderer,
            Object[][] items) {
        super(false, 0);
        this.phoneDisplay = display;
        this.game = game;
        this.resources = resources;
        this.progress = progress;
        
        infoSound = new Command(this, "info");
        gameMenu = new DemoScreen(this.game, this, progress,
                mapName, infoSound);
        this.mapName = mapName;
        this.textColor = textColor;
        this.highlightColor = highlightColor;
        this.textRenderer = textRenderer;
        this.hintRenderer = hintRenderer;
        menuRenderer = BitmapFont.getSmallFontOf(textRenderer);
        trialRenderer = BitmapFont.getSmallFont(textRenderer.fillColor);
    
        this.rawItems = items;
        this.items = buildItems(items);
        
        cursor = 0;
        
        // No left label.
        super.leftLabel = null;
    }

    private static void copyArray(Object[] src, Object[] dst) {
        for (int i = 0; i < src.length; i++) {
            dst[i] = src[i];
        }
    }

    /**
     * With a license the result is one row shorter: the last raw row fills the second-to-last slot
     * and every status becomes "full". For example, with 4 raw rows, rows 0 and 1 copy raw rows 0
     * and 1 and row 2 copies raw row 3. Result rows from index length-2 onward get their images
     * from loadBrassImage.
     */
    private Object[][] buildItems(Object[][] items) {
        boolean noOverlay = hasNoOverlay();
        Object[][] ret = new Object[noOverlay? items.length - 1 : items.length][];

        for (int i = 0; i < (noOverlay? items.length - 1 : items.length); i++) {
            // When licensed, the last item takes the place of the second-to-last one.
            int j = i;
            if (noOverlay && i == items.length - 2)
                j = items.length - 1;
            
            // Each row is copied into a new array, so the overwrites below leave rawItems intact
            // for onLeave to rebuild from.
            ret[i] = new Object[items[j].length];
            copyArray(items[j], ret[i]);
            
            if (noOverlay)
                ret[i][2] = "full";

            ret[i][0] = (i < items.length - 2?
                    resources.loadImage((String) items[j][0]) :
                    ImageCache.loadBrassImage((String) items[j][0]));
        }
        return ret;
    }
    
    public RecordSettings getSettings() {
        return progress;
    }
    
    public void onLeave() {
        // Rebuilding reruns hasNoOverlay, so the row count and statuses follow the current license
        // result.
        items = buildItems(rawItems);
        repaint();
    }
    
    public void onEnter() {
        // Do nothing.
    }
    
    public String getHelpPath() {
        return null;
    }
    
    public boolean hasHighScores() {
        return false;
    }
    
    public String getScoreName() {
        return null;
    }
    
    public Menu2 getNextScreen() {
        return null;
    }
    
    public boolean isLocked() {
        return false;
    }
    
    public void onAction(String action) {
        
    }
    public void onActionWithValue(String action, String value) {
        
    }
    
    public String getBuildTag() {
        return mapName;
    }
    
    public int getBackgroundColor() {
        return textColor;
    }
    
    public BitmapFont getTextRenderer() {
        return textRenderer;
    }
    
    public BitmapFont getDefaultTextRenderer() {
        return hintRenderer;
    }
    
    public BitmapFont getWrappedTextRenderer() {
        return menuRenderer;
    }
    
    public void drawWorld(Graphics g) {
        int c = 240;
        int x = (getWidth() - c) / 2;
        int y = (getHeight() - (c + 77)) / 2;
        // Row height is 240 divided by the row count, with a minimum of 60, and the list is
        // centred in 320 pixels. For example, 3 rows give h 80 and yOff (320-240)/2+3 = 43, while
        // 5 rows give h 60 and yOff 13.
        int h = c / items.length >= 60? c / items.length : 60;
        int yOff = (320 - items.length*h) / 2 + 3;
        
        for (int i = 0; i < items.length; i++) {
            if (i == cursor) {
                g.setColor(highlightColor);
                g.fillRect(x, y + yOff + i*h - 3, c, 56);
            }
            g.drawImage((Image) items[i][0], x + 3, y + yOff + i*h, 0);
            textRenderer.drawText(g, x + 100 + 11, y + yOff + i*h - 2, (String) items[i][1]);
            
            int o = 0;
            // A "demo" status adds a trial line and moves the description down 10 pixels.
            if ("demo".equals(items[i][2])) {
                trialRenderer.drawText(g, x + 100 + 11, y + yOff + i*h + 16 - 2, Strings.get("trial"));
                o = 10;
            }
            
            menuRenderer.drawLines(g, x + 100 + 11, y + yOff + i*h + 15 + o - 2,
                    120, 30, (String[]) items[i][3], 0);
        }
    }
    
    public void onRightSoftKey() {
        game.exitApp();
    }
    
    public void handleKey(int key) {
        switch (key) {
            // Code 302 steps the cursor back, wrapping from the first row to the last, and code
            // 303 steps forward, wrapping through the modulo.
            case 302:
                cursor--;
                if (cursor < 0)
                    cursor = items.length - 1;
                break;
            case 303:
                cursor++;
                cursor %= items.length;
                break;
            case 304:
                // Without a license the second-to-last row opens the DemoScreen menu, the last row
                // calls openOther, and the others run their column-4 command.
                if (items.length - 2 == cursor && !hasNoOverlay()) {
                    gameMenu.update();
                } else if (cursor == items.length - 1) {
                    game.openOther();
                } else
                    game.executeCmd((String) items[cursor][4]);
                clearPressedKeys();
                break;
        }
        repaint();
    }
    
    public void switchTo(GameScreen prev, boolean game) {
        System.gc();
        
        // The game parameter shadows the field, so the overlay uses this.game; prev receives the
        // display before enter is called.
        if (!game) {
            DemoScreen dialog = new DemoScreen(this.game,
                    prev, progress,
                    mapName, infoSound);
            GameScreen.setOverlayScene(dialog);
            dialog.resetIdleTimeout();
        }
        
        phoneDisplay.setCurrent(prev);
        prev.display = phoneDisplay;
        prev.clearPressedKeys();
        prev.repaint();
        
        prev.enter();
    }
    public boolean hasNoOverlay() {
        if (!progress.checkLicense(mapName))
            return false;
        else
            return true;
    }
}
