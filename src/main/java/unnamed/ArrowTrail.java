/*
 * Draws the remaining arrows as a row of images whose width comes from a fixed capacity, while the
 * public length field holds the current count.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ArrowTrail extends Renderable {
	// number of arrows left
	public int length;
	private Image tail;
	private int tailCount;
	private int direction;
	private boolean mirrored;

	public ArrowTrail(Image tail_, int length_, int direction_, boolean mirrored_) {
		tail = tail_;
		tailCount = length_;
		length = 0;
		direction = direction_;
		mirrored = mirrored_;
	}

	public final int getLength() {
		// A negative count reads as 0.
		return (length >= 0) ? length : 0;
	}

	/**
	 * Draw the remaining arrows
	 */
	public final void paint(Graphics g, int x, int y) {
		// When mirrored, one is added so that either loop draws exactly length images. Without
		// mirroring, one fewer is drawn.
		int c = mirrored ? length + 1 : length;

		// Fill from left to right
		if (direction == 0) {
			for (int i = 0; i < c - 1; i++) {
				g.drawImage(tail, x + i * (tail.getWidth() + 2), y, 0);
			}
		}
		// Fill from right to left
		else {
			int w = getWidth();
			for (int i = 1; i < c; i++) {
				g.drawImage(tail, x + w - (i * (tail.getWidth() + 2)), y, 0);
			}
		}
	}

	public final int getWidth() {
		// Each image takes its own width plus a 2-pixel gap, with no gap after the last. Example:
		// 5 images 8 pixels wide give 48.
		return (tailCount* (tail.getWidth() + 2)) - 2;
	}

	public final int getHeight() {
		return tail.getHeight();
	}
}
