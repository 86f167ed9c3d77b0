package unnamed;

/**
 * A rectangle: top-left corner, width and height.
 */
public final class Bounds
{
   public int x, y, width, height;

   public Bounds (int x, int y, int width, int height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }
}
