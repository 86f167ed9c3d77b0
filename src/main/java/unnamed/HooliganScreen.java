/*
 * Runs the catapult game: the player moves a shooter sideways and fires shots at targets until the
 * shots run out or a target reaches the shooter. The constructor loads images, sounds and the HUD;
 * onEnter resets score and level and calls setupLevel. setupLevel spawns targets, sets the shot
 * count and shows a level message until key 304 calls startLevel to start the tasks. Each onTick
 * then checks for level completion, running out of shots and collisions, while handleKey fires or
 * moves. The targets and shots Vectors are shared by the tick, key and drawing code, and
 * setupLevel empties both for each level.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import miki.brass.shots.ShotsGame;

public final class HooliganScreen
   extends
   GameScreen
   implements
   GameCallbacks
{
   private ShotsGame game;
   private Image background;
   private ImageCache resources;
   private BitmapFont font;
   private BitmapFont altFont;
   private Command bongSound;
   private Command downSound;
   private Command infoSound;

   private ScoreMeter board;
   private ArrowTrail trail;
   private Shooter shooter;
   private Vector targets;
   private Vector shots;
   private RecordSettings scores;
   private RowLayout layout;
   private boolean gameOver;
   private boolean started;
   private CheckerboardLayer arena;
   private ObstacleSpawner spawner;
   private int levelNumber;

   private MainMenu options;
   private boolean showingLevel;

   private static String [] levelMessages =
   {
      Strings.get("level"),
      Strings.get("pressok")
   };

   public HooliganScreen (ShotsGame game)
   {
      super(true, 30);

      this.game = game;

      resources = new ImageCache("/miki/brass/hooligan/");

      font = BitmapFont.getBigFont(0xff0000, 0xffff00);
      altFont = BitmapFont.getBigFont(0x805000, 0xff5f00);

      // images

      arena = new CheckerboardLayer(15, 15, resources.loadImage("sheet"), 15);
      background = resources.loadImage("background");

      // sounds

      downSound = new Command(this, "down", 100);
      bongSound = new Command(this, "bong", 300);
      infoSound = new Command(this, "info", 100);

      // misc

      spawner = new ObstacleSpawner();
      levelNumber = 0;

      // actors

      shooter = new Shooter(this,
         0,
         20,
         arena.getWidth() - 2 * (arena.getCellWidth()),
         resources
      );

      targets = new Vector();
      shots = new Vector();

      // scores

      scores = new RecordSettings("hooligan");

      // menu

      options = createOptions();

      // hud

      board = new ScoreMeter(
         font,
         ImageCache.loadBrassImage("smile"),
         4
      );

      trail = new ArrowTrail(
         resources.loadImage("stone"),
         5,
         1,
         true
      );

      // The HUD row holds the score board first and the shot trail second.
      layout = new RowLayout();
      layout.add(board);
      layout.add(trail);

      // nothing to render until the first level is set up

      started = false;
   }

   public final int getKeyRepeatInterval ()
   {
      return 100;
   }

   public final boolean isActive ()
   {
      return false;
   }

   public final BitmapFont getTextRenderer ()
   {
      return font;
   }

   public final BitmapFont getDefaultTextRenderer ()
   {
      return altFont;
   }

   public final int getBackgroundColor ()
   {
      return 0x837768;
   }

   public final RecordSettings getSettings ()
   {
      return scores;
   }

   public final String getBuildTag ()
   {
      return "11";
   }

   private MainMenu createOptions ()
   {
      return new MainMenu(this, this, game, Strings.get("options"));
   }

   public final void onEnter ()
   {
      // Starts a new game: level and score return to zero before the first level is set up.
      levelNumber = 0;
      gameOver = false;

      board.setValue(0);

      setupLevel();
   }

   public final void onLeave ()
   {
      // do nothing
   }

   public final String getHelpPath ()
   {
      return "/miki/brass/hooligan/";
   }

   public final boolean shouldRender ()
   {
      return started;
   }

   public final boolean hasHighScores ()
   {
      return true;
   }

   public final String getScoreName ()
   {
      return "hooligan_scores";
   }

   public final Menu2 getHelpScreen ()
   {
      return null;
   }

   public final boolean isSoundEnabled ()
   {
      return true;
   }

   public final void onActionWithValue (String action, String value)
   {
      // Both action callbacks ignore their arguments and restart the current level, keeping
      // levelNumber and the score.
      clearScene();
      setupLevel();
   }

   public final void onAction (String action)
   {
      clearScene();
      setupLevel();
   }

   public final void onRightSoftKey ()
   {
      Navigator.show(this);
   }

   public final void onDispose ()
   {
      // started is cleared first, so shouldRender reports false before the fields below are
      // nulled.
      started = false;

      stop();

      arena = null;
      background = null;
      downSound = null;
      bongSound = null;
      infoSound = null;
      spawner = null;
      shooter = null;
      targets = null;
      shots = null;

      resources.clear();

      // Disposing this screen ends the whole application, not just this game.
      game.exitApp();
   }

   public final void onLeftSoftKey ()
   {
      setCurrentScene(options);
   }

   private void setupLevel ()
   {
      int targetCount;
      Actor target;

      // Drops every registered task, so the previous level's targets and shots stop being updated;
      // only the shooter and the new targets are registered again.
      clearTasks();

      // renew the player

      shooter.posY = 20;

      addTask(shooter);

      // remove spawned shots

      shots.removeAllElements();

      // spawn new targets

      targets.removeAllElements();

      // spawnObjects adds to targets and returns a count. The shot count below is that count plus
      // max(0, 5 - levelNumber/7), so 4 targets give 9 shots at levelNumber 0, 7 at levelNumber
      // 14, and just 4 from levelNumber 35 on.
      targetCount = spawner.spawnObjects(this, 
         resources,
         targets,
         arena.getWidth() - 2 * (arena.getCellWidth()),
         levelNumber
      );

      // for every 7 levels less arrows

      trail.length = targetCount + ((5 - (levelNumber / 7)) > 0 ? (5 - (levelNumber / 7)) : 0);

      // register targets as tasks

      Enumeration enumeration = targets.elements();

      while (enumeration.hasMoreElements())
      {
         target = (Actor)enumeration.nextElement();
         addTask(target);
      }

      // From the first level on, started lets shouldRender return true.
      started = true;
      // showingLevel blocks ticks and fire keys until OK calls startLevel.
      showingLevel = true;

      repaint();
   }

   private void startLevel ()
   {
      showingLevel = false;
      // Registered tasks start only here, once the level message has been dismissed.
      startTasks();
   }

   private void endGame ()
   {
      // gameOver makes onTick and handleKey return at once until onEnter resets it.
      gameOver = true;

      bongSound.play();
      options.showScore(board.score);
      stopUpdates();
   }

   private boolean anyShotPending ()
   {
      Shot shot;
      boolean result = false;
      Enumeration enumeration = shots.elements();

      while (enumeration.hasMoreElements())
      {
         shot = (Shot)enumeration.nextElement();

         if (shot.isDone() == false)
         {
            result = true;
         }
      }

      return result;
   }

   private boolean allTargetsHit ()
   {
      Target target;

      // An empty target list counts as all hit, so a level with no targets clears as soon as no
      // shot is pending.
      if (targets.size() != 0)
      {
         Enumeration enumeration = targets.elements();

         while (enumeration.hasMoreElements())
         {
            target = (Target)enumeration.nextElement();

            if (target.isHit() == false)
            {
               return false;
            }
         }

         return true;
      }

      return true;
   }

   public final void onTick ()
   {
      if (gameOver || showingLevel)
      {
         return;
      }

      Target target;
      Shot shot;

      // Level clear is checked before running out of shots, so a last shot that hits the last
      // target advances the level instead of ending the game. The bonus is 10 per unused shot, so
      // 3 left adds 30.
      if (allTargetsHit() && !anyShotPending())
      {
         levelNumber++;

         board.addScore(trail.getLength() * 10);

         // Execution continues below, in this same tick, with the new level's targets.
         setupLevel();
      }

      // Waits for shots still in flight, since one of them may still clear the level.
      if (trail.getLength() <= 0 && !anyShotPending())
      {
         endGame();
         return;
      }

      Enumeration enumeration = targets.elements();

      while (enumeration.hasMoreElements())
      {
         target = (Target)enumeration.nextElement();

         if (target.collidesWithBullet(shooter))
         {
            // Overlap alone does not end the game; the target's posX must also be within 25 of the
            // shooter's.
            if (Math.abs(target.posX - shooter.posX) < 25)
            {
               endGame();
               return;
            }
         }

         Enumeration innerEnumeration = shots.elements();

         while (innerEnumeration.hasMoreElements())
         {
            shot = (Shot)innerEnumeration.nextElement();

            // A scoring shot is removed from the tasks and deactivated but stays in the shots
            // Vector until setupLevel empties it. The isHit check keeps a target from scoring its
            // 10 points twice.
            if (shot.isActive() && !target.isHit() && target.collidesWithShot(shot))
            {
               removeTask(shot);
               shot.deactivate();
               target.markHit();

               board.addScore(10);
               infoSound.play();
            }
         }
      }
   }

   public final void removeTarget (Target target)
   {
      removeTask(target);
      targets.removeElement(target);
   }

   public final void drawHud (Graphics graphics)
   {
      Bounds paintableRect = getStatusRect();

      int x;
      int width;

      width = arena.getWidth() - 2 * (arena.getCellWidth());
      // Centers the HUD row over the area's inner width, so a 240-wide status rect and a 220-wide
      // interior give x = rect.x + 10.
      x = paintableRect.x + ((paintableRect.width - width) / 2);

      layout.drawRow(
         graphics,
         x, paintableRect.y,
         width, paintableRect.height
      );
   }

   public final void drawWorld (Graphics graphics)
   {
      Bounds paintableRect = getGameRect();

      // The arena is centered horizontally and raised 12 above the game rect. Actors are drawn
      // from the corner one cell inside the border, so their posX and posY are relative to the
      // inner area.
      int comX = paintableRect.x + (paintableRect.width - arena.getWidth()) / 2;
      int comY = paintableRect.y - 12;

      arena.setPosition(comX, comY);
      arena.paint(graphics);

      int drawX = comX + arena.getCellWidth();
      int drawY = comY + arena.getCellHeight();
      int width = arena.getWidth() - 2 * (arena.getCellWidth());
      int height = arena.getHeight() - 2 * (arena.getCellHeight());

      // Clips to the inner area so the 3x3 tiled background and the actors cannot paint over the
      // border; the clip is reset to the whole buffer at the end.
      graphics.setClip(drawX, drawY, width, height);

      for (int i=0; i<3; i++)
      {
         for (int p=0; p<3; p++)
         {
            graphics.drawImage(background,
               drawX + (i * background.getWidth()),
               drawY + (p * background.getHeight()),
               0
            );
         }
      }

      shooter.paint(graphics, drawX, drawY);

      // render actors

      Actor actor;

      Enumeration enumeration = targets.elements();

      while (enumeration.hasMoreElements())
      {
         actor = (Actor)enumeration.nextElement();
         actor.paint(graphics, drawX, drawY);
      }

      enumeration = shots.elements();

      while (enumeration.hasMoreElements())
      {
         actor = (Actor)enumeration.nextElement();
         actor.paint(graphics, drawX, drawY);
      }

      // draw text

      if (gameOver)
      {
         font.drawAligned(
            graphics, 
            drawX,
            drawY, 
            width, 
            height, 
            Strings.get("gameover"), 
            18
         );
      }

      if (showingLevel)
      {
         // levelNumber is zero-based, so the first level is shown as 1. levelMessages is static,
         // so this write is shared by every instance.
         levelMessages[0] = Strings.get("level") + " " + (levelNumber + 1);

         font.drawLines(graphics,
            drawX,
            drawY,
            width, 
            height, 
            levelMessages, 
            18
         );
      }

      graphics.setClip(0, 0, getBufferWidth(), getBufferHeight());
   }

   public final void handleKey (int keyCode)
   {
      // do not respond if gameover

      if (gameOver)
      {
         return;
      }

      if (showingLevel)
      {
         // While the level message shows, only code 304 dismisses it; it also clears the
         // pressed-key state first, and all other keys are ignored.
         if (keyCode == 304)
         {
            clearPressedKeys();
            startLevel();
         }

         return;
      }

      Shot spawned;

      switch (keyCode)
      {
         case 304:
         {
            if (trail.getLength() > 0)
            {
               // fire receives the shots Vector and may return null; in that case no shot is used
               // up.
               spawned = shooter.fire(shots);

               if (spawned != null)
               {
                  addTask(spawned);
                  trail.length = trail.getLength() - 1;
                  downSound.play();
               }
            }

            break;
         }

         case 302:
         {
            // Held keys move the shooter 6 per repeat, single presses 2.
            shooter.move(isKeyRepeating() ? -6 : -2);
            break;
         }

         case 303:
         {
            shooter.move(isKeyRepeating() ? 6 : 2);
            break;
         }
      }
   }
}
