/*
 * Builds one wave of enemies for ArcherGame, picking the enemy type from max modulo 7 so waves
 * cycle through seven kinds. Each branch loads a sheet through ImageCache and makes a template
 * Sprite. It then adds one enemy per row of the matching spawn table to toAdd, giving each enemy
 * its own copy of the template so their frames and positions stay independent. The public tables
 * basePointX and projectilePoints are read by ScorpioEnemy and AppleDogEnemy while those enemies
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
    public static int[] basePointX = new int[] {4, 4, 4, -4, -4, -4};
    /**
     * AppleDogEnemy indexes this by its step (0 to 6) to jitter its first sprite; every y offset
     * is 0, so only x moves.
     */
    public static int[][] projectilePoints = new int[][] {{0, 0}, {0, 0}, {1, 0}, {-1, 0}, {-1, 0}, {2, 0}, {1, 0}};
    /**
     * Rows are {x, y, speed}, and the third column becomes BalloonEnemy's speed (0 or 1).
     */
    private static int[][] explodingSpawns = new int[][] {{80, 10, 0}, {120, 30, 0}, {160, 50, 1}, {200, 30, 0}, {70, 110, 0}, {110, 120, 1}, {175, 150, 0}, {200, 145, 0}};
    /**
     * Rows are {x, y}. Table names don't match their users: joyrideSpawns feeds WheelEnemy,
     * skullSpawns GhostEnemy, shooterSpawns RavenEnemy, tankSpawns ScorpioEnemy and scorpioSpawns
     * AppleDogEnemy.
     */
    private static int[][] joyrideSpawns = new int[][] {{200, 14}, {170, 41}, {140, 89}, {190, 115}, {160, 144}, {200, 173}};
    private static int[][] shooterSpawns = new int[][] {{200, 10}, {160, 55}, {190, 85}, {155, 140}, {200, 165}, {165, 195}};
    private static int[][] skullSpawns = new int[][] {{200, 12}, {180, 53}, {190, 91}, {190, 119}, {170, 151}, {200, 179}};
    private static int[][] scorpioSpawns = new int[][] {{200, 13}, {100, 48}, {190, 85}, {80, 127}, {180, 150}, {70, 189}};
    private static int[][] tankSpawns = new int[][] {{200, 12}, {180, 53}, {190, 82}, {185, 119}, {165, 151}, {200, 179}};
    /**
     * Feeds SpiderEnemy, whose second column is taken as maxY rather than a start y.
     */
    private static int[][] bouncySpawns = new int[][] {{200, 194}, {180, 95}, {160, 132}, {140, 210}, {120, 170}, {100, 180}, {80, 140}};

    /**
     * Returns the number of enemies added, and index is passed unchanged as each enemy's viewWidth
     * argument. For example, max 9 gives 9 % 7 = 2, which adds six GhostEnemy objects from
     * skullSpawns and returns 6. A negative max gives a negative remainder in Java, so no branch
     * matches and nothing is added.
     */
    public final int spawnWave(ArcherGame target, ImageCache imageCache, Vector toAdd, int index, int max) {
        int index1;
        int index2;
        if ((index1 = max % 7) == 0) {
            Sprite sprite = new Sprite(imageCache.loadImage("balloons"), 13, 30);
            for (index2 = 0; index2 < explodingSpawns.length; ++index2) {
                toAdd.addElement(
                    new BalloonEnemy(
                        this, target,
                        explodingSpawns[index2][0], explodingSpawns[index2][1], explodingSpawns[index2][2],
                        index, new Sprite(sprite)));
            }
            return explodingSpawns.length;
        } else if (index1 == 1) {
            Sprite sprite = new Sprite(imageCache.loadImage("wheel"), 22, 31);
            // One image is shared by every wheel in the wave rather than copied.
            Image image = imageCache.loadImage("arrowhalf");
            for (index2 = 0; index2 < joyrideSpawns.length; ++index2) {
                toAdd.addElement(
                    new WheelEnemy(
                        this, target,
                        joyrideSpawns[index2][0], joyrideSpawns[index2][1],
                        index, new Sprite(sprite), image));
            }
            return joyrideSpawns.length;
        } else if (index1 == 2) {
            Sprite sprite = new Sprite(imageCache.loadImage("ghost"), 20, 32);
            for (index2 = 0; index2 < skullSpawns.length; ++index2) {
                toAdd.addElement(
                    new GhostEnemy(
                        this, target,
                        skullSpawns[index2][0], skullSpawns[index2][1],
                        index, new Sprite(sprite)));
            }
            return skullSpawns.length;
        } else if (index1 == 3) {
            Sprite sprite = new Sprite(imageCache.loadImage("raven"), 35, 37);
            for (index2 = 0; index2 < shooterSpawns.length; ++index2) {
                toAdd.addElement(
                    new RavenEnemy(
                        this, target,
                        shooterSpawns[index2][0], shooterSpawns[index2][1],
                        index, new Sprite(sprite)));
            }
            return shooterSpawns.length;
        } else if (index1 == 4) {
            Sprite sprite = new Sprite(imageCache.loadImage("scorpio"), 25, 20);
            for (index2 = 0; index2 < tankSpawns.length; ++index2) {
                toAdd.addElement(
                    new ScorpioEnemy(
                        this, target,
                        tankSpawns[index2][0], tankSpawns[index2][1],
                        index, new Sprite(sprite)));
            }
            return tankSpawns.length;
        } else if (index1 == 5) {
            Sprite sprite1 = new Sprite(imageCache.loadImage("apple"), 10, 10);
            Sprite sprite2 = new Sprite(imageCache.loadImage("dog"), 44, 21);
            for (index2 = 0; index2 < scorpioSpawns.length; ++index2) {
                toAdd.addElement(
                    new AppleDogEnemy(
                        this, target,
                        scorpioSpawns[index2][0], scorpioSpawns[index2][1],
                        index, new Sprite(sprite1), new Sprite(sprite2)));
            }
            return scorpioSpawns.length;
        } else if (index1 == 6) {
            Sprite sprite = new Sprite(imageCache.loadImage("spider"), 13, 13);
            for (index2 = 0; index2 < bouncySpawns.length; ++index2) {
                toAdd.addElement(
                    new SpiderEnemy(
                        this, target,
                        bouncySpawns[index2][0], bouncySpawns[index2][1],
                        index, new Sprite(sprite)));
            }
            return bouncySpawns.length;
        } else {
            return 0;
        }
    }
}
