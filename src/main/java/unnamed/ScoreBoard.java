/*
 * The best scores of one game, kept in its settings: place i is stored under the key name + i as
 * "i:score", and empty places hold 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScoreBoard {
    public String name;
    private RecordSettings store;
    private BitmapFont style;
    private IntLongPair[] places;

    public ScoreBoard(String name, int size, RecordSettings store, BitmapFont style) {
        this.name = name;
        this.store = store;
        this.style = style;
        places = new IntLongPair[size];
        for (int i = 0; i < size; i++) {
            places[i] = new IntLongPair(store.getString(name + i, i + ":0"));
        }
    }

    /**
     * Enters the score below the ones that are higher or equal and saves the list; returns its
     * place, or -1 when it is not among the best.
     */
    public final int findRank(int score) {
        int rank = 0;
        while (rank < places.length && places[rank].value >= score) {
            rank++;
        }
        if (rank == places.length) {
            return -1;
        }
        for (int i = places.length - 1; i >= rank; i--) {
            long value = (i == rank) ? score : places[i - 1].value;
            places[i] = new IntLongPair(i, value);
            store.putString(name + i, i + ":" + value);
        }
        store.save();
        return rank;
    }

    /**
     * The list with the entry at rank, if any, in the alternate font; its soft keys lead back to
     * the menu.
     */
    public final BaseScreen buildScreen(final MainMenu menu, int rank) {
        int count = 0;
        while (count < places.length && places[count].value > 0) {
            count++;
        }
        final String[] lines = new String[count];
        for (int i = 0; i < count; i++) {
            String line = (i + 1) + ". " + places[i].value;
            lines[i] = (i == rank) ? "~" + line + "~" : line;
        }

        return new BaseScreen() {
            public final void drawBackground(Graphics g) {
                Bounds r = GameScreen.getStatusRect();
                style.drawAligned(g, r.x, r.y, r.width, r.height, Strings.get("highscores"), 18);
            }

            public final void drawForeground(Graphics g) {
                Bounds r = GameScreen.getGameRect();
                style.altFont = canvas.getDefaultTextRenderer();
                style.drawLines(g, r.x, r.y, r.width, r.height, lines, 18);
            }

            public final String getCancelLabel() {
                return menu.getCancelLabel();
            }

            public final void onRightSoftKey() {
                menu.onRightSoftKey();
            }

            public final void onLeftSoftKey() {
                menu.tick();
            }
        };
    }
}
