/*
 * Abstract drawable that reports its size and paints itself at x, y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Renderable
{
   public abstract int getWidth ();
   public abstract int getHeight ();

   public abstract void paint (Graphics graphics, int x, int y);
}
