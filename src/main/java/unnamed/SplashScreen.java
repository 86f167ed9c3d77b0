/*
 * Shows a logo and credits for four seconds on a thread started by the constructor. It then hands
 * the display to the game canvas and, on first run, opens region selection with no demo screen to
 * return to.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class SplashScreen extends Canvas implements Runnable {

    private Thread thread;
    private Image logo;
    private Display display;
    private GameScreen game;
    private String version;

    public SplashScreen(Display display, MIDlet midlet, GameScreen g, String version) {
        setFullScreenMode(true);
        ImageCache cache = new ImageCache("/alex/sample/main/");
        this.logo = cache.loadImage("asplash");
        this.version = version;
        this.display = display;
        this.game = g;
        thread = new Thread(this);
        thread.start();
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The logo is centered, and the version and credit lines sit in the bottom 110 pixels.
        g.drawImage(logo, (getWidth() - logo.getWidth()) / 2, (getHeight() - logo.getHeight()) / 2, 0);
        BitmapFont f = game.getTextRenderer();
        f.drawAligned(g, 0, getHeight() - 110, getWidth(), 100, version, 18);
        BitmapFont.getSmallFontOf(f).drawAligned(g, 0, getHeight() - 90, getWidth(), 100,
                "Programming: Alex Sample", 18);
        BitmapFont.getSmallFontOf(f).drawAligned(g, 5, getHeight() - 80, getWidth() - 5, 100,
                "Testing: Nightowl", 18);
    }

    public final void run() {
        (new Command(game, "info")).play();
        display.setCurrent(this);

        try {
            // If the sleep is interrupted, the exception is printed and the switch to the game
            // happens early.
            Thread.sleep(4000);
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }


        display.setCurrent(game);
        game.display = display;
        game.clearPressedKeys();
        game.enter();
        // Released only after the display has moved to the game canvas.
        logo = null;
        String firsttime = game.getSettings().getString("firsttime", "yes");
        // A missing setting counts as first run; RegionScreen writes "no" once a region is chosen.
        if ("yes".equals(firsttime)) {
            RegionScreen region = new RegionScreen(game, null, game.getSettings());
            region.tick();
        }
        game.repaint();
    }
}
