/*
 * Builds one wave of enemies for ArcherGame, picking the enemy type from level modulo 7 so waves
 * cycle through seven kinds. Each branch loads a sheet through ImageCache and makes a template
 * Sprite. It then adds one enemy per row of the matching spawn table to toAdd, giving each enemy
 * its own copy of the template so their frames and positions stay independent. The public tables
 * scorpioBob and appleJitter are read by ScorpioEnemy and AppleDogEnemy while those enemies
 * move.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EnemySpawner {
    /**
     * ScorpioEnemy adds these to y, cycling by t % 6: three steps of +4 and then three of -4. The
     * scorpion drops 12 pixels and returns, with no net drift over a cycle.
     */
    public static int[] scorpioBob = new int[] {4, 4, 4, -4, -4, -4};
    /**
     * AppleDogEnemy indexes this by its step (0 to 6) to jitter its first sprite; every y offset
     * is 0, so only x moves.
     */
    public static int[][] appleJitter = new int[][] {{0, 0}, {0, 0}, {1, 0}, {-1, 0}, {-1, 0}, {2, 0}, {1, 0}};
    /**
     * Rows are {x, y, speed}, and the third column becomes BalloonEnemy's speed (0 or 1).
     */
    private static int[][] balloonSpawns = new int[][] {{80, 10, 0}, {120, 30, 0}, {160, 50, 1}, {200, 30, 0}, {70, 110, 0}, {110, 120, 1}, {175, 150, 0}, {200, 145, 0}};
    /**
     * Rows are {x, y}.
     */
    private static int[][] wheelSpawns = new int[][] {{200, 14}, {170, 41}, {140, 89}, {190, 115}, {160, 144}, {200, 173}};
    private static int[][] ravenSpawns = new int[][] {{200, 10}, {160, 55}, {190, 85}, {155, 140}, {200, 165}, {165, 195}};
    private static int[][] ghostSpawns = new int[][] {{200, 12}, {180, 53}, {190, 91}, {190, 119}, {170, 151}, {200, 179}};
    private static int[][] appleDogSpawns = new int[][] {{200, 13}, {100, 48}, {190, 85}, {80, 127}, {180, 150}, {70, 189}};
    private static int[][] scorpioSpawns = new int[][] {{200, 12}, {180, 53}, {190, 82}, {185, 119}, {165, 151}, {200, 179}};
    /**
     * Feeds SpiderEnemy, whose second column is taken as maxY rather than a start y.
     */
    private static int[][] spiderSpawns = new int[][] {{200, 194}, {180, 95}, {160, 132}, {140, 210}, {120, 170}, {100, 180}, {80, 140}};

    /**
     * Returns the number of enemies added, and viewWidth is passed unchanged to each enemy. For
     * example, level 9 gives 9 % 7 = 2, which adds six GhostEnemy objects from ghostSpawns and
     * returns 6. A negative level gives a negative remainder in Java, so no branch matches and
     * nothing is added.
     */
    public final int spawnWave(ArcherGame game, ImageCache imageCache, Vector toAdd, int viewWidth, int level) {
        int kind;
        int i;
        if ((kind = level % 7) == 0) {
            Sprite sprite = new Sprite(imageCache.loadImage("balloons"), 13, 30);
            for (i = 0; i < balloonSpawns.length; ++i) {
                toAdd.addElement(
                    new BalloonEnemy(
                        game,
                        balloonSpawns[i][0], balloonSpawns[i][1], balloonSpawns[i][2],
                        viewWidth, new Sprite(sprite)));
            }
            return balloonSpawns.length;
        } else if (kind == 1) {
            Sprite sprite = new Sprite(imageCache.loadImage("wheel"), 22, 31);
            // One image is shared by every wheel in the wave rather than copied.
            Image image = imageCache.loadImage("arrowhalf");
            for (i = 0; i < wheelSpawns.length; ++i) {
                toAdd.addElement(
                    new WheelEnemy(
                        game,
                        wheelSpawns[i][0], wheelSpawns[i][1],
                        viewWidth, new Sprite(sprite), image));
            }
            return wheelSpawns.length;
        } else if (kind == 2) {
            Sprite sprite = new Sprite(imageCache.loadImage("ghost"), 20, 32);
            for (i = 0; i < ghostSpawns.length; ++i) {
                toAdd.addElement(
                    new GhostEnemy(
                        game,
                        ghostSpawns[i][0], ghostSpawns[i][1],
                        viewWidth, new Sprite(sprite)));
            }
            return ghostSpawns.length;
        } else if (kind == 3) {
            Sprite sprite = new Sprite(imageCache.loadImage("raven"), 35, 37);
            for (i = 0; i < ravenSpawns.length; ++i) {
                toAdd.addElement(
                    new RavenEnemy(
                        game,
                        ravenSpawns[i][0], ravenSpawns[i][1],
                        viewWidth, new Sprite(sprite)));
            }
            return ravenSpawns.length;
        } else if (kind == 4) {
            Sprite sprite = new Sprite(imageCache.loadImage("scorpio"), 25, 20);
            for (i = 0; i < scorpioSpawns.length; ++i) {
                toAdd.addElement(
                    new ScorpioEnemy(
                        game,
                        scorpioSpawns[i][0], scorpioSpawns[i][1],
                        viewWidth, new Sprite(sprite)));
            }
            return scorpioSpawns.length;
        } else if (kind == 5) {
            Sprite sprite1 = new Sprite(imageCache.loadImage("apple"), 10, 10);
            Sprite sprite2 = new Sprite(imageCache.loadImage("dog"), 44, 21);
            for (i = 0; i < appleDogSpawns.length; ++i) {
                toAdd.addElement(
                    new AppleDogEnemy(
                        game,
                        appleDogSpawns[i][0], appleDogSpawns[i][1],
                        viewWidth, new Sprite(sprite1), new Sprite(sprite2)));
            }
            return appleDogSpawns.length;
        } else if (kind == 6) {
            Sprite sprite = new Sprite(imageCache.loadImage("spider"), 13, 13);
            for (i = 0; i < spiderSpawns.length; ++i) {
                toAdd.addElement(
                    new SpiderEnemy(
                        game,
                        spiderSpawns[i][0], spiderSpawns[i][1],
                        viewWidth, new Sprite(sprite)));
            }
            return spiderSpawns.length;
        } else {
            return 0;
        }
    }
}
