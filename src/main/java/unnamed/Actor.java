/*
 * Contract for scene objects that paint at an offset, update each tick, and report a layer.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Actor
{
	public void paint(Graphics g, int ex, int ey);
	public void update();
	public int getLayer();
}
