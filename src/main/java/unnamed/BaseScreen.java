package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen
   implements
   GameEvents
{
   /**
    * Null when made with the no-arg constructor; repaintScreen and the default onRightSoftKey and
    * onLeftSoftKey then cannot be used.
    */
   public GameScreen canvas;

   public BaseScreen ()
   {
      canvas = null;
   }

   public BaseScreen (GameScreen game)
   {
      canvas = game;
   }

   public final void repaintScreen ()
   {
      canvas.repaint();
   }

   public abstract void drawBackground (Graphics graphics);
   public abstract void drawForeground (Graphics graphics);

   public String getCancelLabel ()
   {
      return Strings.get("cancel");
   }

   public String getOkLabel ()
   {
      return Strings.get("ok");
   }

   public boolean usesMappedKeys ()
   {
      return true;
   }

   public void handleKey (int keyCode)
   {
      // do nothing
   }

   public void onRightSoftKey ()
   {
      canvas.clearScene();
   }

   public void onLeftSoftKey ()
   {
      canvas.clearScene();
   }

   public boolean isLocked ()
   {
      return false;
   }

   public void tick ()
   {
      // do nothing
   }

   /**
    * By default an update is one tick.
    */
   public void update ()
   {
      tick();
   }

   public void onShow ()
   {
      // do nothing here
   }
}
