/*
 * Collects a fixed-length numeric code, entered by choosing digit items in the menu or by pressing
 * the phone's digit keys, and shows it with '?' in place of digits not yet typed. Every digit
 * passes through onAction, which appends it until codeLength is reached and then passes the code
 * and the expected answer to RecordSettings.activate. A rejected code shows an error text and
 * starts over. An accepted one plays the callback, clears the controller's scene and overlay and
 * leaves. The screen is its own menu handler, so menu selections come back into onAction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import miki.brass.shots.ShotsGame;

public final class PinScreen extends Menu2 implements MenuListener {
   private GameScreen controller;
   /**
    * Digits typed so far; onAction never lets it grow past codeLength.
    */
   private String input;
   /**
    * Passed with the input to activate; this class never compares the two itself.
    */
   private String answer;
   private Command callback;
   /**
    * Its settings take precedence over the controller's when validating.
    */
   private DemoScreen host;
   private int codeLength;

   /**
    * Each digit item's name equals its label, so onAction receives the digit string itself. The
    * back item has the name "back" and a localized label. The text starts fully padded: 4 digits
    * give "????".
    */
   public PinScreen(ShotsGame shotsGame, GameScreen controller, String answer, DemoScreen host, Command callback, int digits) {
      super((MenuListener)null, "");
      // Sends menu selections back into this object's onAction.
      this.handler = this;
      this.controller = controller;
      this.answer = answer;
      this.host = host;
      this.callback = callback;
      this.codeLength = digits;
      this.input = "";
      this.text = this.padInput("", digits);
      this.addItem("0", "0");
      this.addItem("1", "1");
      this.addItem("2", "2");
      this.addItem("3", "3");
      this.addItem("4", "4");
      this.addItem("5", "5");
      this.addItem("6", "6");
      this.addItem("7", "7");
      this.addItem("8", "8");
      this.addItem("9", "9");
      this.addItem(Strings.get("back"), "back");
   }

   // Fills the missing digits of the code with '?'.
   private static String padInput(String input, int digits) {
      // Input already at or past digits is returned unchanged; "12" with 4 digits gives "12??".
      StringBuffer buffer = new StringBuffer(input);

      for(int length = input.length(); length < digits; ++length) {
         buffer.append('?');
      }

      return buffer.toString();
   }

   public final void tick() {
      this.controller.setCurrentScene(this);
   }

   public final String getCancelLabel() {
      return Strings.get("cancel");
   }

   /**
    * Reached from the soft keys in handleKey; when a host is present it only calls host.update,
    * otherwise it goes back to the game.
    */
   public final void onRightSoftKey() {
      if(this.host != null) {
         this.host.update();
      } else {
         this.controller.clearScene();
      }

   }

   public final String getOkLabel() {
      return null;
   }

   public final void onLeftSoftKey() {
   }

   /**
    * The code line is drawn below the prompt at y + 2 * height - 5. In screen modes other than 0
    * and 2, the prompt box is 5 pixels shorter and the code line sits 20 pixels higher.
    */
   public final void drawBackground(Graphics g) {
      Bounds rect = GameScreen.getStatusRect();
      if(canvas.getScreenMode() == 0 || canvas.getScreenMode() == 2) {
         canvas.getTextRenderer().drawAligned(g, rect.x, rect.y, rect.width, rect.height, "~" + Strings.get("codeinput") + "~", 18);
         canvas.getTextRenderer().drawAligned(g, rect.x, rect.y + 2 * rect.height - 5, rect.width, rect.height, this.text, 18);
      } else {
         canvas.getTextRenderer().drawAligned(g, rect.x, rect.y, rect.width, rect.height - 5, "~" + Strings.get("codeinput") + "~", 18);
         canvas.getTextRenderer().drawAligned(g, rect.x, rect.y + 2 * rect.height - 5 - 20, rect.width, rect.height, this.text, 18);
      }

   }

   /**
    * Passes 40 in screen modes 0 and 2 and 10 otherwise, following the same split as
    * drawBackground.
    */
   public final void drawForeground(Graphics g) {
      if(canvas.getScreenMode() != 0 && canvas.getScreenMode() != 2) {
         this.drawCurrent(g, 10);
      } else {
         this.drawCurrent(g, 40);
      }

   }

   public final void onActionWithValue(String name, String value) {
   }

   public final void onAction(String name) {
      RecordSettings settings;
      if(name.compareTo("back") == 0) {
         // Back on empty input returns before the repaint below, so nothing changes.
         if(this.input.length() <= 0) {
            return;
         }

         this.input = this.input.substring(0, this.input.length() - 1);
      } else {
         if(this.input.length() < this.codeLength) {
            this.input = this.input + name;
         }

         // Validation starts as soon as the last digit arrives: with codeLength 4 and input "123",
         // pressing 4 gives "1234" and calls activate.
         if(this.input.length() == this.codeLength) {
            settings = this.host == null ? null : this.host.settings;
            if(settings == null) {
               settings = this.controller.getSettings();
            }

            // The early return keeps the error text from being overwritten by padInput at the end
            // of the method.
            if(!settings.activate(this.input, this.answer)) {
               this.text = Strings.get("errcode");
               this.input = "";
               ((javax.microedition.lcdui.Canvas)this.controller).repaint();
               return;
            }

            // On success the callback plays first, then the scene and the overlay are cleared, and
            // the controller leaves.
            this.callback.play();
            this.controller.clearScene();
            GameScreen.setOverlayScene((BaseScreen)null);
            this.controller.leave();
         }
      }

      // This also runs after a successful entry, so the text then shows the full code.
      this.text = padInput(this.input, this.codeLength);
      ((javax.microedition.lcdui.Canvas)this.controller).repaint();
   }

   /**
    * Navigation codes go to Menu2.handleKey as 300 to 304, and -8 deletes a digit. For -6 and -7,
    * the value from GameScreen.mapKeyCode decides between onLeftSoftKey and onRightSoftKey. Codes
    * 48 to 57 are the characters '0' to '9': each one highlights its item, enters the digit and
    * clears the controller's pressed keys. All other keys are ignored.
    */
   public final void handleKey(int key) {
      switch(key) {
      case -8:
         this.onAction("back");
         this.controller.clearPressedKeys();
         return;
      case -7:
         if(GameScreen.mapKeyCode(key) == -7) {
            this.onRightSoftKey();
            return;
         }

         this.onLeftSoftKey();
         return;
      case -6:
         if(GameScreen.mapKeyCode(key) == -6) {
            this.onLeftSoftKey();
            return;
         }

         this.onRightSoftKey();
         return;
      case -5:
         super.handleKey(304);
         return;
      case -4:
      case 5:
         super.handleKey(301);
         return;
      case -3:
      case 2:
         super.handleKey(300);
         return;
      case -2:
      case 6:
         super.handleKey(303);
         return;
      case -1:
      case 1:
         super.handleKey(302);
         return;
      case 48:
         this.selectByName("0");
         this.onAction("0");
         this.controller.clearPressedKeys();
         return;
      case 49:
         this.selectByName("1");
         this.onAction("1");
         this.controller.clearPressedKeys();
         return;
      case 50:
         this.selectByName("2");
         this.onAction("2");
         this.controller.clearPressedKeys();
         return;
      case 51:
         this.selectByName("3");
         this.onAction("3");
         this.controller.clearPressedKeys();
         return;
      case 52:
         this.selectByName("4");
         this.onAction("4");
         this.controller.clearPressedKeys();
         return;
      case 53:
         this.selectByName("5");
         this.onAction("5");
         this.controller.clearPressedKeys();
         return;
      case 54:
         this.selectByName("6");
         this.onAction("6");
         this.controller.clearPressedKeys();
         return;
      case 55:
         this.selectByName("7");
         this.onAction("7");
         this.controller.clearPressedKeys();
         return;
      case 56:
         this.selectByName("8");
         this.onAction("8");
         this.controller.clearPressedKeys();
         return;
      case 57:
         this.selectByName("9");
         this.onAction("9");
         this.controller.clearPressedKeys();
         return;
      default:
      }
   }

   public final boolean isLocked() {
      return true;
   }

   public final boolean usesMappedKeys() {
      return false;
   }
}
