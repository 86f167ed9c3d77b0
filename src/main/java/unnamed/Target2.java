/*
 * Timed badge placed in a slot. create picks a shared badge sprite and a base time by type, and
 * activate starts a countdown of charge * rate / 100 seconds. phase is the drawn frame: activate
 * sets it to 4 and advance counts it down to 0, where isReady holds. finish sets it to 5 and
 * advance counts it up to 10; paint skips phases 9 and above. setBadgeImage and setOffsets fill
 * static tables that paint reads, so they must run first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Target2 {
   private Sprite badge;
   private static Sprite[] badgeSprites = new Sprite[4];
   private static int[][] offsets;
   public int slot;
   public int type;
   private int baseTime;
   private int rate;
   private int charge;
   public boolean finishing;
   private boolean frozen;
   private long frozenAt;
   private long startTime;
   private int phase;

   private Target2(Sprite badge, int type, int baseTime, int rate) {
      this.badge = badge;
      // A slot of -1 keeps isRunning false until activate assigns one.
      this.slot = -1;
      this.type = type;
      this.baseTime = baseTime;
      this.rate = rate;
      this.phase = 0;
   }

   public static void setOffsets(int[][] table) {
      offsets = table;
   }

   public static void setBadgeImage(int index, Image image) {
      badgeSprites[index] = new Sprite(image, 24, 33);
   }

   /**
    * Types 0 to 3 get base times 4, 3, 2 and 4; any other type yields null. All targets of one
    * type share the same Sprite object.
    */
   public static Target2 create(int type, int rate) {
      switch(type) {
      case 0:
         return new Target2(badgeSprites[type], type, 4, rate);
      case 1:
         return new Target2(badgeSprites[type], type, 3, rate);
      case 2:
         return new Target2(badgeSprites[type], type, 2, rate);
      case 3:
         return new Target2(badgeSprites[type], type, 4, rate);
      default:
         return null;
      }
   }

   public final void activate(int slot) {
      this.slot = slot;
      this.charge = this.baseTime;
      this.finishing = false;
      this.startTime = System.currentTimeMillis();
      this.frozen = false;
      this.phase = 4;
   }

   private int remainingMillis() {
      // When frozen, elapsed time is measured up to frozenAt instead of now. With charge 4 and
      // rate 50 the budget is 1000 * 4 * 50 / 100 = 2000 ms, so after 500 ms this returns 1500; it
      // never goes below 0.
      int millis = (int)((!this.frozen?System.currentTimeMillis():this.frozenAt) - this.startTime);
      millis = 1000 * this.charge * this.rate / 100 - millis;
      if(millis < 0) {
         millis = 0;
      }

      return millis;
   }

   public final boolean isRunning() {
      return !this.frozen && this.remainingMillis() > 0 && this.slot >= 0 && this.phase < 15;
   }

   public final boolean isReady() {
      return this.isRunning() && this.phase == 0;
   }

   /**
    * Restarts the clock with charge 1, leaving 1000 * rate / 100 ms, for example 1 s at rate 100,
    * for the closing frames.
    */
   public final void finish() {
      this.startTime = System.currentTimeMillis();
      this.charge = 1;
      this.finishing = true;
      this.phase = 5;
   }

   public final void paint(Graphics g, int x, int y) {
      if (this.isRunning() && this.phase < 9) {
         // offsets is indexed by slot, so slot must be a valid row while running.
         this.badge.setPosition(x + offsets[this.slot][0], y + offsets[this.slot][1]);
         this.badge.setFrame(this.phase);
         this.badge.paint(g);
      }

   }

   public final void advance() {
      if(!this.finishing) {
         if(this.phase > 0) {
            --this.phase;
         }
      } else {
         if(this.phase < 10) {
            ++this.phase;
         }

      }
   }
}
