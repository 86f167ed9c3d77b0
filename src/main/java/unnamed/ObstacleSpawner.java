/*
 * Builds the target set for one obstacle kind. spawnObjects loads the kind's image through the
 * ImageCache and makes a template Sprite cut into fixed-size frames. It then appends one target
 * per row of that kind's position table, each target holding its own copy of the template. The
 * public offset tables are read by the targets every tick, indexed by their own frame counters:
 * SunflowerTarget follows pathOffsets, EggTarget tests hits against eggOffsets, and BirdTarget
 * places its envelope with birdOffsets.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ObstacleSpawner {

    /**
     * Holds 24 x/y offsets from a sunflower target's origin, one per frame from 0 to 23.
     * SunflowerTarget wraps its frame after 23, so the row count and that limit must change
     * together.
     */
    private static int[][] pathOffsets = {
        { 1, 35},{ 4, 35},{ 8, 36},{12, 38},{13, 37},
        {17, 36},{22, 38},{25, 36},{28, 36},{31, 37},
        {35, 35},{39, 36},{40, 33},{42, 29},{45, 25},
        {45, 20},{43, 11},{37,  2},{20, -3},{10,  1},
        { 0, 12},{-2, 18},{-3, 24},{ 0, 28}
    };

    /**
     * Has one row per egg frame from 0 to 5: the smallest and largest vertical distance below the
     * egg's top at which a shot counts as a hit. For example, in frame 2 a shot with yRel from 0
     * to 13 hits.
     */
    public static int[][] eggOffsets = {
        { 8, 23},
        { 3, 19},
        { 0, 13},
        { 0, 12},
        { 6, 19},
        {11, 23}
    };

    /**
     * Gives the envelope's offset from the bird's position, one row for each of BirdTarget's
     * frames 0 to 9.
     */
    public static int[][] birdOffsets = {
        { 8, 21},
        { 7, 21},
        { 7, 20},
        { 8, 19},
        { 8, 19},
        { 8, 19},
        { 7, 22},
        { 7, 23},
        { 7, 22},
        { 7, 21}
    };

    /**
     * Each row is the starting x and y of one target; the number of rows is the number of targets
     * spawned and the value returned.
     */
    private static int[][] ballPositions = {
        { 50, 20},
        { 75, 170},
        { 100, 60},
        { 125, 140},
        { 150, 110},
        { 175, 35},
        { 200, 190}
    };

    private static int[][] flowerPositions = {
        {180, 27},
        {130, 52},
        {80, 36},
        {75, 105},
        {120, 91},
        { 185, 102},
        {130, 129},
        {190, 137},
        {160, 165},
        {90, 172}
    };

    private static int[][] dogPositions = {
        {200, 12},
        {180, 53},
        {190, 91},
        {190, 119},
        {170, 151},
        {200, 179}
    };

    private static int[][] candlePositions = {
        {132, 46},
        {156, 38},
        {190, 43},
        {203, 64},
        {199, 104},
        {177, 131},
        {156, 145},
        {132, 160},
        {108, 38},
        { 74, 43},
        { 61, 64},
        { 65, 104},
        { 87, 131},
        {108, 145}
    };

    private static int[][] eggPositions = {
        {200, 12},
        {180, 55},
        {190, 84},
        {185, 125},
        {165, 159},
        {200, 177},
        {140, 30},
        {100, 63},
        {110, 98},
        {120, 136},
        {114, 170}
    };

    private static int[][] sunflowerPositions = {
        {140, 8},
        {50, 25},
        {90, 71},
        {155, 60},
        {47, 111},
        {148, 148},
        {60, 163}
    };

    private static int[][] birdPositions = {
        {155, 5},
        {200, 20},
        {160, 75},
        {190, 105},
        {155, 140},
        {200, 165},
        {165, 195}
    };

    /**
     * The kind is levelNumber modulo 7, so 7 and 14 behave like 0. A negative levelNumber leaves a
     * negative remainder, matches no branch, adds nothing and returns 0. Targets are appended, so
     * anything already in targets stays.
     */
    public final int spawnObjects(HooliganScreen scr, ImageCache cache,
                                   Vector targets, int area, int levelNumber) {
        int kind = levelNumber % 7;
        if (kind == 0) {
            Image image = cache.loadImage("ball");
            // A MIDP Sprite built with a frame size cuts the image into cells of that size, and
            // the image dimensions must be whole multiples of it. new Sprite(orig) gives each
            // target its own frame, position and transform.
            Sprite orig = new Sprite(image, 18, 18);
            for (int i = 0; i < ballPositions.length; i++)
                targets.addElement(new BallTarget(scr,
                        ballPositions[i][0], ballPositions[i][1],
                        area, new Sprite(orig)));
            return ballPositions.length;
        } else

        if (kind == 1) {
            Image image = cache.loadImage("flower");
            Sprite orig = new Sprite(image, 30, 27);
            for (int i = 0; i < flowerPositions.length; i++)
                targets.addElement(new FlowerTarget(scr,
                        flowerPositions[i][0], flowerPositions[i][1],
                        area, new Sprite(orig)));
            return flowerPositions.length;
        } else

        if (kind == 2) {
            Image image = cache.loadImage("dog");
            Sprite orig = new Sprite(image, 44, 21);
            for (int i = 0; i < dogPositions.length; i++)
                targets.addElement(new DogTarget(scr,
                        dogPositions[i][0], dogPositions[i][1],
                        area, new Sprite(orig)));
            return dogPositions.length;
        } else

        if (kind == 3) {
            Image image = cache.loadImage("candle");
            Sprite orig = new Sprite(image, 11, 38);
            for (int i = 0; i < candlePositions.length; i++)
                targets.addElement(new CandleTarget(scr,
                        candlePositions[i][0], candlePositions[i][1],
                        area, new Sprite(orig)));
            return candlePositions.length;
        } else

        if (kind == 4) {
            Image image = cache.loadImage("egg");
            Sprite orig = new Sprite(image, 25, 25);
            for (int i = 0; i < eggPositions.length; i++)
                targets.addElement(new EggTarget(scr,
                        eggPositions[i][0], eggPositions[i][1],
                        area, new Sprite(orig)));
            return eggPositions.length;
        } else

        if (kind == 5) {
            Image image = cache.loadImage("beeround");
            Sprite orig = new Sprite(image, 30, 25);
            // The sunflower image goes to each target as a plain Image for the stem; the animated
            // sprite comes from the beeround image.
            Image flower = cache.loadImage("sunflower");
            for (int i = 0; i < sunflowerPositions.length; i++)
                targets.addElement(new SunflowerTarget(scr,
                        sunflowerPositions[i][0], sunflowerPositions[i][1],
                        area, new Sprite(orig), flower));
            return sunflowerPositions.length;
        } else

        if (kind == 6) {
            Image image = cache.loadImage("bird");
            // Birds get two sprites: the bird itself, and the envelope, which is passed on as the
            // Target's own sprite.
            Sprite bird = new Sprite(image, 35, 35);
            Sprite orig = new Sprite(cache.loadImage("envelope"), 17, 12);
            for (int i = 0; i < birdPositions.length; i++)
                targets.addElement(new BirdTarget(scr,
                        birdPositions[i][0], birdPositions[i][1],
                        area, new Sprite(bird), new Sprite(orig)));
            return birdPositions.length;
        }

        return 0;
    }

    public static int[][] getPathOffsets() {
        return pathOffsets;
    }
}
