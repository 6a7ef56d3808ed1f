/*
 * Plays a user through special squares reached by trip: night work, which holds the token for
 * three counted turns, and the tax square.
 */
package com.calvitor.mable;

import com.calvitor.box.widget.ButtonBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SpecialSquareTest extends SavedGameTest {
    /** A trip goes to the tapped square (not 12); night work holds three turns, counted. */
    @Test
    public void tripToNightWorkHoldsThreeTurns() {
        launchForSave(new int[]{1, 2, 0, 0}, 12, 0, 0, 0);
        // Freeze 99 keeps the computer held for the whole test.
        players[1].freeze = 99;
        saveAndContinue(0);
        until(() -> step() == 13);
        close();
        // Tapping the trip square itself is ignored, and step stays 13.
        tapSquare(12);
        idle(100);
        assertEquals(13, step());
        trip(8);
        assertEquals(8, player(0).position);
        assertEquals(string(R.string.night_work), title());
        close();
        // For n of 3, 2 and 1, waits for freeze n-1 and checks that the info shows night work with
        // n in place of #1.
        for (int n = 3; n > 0; n--) {
            int left = n - 1;
            until(() -> player(0).freeze == left);
            String held = string(R.string.escape_nightwork).replace("#1", "" + n);
            assertEquals(string(R.string.night_work) + "\n" + held, text("mInfoBox"));
        }
        until(this.<ButtonBox>box("btnDice")::getVisible);
    }

    /** The tax square takes 10 a land and 5 a building. */
    @Test
    public void taxPerLandAndBuilding() {
        launchForSave(new int[]{1, 2, 0, 0}, 12, 0, 0, 0);
        // One plain land and one with three buildings: 2 times 10 plus 3 times 5 is 35.
        own(0, 0, 1);
        own(0, 3, 2);
        saveAndContinue(0);
        trip(20);
        assertEquals(string(R.string.collect_taxes), title());
        assertEquals(200 - 35, player(0).money);
        assertTrue(text("txtCityContent").endsWith(": 35" + string(R.string.won)));
    }
}
