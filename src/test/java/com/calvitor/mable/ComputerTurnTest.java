/*
 * Resumes a saved game with computers as players 1 and 2, waits out each turn and checks the
 * square reached, any purchase and that no dialog stays open.
 */
package com.calvitor.mable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ComputerTurnTest extends SavedGameTest {
    /** Computers pick trip targets or roll, move, buy by askBuyCity, close dialogs, pass on. */
    @Test
    public void computersPlayTheirTurns() {
        launchForSave(new int[]{0, 2, 2, 0}, 0, 12, 5, 0);
        saveAndContinue(1);
        until(() -> turn() == 2);
        assertEquals(23, player(1).position);
        assertEquals(1, city(23).owner);
        assertEquals(200 - city(23).costLand, player(1).money);
        assertFalse(dialog().getVisible());
        // Players 0 and 3 are not live, so the turn returns from player 2 to player 1.
        until(() -> turn() == 1);
        int pos = player(2).position;
        assertTrue(pos > 5 && pos < 12);
        if (city(pos).type == 2)
            assertEquals(2, city(pos).owner);
        assertFalse(dialog().getVisible());
    }
}
