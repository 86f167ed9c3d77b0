/*
 * Yes/no question screen shared as a single instance. It draws the localized "question" text in
 * the text rectangle, using the controller's default text renderer as altFont, and "extquest" in
 * the game rectangle. Its soft-key labels are "yes" and "no"; onRightSoftKey clears the
 * controller's scene and onLeftSoftKey calls onDispose.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Navigator extends BaseScreen {
   private static Navigator instance = null;
   private GameScreen controller;

   private Navigator(GameScreen gameScreen) {
      super(gameScreen);
      this.controller = gameScreen;
   }

   public final boolean isLocked() {
      return false;
   }

   public final void drawBackground(Graphics g) {
      Bounds rect = GameScreen.getStatusRect();
      canvas.getTextRenderer().altFont = this.controller.getDefaultTextRenderer();
      canvas.getTextRenderer().drawAligned(g, rect.x, rect.y, rect.width, rect.height, Strings.get("question"), 18);
   }

   public final void drawForeground(Graphics g) {
      Bounds rect = GameScreen.getGameRect();
      canvas.getTextRenderer().drawAligned(g, rect.x, rect.y, rect.width, rect.height, Strings.get("extquest"), 18);
   }

   /**
    * The instance is built on the first call only, so it keeps the first GameScreen as controller
    * even if a later call passes a different one.
    */
   public static void show(GameScreen gameScreen) {
      if(instance == null) {
         instance = new Navigator(gameScreen);
      }

      gameScreen.setCurrentScene(instance);
   }

   public final String getCancelLabel() {
      return Strings.get("no");
   }

   public final void onRightSoftKey() {
      this.controller.clearScene();
   }

   public final String getOkLabel() {
      return Strings.get("yes");
   }

   public final void onLeftSoftKey() {
      this.controller.onDispose();
   }
}
