/*
 * Builds a tiled layer two cells larger than the playing area in each direction. Interior cells
 * alternate between tiles 1 and 2 as a checkerboard, and the outer ring uses tiles 3 to 6 for its
 * edges and 7 to 10 for its corners.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public final class Arena
   extends
   TiledLayer 
{
   public Arena (int width, int height, Image image, int tileSize)
   {
      super(width + 2, height + 2, image, tileSize, tileSize);

      // fill the arena

      int parity;

      for (int i=0; i<height; i++)
      {
         for (int j=0; j<width; j++)
         {
            if (i % 2 > 0)
            {
               parity = (j % 2 > 0) ? 0 : 1;
            }
            else
            {
               parity = (j % 2 == 0) ? 0 : 1;
            }

            // A cell gets tile 2 where row and column have the same parity and tile 1 otherwise,
            // so interior cell (0,0) gets 2 and (0,1) gets 1.
            setCell(j + 1, i + 1, (parity != 0) ? 1 : 2);
         }
      }

      // close the arena

      setCell(0, 0, 7);
      fillCells(1, 0, width, 1, 3);

      setCell(width + 1, 0, 8);
      fillCells(width + 1, 1, 1, height, 4);

      setCell(width + 1, height + 1, 10);
      fillCells(1, height + 1, width, 1, 5);

      setCell(0, height + 1, 9);
      fillCells(0, 1, 1, height, 6);
   }
}
