/*
 * Main menu screen that builds its items once in the constructor and handles its own actions.
 * Orientation, sound and vibration choices are written to the app settings, saved, and the menu is
 * shown again. New game, help, registration and high scores are handled here, and any other id is
 * forwarded to the controller. A lazily built scoreboard is shared by the high-score item and by
 * score reporting after a game.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import miki.brass.shots.ShotsGame;

public final class MainMenu extends Menu2 implements MenuListener
{
	private GameScreen app;
    private ScoreBoard highScores;
	private KeyValue registerItem;
	private GameCallbacks controller;
    
    public MainMenu(GameScreen app, GameCallbacks controller, ShotsGame game, String text)
    {
        super(null, text);
		// Makes Menu2 report fire actions back to this object's onAction and onActionWithValue.
		this.handler = this;
		this.app = app;
		this.controller = controller;
		
        highScores = null;
		
		this.addItem(Strings.get("newgame"), "newgame");

		// Sound, vibration and the high-score item are also inside this block, so they only appear
		// when settings exist; the orientation choice also needs isActive().
		if (this.app.getSettings() != null)
		{
			RecordSettings settings = this.app.getSettings();

			if (this.app.isActive())
			{
				SelectableList orien = this.addChoice(Strings.get("orientation"), "orien");
				orien.addItem(Strings.get("normal"), "0");
				orien.addItem("90", "1");
				orien.addItem("180", "2");
				orien.addItem("270", "3");
				// Preselects the stored option, falling back to "0" (normal) when nothing is
				// saved.
				orien.selectItem(settings.getString("orientation", "0"));
			}
		
		SelectableList sound = this.addChoice(Strings.get("sound"), "sound");
			sound.addItem(Strings.get("on"), "1");
			sound.addItem(Strings.get("off"), "0");
			sound.selectItem(settings.getString("sound", "1"));
			
		SelectableList vibra = this.addChoice(Strings.get("vibration"), "vibra");
			vibra.addItem(Strings.get("on"), "1");
			vibra.addItem(Strings.get("off"), "0");
			vibra.selectItem(settings.getString("vibra", "1"));

		if (this.controller.hasHighScores())
		{
			this.addItem(Strings.get("highscores"), "scores");
		}
		}

		// Kept in a field so drawForeground can toggle whether it is shown.
		registerItem = this.addItem(Strings.get("registration"), "register");
		this.addItem(Strings.get("help"), "help");
    }
    
    public final void tick()
    {
        this.app.setCurrentScene(this);
    }

	public final void drawForeground(Graphics g)
	{
		// Recomputed on every draw, so the registration item appears only while hasNoOverlay() is
		// false; Menu2 skips disabled rows.
		registerItem.enabled = !this.app.hasNoOverlay();
		super.drawForeground(g);
	}

    public final String getOkLabel()
    { 
        return "";
    }	
	
	public final void onLeftSoftKey()
    {
    }

    public final String getCancelLabel()
    { 
        return Strings.get("cancel");
    }

	/**
	 * Restores any open choice list before the scene is cleared and control returns to the
	 * controller.
	 */
	public final void onRightSoftKey()
    {
		closeChoice();
		app.clearScene();
		controller.leave();
    }

	// MenuListener
	public final void onActionWithValue(String id, String value)
	{
		if ("orien".equals(id))
		{
			// Stored as a string, then read back as an int (default 0) to apply the screen mode
			// before saving.
			this.app.getSettings().putString("orientation", value);
			this.app.setScreenMode(this.app.getSettings().getInt("orientation", 0));
			this.app.getSettings().save();
			// Sets this menu as the current scene again after the change.
			tick();
		}
		else if ("sound".equals(id))
		{
			this.app.getSettings().putString("sound", value);
			this.app.getSettings().save();
			tick();
		}
		else if ("vibra".equals(id))
		{
			this.app.getSettings().putString("vibra", value);
			this.app.getSettings().save();
			tick();
		}
		else
		{
			controller.onActionWithValue(id, value);
		}
	}

	public final void onAction(String id)
	{
		if ("newgame".equals(id))
		{
			this.app.clearScene();
			controller.enter();
		}
		else if ("register".equals(id))
		{
			app.restartOverlay();
		}
		else if ("help".equals(id))
		{
			showHelp();
		}
		else if ("scores".equals(id))
		{
			if (controller.hasHighScores())
			{
				// The scoreboard is rebuilt only when none exists or the controller's score name
				// has changed, for example after switching game mode.
				if (highScores == null || !highScores.name.equals(controller.getScoreName()))
				{
					highScores = new ScoreBoard(controller.getScoreName(), 9, controller.getSettings(), controller.getTextRenderer());
				}
				
				// Passes rank -1 here, whereas showScoreResult passes the rank found for a new
				// score.
				this.app.setCurrentScene(highScores.buildScreen(this, -1));
			}
		}
		else
		{
			controller.onAction(id);
		}
	}
	
	private void showHelp()
	{
		LineReader reader = new LineReader();
		// The help file path is the controller's help path followed by "ehelp".
		Vector text = reader.readLines(new StringBuffer().append(controller.getHelpPath()).append("ehelp").toString());
		// The left soft key returns to this menu and the right soft key leaves exactly as the
		// menu's own cancel does.
		MessageBox screen = new MessageBox(Strings.get("help"), text, true) {
			public final String getCancelLabel()
			{
				return MainMenu.this.getCancelLabel();
			}
			
			public final void onRightSoftKey()
			{
				MainMenu.this.onRightSoftKey();
			}
			
			public final void onLeftSoftKey()
			{
				MainMenu.this.tick();
			}
		};
		
		app.setCurrentScene(screen);
	}
	
	public final void showScore(int score)
	{
		showScoreResult(score, true, 3000);
	}
	
	public final void showScoreResult(int score, boolean pause, int milisecs) // in milisecs
    {
		// Scores of zero or below are never checked against the table.
		if (score <= 0)return; 
        
        if (highScores == null || !highScores.name.equals(controller.getScoreName()))
		{
			highScores = new ScoreBoard(controller.getScoreName(), 9, controller.getSettings(), controller.getTextRenderer());
		}
        
        int rank = highScores.findRank(score);
        
        // A negative rank from findRank means the score does not qualify, so nothing is shown.
        if (rank >= 0)
        {
        	
        	// Repaints, then disables GameScreen while this thread sleeps (3000 ms via showScore),
        	// and re-enables it before switching to the scoreboard.
        	app.repaint();
        	
        	GameScreen.setEnabled(false);
        	
        	// wait for player to see score
			if (pause)
			{
				try
				{
					Thread.sleep(milisecs);
				}
				catch (Exception f)
				{
				}
        	}
        	
        	GameScreen.setEnabled(true);
        	
			app.setCurrentScene(highScores.buildScreen(this, rank));
        }
    }
}
