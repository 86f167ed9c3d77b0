/*
 * Plays a bundled WAV sound, with optional vibration, for one game event. The first play() with
 * sound enabled starts a thread whose run() loads the player from a resource, then realizes and
 * starts it. Every later play() reuses that player directly on the calling thread. Sound and
 * vibration both check the game's settings on every call, and failures are swallowed so the caller
 * is never interrupted.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class Command implements Runnable {
    
    private Player player;
    private String soundPath;
    private GameScreen game;
    private Thread thread;
    /**
     * This is the duration passed to vibrate. The first constructor sets -1, and any value of 0 or
     * below disables vibration, because both paths test for a positive value.
     */
    private int vibrateMillis;
    private static Hashtable cache = new Hashtable();

    public Command(GameScreen game, String name) {
        soundPath = "/miki/brass/core/util/audio/" + name;
        this.game = game;
        thread = null;
        player = null;
        vibrateMillis = -1;
    }
    
    public Command(GameScreen game, String name, int vibra) {
        soundPath = "/miki/brass/core/util/audio/" + name;
        this.game = game;
        thread = null;
        player = null;
        vibrateMillis = vibra;
    }
    
    /**
     * With isPathAbsolute the name is used as the full resource path. ".wav" is still appended at
     * load time, so callers pass the name without the extension.
     */
    public Command(GameScreen game, String name, int vibra, boolean isPathAbsolute) {
        if(isPathAbsolute) soundPath = name;
        else soundPath = "/miki/brass/core/util/audio/" + name;
        this.game = game;
        thread = null;
        player = null;
        vibrateMillis = vibra;
    }
    
    private static Player createPlayer(String name) throws IOException, MediaException {
        if(cache.containsKey(name)) return (Player) cache.get(name);
        else {
            // name.getClass() is String.class, so the resource is resolved through that class; the
            // leading slash makes the path absolute.
            InputStream stream = name.getClass().getResourceAsStream(name);
            return Manager.createPlayer(stream, "audio/x-wav");
        }
    }
    
    private void loadPlayer() {
        try {
            player = createPlayer(soundPath + ".wav");
        } catch(IOException e) {
        } catch(MediaException e) {
        }
    }

    /**
     * thread is never reset to null, so at most one thread is ever started per Command. If sound
     * is off on the first call, no thread starts and only vibration can happen, until a later call
     * made with sound on.
     */
    public final void play() {
        if(thread == null && isSoundEnabled()) {
            thread = new Thread(this);
            thread.start();
        } else {
            try {
                if(player != null && isSoundEnabled()) {
                    player.start();
                }
                if(vibrateMillis > 0 && isVibraEnabled()) {
                    game.display.vibrate(vibrateMillis);
                }
            } catch(Exception e) {}
        }
    }
    
    public final void run() {
        try {
            // Realizing a player can block, so it happens on this thread. Any failure, including a
            // player left null by loadPlayer, is caught below, and that also skips the vibration.
            if(player == null && isSoundEnabled()) {
                loadPlayer();
                player.realize();
                player.start();
            }
            if(vibrateMillis > 0 && isVibraEnabled()) {
                game.display.vibrate(vibrateMillis);
            }
        } catch(Exception e) {
        }
    }
    
    private boolean isSoundEnabled() {
        if(game.getSettings() != null) {
            // A missing key defaults to 1, so sound is on unless the stored value is 0 or less.
            // With no settings object at all, sound is also on.
            return game.getSettings().getInt("sound", 1) > 0;
        } else return true;
    }
    
    private boolean isVibraEnabled() {
        if(game.getSettings() != null) {
            return game.getSettings().getInt("vibra", 1) > 0;
        } else return true;
    }
}
