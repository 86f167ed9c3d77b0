/*
 * Menu for choosing a region and country, which are stored in the settings. Each region group
 * lists countries by display name, with their codes as values, plus an "other" entry. Selecting
 * one saves the group key as the region and the code as the country, marks the first-run prompt as
 * done, then hands control back. When opened from the demo screen, control returns there through
 * update, which unlocks that screen. When opened at startup with no demo screen, the choice is
 * closed and the scene cleared.
 */
package unnamed;

public final class RegionScreen extends Menu2 implements MenuListener {

    private GameScreen game;
    private DemoScreen demoScreen;
    private RecordSettings settings;

    public RegionScreen(GameScreen game, DemoScreen demoScreen, RecordSettings settings) {
        super(null, "~Region and country~");
        // The menu reports selections back to this instance through the MenuListener methods
        // below.
        this.handler = this;
        this.game = game;
        this.demoScreen = demoScreen;
        this.settings = settings;

        SelectableList w = addChoice("Western Europe", "ewest");
        w.addItem(Strings.getCountryInfo("aus")[0], "aus");
        w.addItem(Strings.getCountryInfo("bel")[0], "bel");
        w.addItem(Strings.getCountryInfo("fr")[0], "fr");
        w.addItem(Strings.getCountryInfo("gr")[0], "gr");
        w.addItem(Strings.getCountryInfo("gre")[0], "gre");
        w.addItem(Strings.getCountryInfo("ir")[0], "ir");
        w.addItem(Strings.getCountryInfo("net")[0], "net");
        w.addItem(Strings.getCountryInfo("por")[0], "por");
        w.addItem(Strings.getCountryInfo("spa")[0], "spa");
        w.addItem(Strings.getCountryInfo("sw")[0], "sw");
        w.addItem(Strings.getCountryInfo("uk")[0], "uk");
        // The "other" value makes the demo screen fall back to its generic text.
        w.addItem("other", "other");

        SelectableList n = addChoice("Northern Europe", "enorth");
        n.addItem(Strings.getCountryInfo("est")[0], "est");
        n.addItem(Strings.getCountryInfo("fin")[0], "fin");
        n.addItem(Strings.getCountryInfo("lat")[0], "lat");
        n.addItem(Strings.getCountryInfo("lit")[0], "lit");
        n.addItem(Strings.getCountryInfo("nor")[0], "nor");
        n.addItem(Strings.getCountryInfo("se")[0], "se");
        n.addItem("other", "other");

        SelectableList c = addChoice("Central Europe", "ecentral");
        c.addItem(Strings.getCountryInfo("bah")[0], "bah");
        c.addItem(Strings.getCountryInfo("bl")[0], "bl");
        c.addItem(Strings.getCountryInfo("cr")[0], "cr");
        c.addItem(Strings.getCountryInfo("cz")[0], "cz");
        c.addItem(Strings.getCountryInfo("pl")[0], "pl");
        c.addItem(Strings.getCountryInfo("ro")[0], "ro");
        c.addItem(Strings.getCountryInfo("sr")[0], "sr");
        c.addItem(Strings.getCountryInfo("sl")[0], "sl");
        c.addItem(Strings.getCountryInfo("sle")[0], "sle");
        c.addItem("other", "other");

        SelectableList e = addChoice("Eastern Europe", "eeast");
        e.addItem(Strings.getCountryInfo("rus")[0], "rus");
        e.addItem("other", "other");

        SelectableList africa = addChoice("Africa", "africa");
        africa.addItem(Strings.getCountryInfo("saf")[0], "saf");
        africa.addItem("other", "other");

        SelectableList aspa = addChoice("Asia Pacific", "aspa");
        aspa.addItem(Strings.getCountryInfo("hok")[0], "hok");
        aspa.addItem(Strings.getCountryInfo("ind")[0], "ind");
        aspa.addItem(Strings.getCountryInfo("mal")[0], "mal");
        aspa.addItem(Strings.getCountryInfo("tai")[0], "tai");
        aspa.addItem("other", "other");

        // Top-level items have no group, so onAction stores the value as both region and country:
        // choosing USA saves region "other" and country "other".
        addItem("USA", "other");
        addItem("other", "other");
    }

    public final void tick() {
        game.setCurrentScene(this);
    }

    public final String getOkLabel() {
        // An empty label presumably hides the OK softkey, and onLeftSoftKey does nothing to match.
        return "";
    }

    public final void onLeftSoftKey() {
    }

    public final String getCancelLabel() {
        return Strings.get("cancel");
    }

    /**
     * Cancelling returns the same way as a selection but writes nothing, so the firsttime setting
     * keeps its stored value.
     */
    public final void onRightSoftKey() {
        if (demoScreen != null) {
            demoScreen.update();
        } else {
            closeChoice();
            game.clearScene();
        }
    }

    private void saveRegion(String region, String country) {
        settings.putString("region", region);
        settings.putString("country", country);
        // Read by the splash screen; "no" stops it from opening this menu on later starts.
        settings.putString("firsttime", "no");
        // Saved before control returns, so the demo screen's next draw reads the new country.
        settings.save();
        if (demoScreen != null) {
            demoScreen.update();
        } else {
            closeChoice();
            game.clearScene();
        }
    }

    public final void onActionWithValue(String region, String country) {
        saveRegion(region, country);
    }

    public final void onAction(String region) {
        // A top-level item brings no group value, so the region key doubles as the country.
        saveRegion(region, region);
    }

    public final boolean isLocked() {
        return true;
    }
}
