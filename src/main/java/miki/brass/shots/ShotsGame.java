/*
 * Entry point of the MIDlet for three small games. The first startApp builds a level-select menu
 * from gameTable, shows a splash screen and makes that menu the current screen. Each later
 * startApp calls resume and then onLeave on whatever screen is current. executeCmd turns menu
 * command names into game screens and asks the menu to switch to them, and pauseApp passes pauses
 * on to the current screen.
 */
package miki.brass.shots;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ArcherGame;
import unnamed.BitmapFont;
import unnamed.GameScreen;
import unnamed.HooliganScreen;
import unnamed.ImageCache;
import unnamed.LevelSelectScreen;
import unnamed.RecordSettings;
import unnamed.SniperScreen;
import unnamed.SplashScreen;
import unnamed.Strings;

public class ShotsGame extends MIDlet
{
   private String [] hooliganTexts =
   {
      "shoot at",   "everything by",
      "catapult."
   };
   
   private String [] sniperTexts =
   {
      "eliminate",   "terrorists",
      "saving others."
   };
   
   private String [] archerTexts =
   {
      "see if you",   "are better than",
      "willhelm tell."
   };

   private String [] unlockInfo = Strings.getLines("reginfo");

   private String [] downloadInfo = Strings.getLines("download");

   private LevelSelectScreen menu;
   private GameScreen currentScreen = null;

   /**
    * The last entry of the first three rows matches a name that executeCmd handles, while "unlock"
    * and "other" match none. The text arrays above must stay declared before this field: field
    * initializers run in source order, so a later declaration would still be null here.
    */
   private Object gameTable [][] =
   {
      {
         "shooligan",
         "Hooligan",
         "demo",
         hooliganTexts,
         "hooligan"
      },
      {
         "ssniper",
         "Sniper",
         "demo",
         sniperTexts,
         "sniper"
      },
      {
         "sarcher",
         "Archer",
         "demo",
         archerTexts,
         "archer"
      },
      {
         "unlock",
         "registration",
         "full",
         unlockInfo,
         "unlock"
      },
      {
         "cat",
         "other games",
         "full",
         downloadInfo,
         "other"
      }
   };

   public void startApp ()
   {
      // currentScreen is null only before the first start, so any later call means the MIDlet is
      // resuming.
      if (currentScreen == null)
      {
         menu = new LevelSelectScreen(
            getDisplay(),
            this,
            new ImageCache("/miki/brass/shots/"),
            new RecordSettings("shots"),
            "63",
            0x88c0b8,
            0x17aeba,
            BitmapFont.getBigFont(0x660d, 0x9911),
            BitmapFont.getBigFont(0x808000, 0xffff00),
            gameTable
         );

         new SplashScreen(getDisplay(), this, menu, Strings.get("shots"));

         currentScreen = menu;
      }
      else
      {
         currentScreen.resume();
         currentScreen.onLeave();
      }
   }

   public void executeCmd (String commandName)
   {
      if ("hooligan".equals(commandName))
      {
         currentScreen = new HooliganScreen(this);
      }
      else if ("sniper".equals(commandName))
      {
         currentScreen = new SniperScreen(this);
      }
      else if ("archer".equals(commandName))
      {
         currentScreen = new ArcherGame(this);
      }
      else
      {
         // Unknown commands, including those from the registration and other-games rows, leave the
         // current screen unchanged.
         return;
      }

      menu.switchTo(currentScreen, menu.hasNoOverlay());
   }

   public void openOther ()
   {
      try
      {
         // If the platform request fails, the exception is swallowed and the application keeps
         // running.
         platformRequest(Strings.get("axelside"));
      }
      catch (Exception ex)
      {
         // do nothing
      }
   }

   public void exitApp ()
   {
      destroyApp(true);
      notifyDestroyed();
   }

   public Display getDisplay ()
   {
      return Display.getDisplay(this);
   }

   public void pauseApp ()
   {
      if (currentScreen != null)
      {
         currentScreen.pause();
      }
   }

   public void destroyApp (boolean unconditional)
   {
      // do nothing
   }
}
