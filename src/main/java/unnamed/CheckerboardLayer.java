/*
 * Builds a tiled board whose interior alternates tiles 1 and 2 and is ringed by a one-cell frame.
 * The frame's corner tiles 7, 8, 10 and 9 run clockwise from the top-left, with edge tiles 3 on
 * top, 4 on the right, 5 on the bottom and 6 on the left.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public final class CheckerboardLayer extends TiledLayer {

    public CheckerboardLayer(int tilesX, int tilesY, Image tiles,
                             int tileSize) {
        super(tilesX + 2, tilesY + 2, tiles, tileSize, tileSize);
        for (int y = 0; y < tilesY; y++) {
            for (int x = 0; x < tilesX; x++) {
                final boolean evenX = (x % 2 == 0);
                final boolean darkY = (y % 2 > 0);
                // A cell is dark exactly when x + y is even: cell (0,0) gets tile 2, while (1,0)
                // and (0,1) get tile 1.
                final boolean darkByDefault = (darkY ? !evenX : evenX);
                int tileIndex = darkByDefault ? 2 : 1;
                setCell(x + 1, y + 1, tileIndex);
            }
        }
        setCell(0, 0, 7);
        fillCells(1, 0, tilesX, 1, 3);
        setCell(tilesX + 1, 0, 8);
        fillCells(tilesX + 1, 1, 1, tilesY, 4);
        setCell(tilesX + 1, tilesY + 1, 10);
        fillCells(1, tilesY + 1, tilesX, 1, 5);
        setCell(0, tilesY + 1, 9);
        fillCells(0, 1, 1, tilesY, 6);
    }

}
