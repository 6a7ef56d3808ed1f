/*
 * Checks the player list text before and after a paid purchase: player 0 on the trip square
 * travels to 13, owned by player 1 with one building, and takes the dialog's first button, so 113
 * passes to player 1 along with the land and building, and the marker moves to player 1.
 */
package com.calvitor.mable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PlayerListTest extends SavedGameTest {
    /** The list shows each player's name, money, lands and buildings and whose turn it is, refreshed after paying and buying. */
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

    /**
     * Builds the expected list from three numbers each for players 0 and 1, while player 2 always
     * shows 200, 0 and 0 and ends without a newline.
     */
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
