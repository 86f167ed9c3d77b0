/*
 * Draws and animates a bow actor that moves up and down and fires arrows. shoot starts a firing
 * animation and takes a reusable arrow from a shared vector. update then advances the frame each
 * tick and releases that arrow at frame 11. paint and hits place the single bow sprite at
 * different coordinates, so each sets its position before using it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bow implements Actor {
    private ArcherGame stage;
    
    public int posX;
    public int posY;
    private int maxY;
    
    private int frame;
    private Sprite bowSprite;
    private Sprite arrowSprite;
    private boolean shooting;
    private Arrow currentArrow;
    
    public Bow(ArcherGame stage,
            int x, int y, int maxY, ImageCache images) {
        this.stage = stage;
        this.posX = x;
        this.posY = y;
        this.maxY = maxY;
        this.frame = 0;
        
        Image img = images.loadImage("archer");
        this.bowSprite = new Sprite(img, 45, 45);
        this.bowSprite.setPosition(-45, -45);
        img = images.loadImage("arrow");
        this.arrowSprite = new Sprite(img, img.getWidth(), img.getHeight());
        this.shooting = false;
    }
    
    public int getLayer() {
        return 1;
    }
    
    /**
     * Reuses the first arrow whose isAvailable is true, and creates one from a copy of the arrow
     * sprite only when none is free, so the vector grows only when every arrow in it is busy.
     */
    private Arrow findArrow(Vector arrows) {
        Enumeration iter = arrows.elements();
        while (iter.hasMoreElements()) {
            Arrow tmp = (Arrow) iter.nextElement();
            if (tmp.isAvailable())
                return tmp;
        }
        
        Arrow arrow = new Arrow(stage,
                new Sprite(arrowSprite), maxY);
        arrows.addElement(arrow);
        return arrow;
    }
    
    public Arrow shoot(Vector arrows) {
        // Returns null while a shot is still animating, so no second shot starts until update
        // clears the flag.
        if (shooting)
            return null;
        this.shooting = true;
        this.frame = 2;
        
        this.currentArrow = findArrow(arrows);
        this.currentArrow.launch();
        return this.currentArrow;
    }
    
    public void paint(Graphics g, int xOff, int yOff) {
        this.bowSprite.setFrame(frame);
        this.bowSprite.setPosition(xOff + posX, yOff + posY);
        this.bowSprite.paint(g);
    }
    
    public boolean hits(SpriteItem actor) {
        // Tests at the unshifted position, unlike paint, and checks pixels rather than bounding
        // boxes.
        this.bowSprite.setPosition(this.posX, this.posY);
        if (this.bowSprite.collidesWith(
                actor.getSpriteAtPosition(), true)) {
            return true;
        }
        return false;
    }
    
    public void moveBy(int yMove) {
        // Keeps the 45-pixel bow inside 0..maxY-45; for example, a maxY of 240 caps posY at 195.
        this.posY += yMove;
        if (posY < 0)
            posY = 0;
        if (posY > maxY - 45)
            posY = maxY - 45;
    }
    
    public void update() {
        if (shooting) {
            this.frame++;
            // After shoot sets frame 2, the frames run 3 to 12, and reaching 12 ends the shot and
            // returns to frame 0.
            if (this.frame > 11) {
                this.frame = 0;
                this.shooting = false;
            }
            
            // With integer division the arrow is released at posX + 21 and posY + 15, since 45/2 -
            // 15/2 is 22 - 7.
            if (this.frame == 11) {
                // Process the shot.
                currentArrow.release(posX + 21, posY + 45/2 - 15/2);
            }
        } else {
            this.frame = 0;
        }
    }
}
