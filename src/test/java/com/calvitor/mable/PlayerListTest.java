package com.calvitor.mable;

import com.calvitor.box.widget.ButtonBox;
import com.calvitor.mable.game.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayerListTest extends SavedGameTest {
    /** J16: the list shows each player's name, money, lands and buildings and whose turn it is, refreshed after paying and buying. */
    @Test
    public void listFollowsPlay() {
        launchForSave(new int[]{1, 2, 2, 0}, 12, 0, 0, 0);
        own(1, 1, 13);
        saveAndContinue(0);
        until(() -> step() == 13);
        assertEquals(rows(0, 200, 0, 0, 200, 1, 1), text("mPlayerBox"));
        trip(13);
        tap(dialog().getButton(0));
        assertEquals(rows(1, 87, 1, 1, 313, 0, 0), text("mPlayerBox"));
    }

    /** A game from New Game with two None seats lists only its two players. */
    @Test
    public void emptySeatsHaveNoRow() {
        launch();
        tap(box("btnNewGame"));
        idle(100);
        ButtonBox[] kind = box("btnUserCom");
        tap(kind[2]);
        tap(kind[3]);
        tap(box("btnStart"));
        idle(100);
        Player[] game = box("aPlayer");
        String[] rows = text("mPlayerBox").split("\n");
        assertEquals(2, rows.length);
        assertTrue(rows[0].startsWith("> " + game[0].name + "  " + string(R.string.cash)));
        assertTrue(rows[1].startsWith("   " + game[1].name + "  " + string(R.string.cash)));
    }

    /** A player who goes broke in play keeps a Bankrupt row. */
    @Test
    public void bankruptPlayerStaysListed() {
        computerGoesBankrupt(new int[]{1, 2, 2, 0});
        until(() -> turn() == 2 && step() == 1);
        String[] rows = text("mPlayerBox").split("\n");
        assertEquals(3, rows.length);
        assertEquals("   " + players[1].name + "  " + string(R.string.bankrupt), rows[1]);
    }

    private String rows(int turn, int... numbers) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 3; i++)
            list.append(turn == i ? "> " : "   ").append(players[i].name)
                    .append("  ").append(string(R.string.cash)).append(' ').append(i < 2 ? numbers[i * 3] : 200)
                    .append(string(R.string.won)).append("  ").append(string(R.string.land)).append(' ')
                    .append(i < 2 ? numbers[i * 3 + 1] : 0).append("  ").append(string(R.string.building)).append(' ')
                    .append(i < 2 ? numbers[i * 3 + 2] : 0).append(i < 2 ? "\n" : "");
        return list.toString();
    }
}
