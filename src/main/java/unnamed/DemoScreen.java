/*
 * Shows the demo nag text with registration instructions, choosing either a generic version or a
 * country version filled from the stored country setting. tick shows the screen locked, with no
 * cancel key and no region hint, until onShow sees enough seconds pass. update shows it unlocked
 * at once. While unlocked, the right softkey returns to the game and key 5 opens region selection,
 * which calls update when it returns. The left softkey opens a PIN entry screen at any time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import miki.brass.shots.ShotsGame;

public final class DemoScreen extends BaseScreen {

    private ShotsGame shotsGame;

    private GameScreen game;
    public RecordSettings settings;
    /**
     * drawForeground overwrites slots 6, 8, 10 and 11 on each country draw; the array is static,
     * so every instance sees the last values written.
     */
    public static String demoTextCodes[] = new String[] { "In demo games every", "~30 sek.~ you will",
            "see this screen.", "To avoid it you",
            "have to obtain", "registration code in",
            "~Bosnia and Herz.~", "send sms to number",
            "~70000~", "with message text:",
            "~info af~", "cost is ~1.99 euro~,",
            "then you get code.", "please enter it",
            "choosing ~enter code~." };
    public static String demoTextDefault[] = new String[] { "In demo games every", "~30 sek.~ you will",
            "see this screen.", "To avoid it you", "have to obtain",
            "registration code.", "You can buy it at:",
            "~http://shop.example~", "Cost is ~2.19 $~,",
            "transaction is managed", "by ~Plimus~. After that",
            "please enter code", "choosing ~enter code~." };
    private String code;
    private Command infoTimer;
    private boolean paywalled;
    /**
     * Set by tick; onShow measures whole seconds from it.
     */
    private long demoStartTime = 0;
    private int demoLength;
    /**
     * Seconds of lock before onShow unlocks the screen. It grows by three on each unlock and is
     * never reset, so successive ticks on one instance wait more than 3, then 6, then 9 seconds.
     */
    private int nextWarning;

    public DemoScreen(ShotsGame game, GameScreen canvas,
                      RecordSettings settings, String code, Command infoTimer) {
        super(canvas);
        this.game = canvas;
        this.shotsGame = game;
        this.infoTimer = infoTimer;
        this.demoLength = 30;
        this.settings = settings;
        this.code = code;
        nextWarning = 3;
    }

    public final void drawBackground(Graphics g) {
    }

    public final void drawForeground(Graphics g) {

        canvas.getTextRenderer().altFont = game.getDefaultTextRenderer();

        Bounds r = GameScreen.getGameRect();
        String[] texts = null;
        String country = settings.getString("country", "other");
        if ("other".equals(country)) {
            texts = demoTextDefault;
        } else {
            // fill the country specific lines: name, number, message prefix and cost
            DemoScreen.demoTextCodes[6] = "~" + Strings.getCountryInfo(country)[0] + "~";
            DemoScreen.demoTextCodes[8] = "~" + Strings.getCountryInfo(country)[1];
            if (code != null) {
                DemoScreen.demoTextCodes[10] = "~" + Strings.getCountryInfo(country)[2] + code + "~";
            } else {
                // Without a code, the build tag completes the message text.
                DemoScreen.demoTextCodes[10] = "~" + Strings.getCountryInfo(country)[2] + game.getBuildTag() + "~";
            }
            DemoScreen.demoTextCodes[11] = "cost is ~" + Strings.getCountryInfo(country)[3] + "~,";
            texts = DemoScreen.demoTextCodes;
        }

        canvas.getTextRenderer().drawLines(g, r.x, r.y, r.width, r.height, texts, 18);

        // While locked, the bottom hint for the region key is left off, matching handleKey, which
        // ignores that key until the screen unlocks.
        if (paywalled) {
            return;
        }

        BitmapFont f = canvas.getWrappedTextRenderer();
        int h = f.getLineHeight();

        // Drawn one line up from the canvas bottom, nudged down a pixel.
        f.drawAligned(g, r.x, canvas.getHeight() - h + 1, r.width,
                h, "country", 18);

    }

    public final void tick() {
        game.clearPressedKeys();
        paywalled = true;
        demoStartTime = System.currentTimeMillis();
        infoTimer.play();
        game.setCurrentScene(this);
    }

    public final void update() {
        game.clearPressedKeys();
        paywalled = false;
        infoTimer.play();
        game.setCurrentScene(this);
    }

    public final void resetIdleTimeout() {
        game.setIdleTimeout(demoLength);
    }

    public final String getOkLabel() {
        return Strings.get("hascode");
    }

    public final void onLeftSoftKey() {
        PinScreen menuScreen = new PinScreen(shotsGame, game, code, this, infoTimer, 10);
        menuScreen.tick();
    }

    public final String getCancelLabel() {
        // Locked screens show no cancel label, and onRightSoftKey does nothing while locked.
        if (!paywalled) {
            return Strings.get("cancel");
        }
        return "";
    }

    public final void onRightSoftKey() {
        if (paywalled) {
            return;
        }
        game.setIdleTimeout(demoLength);
        game.resume();
        game.leave();
    }

    public final boolean isLocked() {
        return true;
    }

    public final boolean usesMappedKeys() {
        return false;
    }

    public final void handleKey(int key) {
        // mapKeyCode is applied here rather than through mapped keys, since usesMappedKeys returns
        // false.
        switch (GameScreen.mapKeyCode(key)) {
            case -7:
                onRightSoftKey();
                break;
            case -6:
                onLeftSoftKey();
                break;
            case -5:
            case '5':
                if (!paywalled) {
                    RegionScreen region = new RegionScreen(game, this, settings);
                    region.tick();
                }
                break;

        }
    }

    public final void onShow() {

        if (paywalled) {
            // Integer division floors to whole seconds. At 3999 ms dt is 3, which does not exceed
            // the initial threshold of 3, so the lock holds; at 4000 ms it unlocks.
            long dt = (System.currentTimeMillis() - demoStartTime) / 1000;
            if (dt > nextWarning) {
                nextWarning += 3;
            } else {
                return;
            }
            infoTimer.play();
            paywalled = false;
            canvas.repaint();
        }
    }
}
