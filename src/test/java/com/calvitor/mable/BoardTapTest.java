/*
 * Checks that tapping a board square fills the info box. The first tap on an owned city shows its
 * name, owner and fee, a second tap on it shows its description, and a chance square shows the
 * chance text.
 */
package com.calvitor.mable;

import com.calvitor.mable.game.ItemData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BoardTapTest extends SavedGameTest {
    /** A tapped square shows its info in the InfoBox; tapping it again shows its description. */
    @Test
    public void tapShowsInfoThenDescription() {
        launchForSave(new int[]{1, 2, 2, 2}, 0, 0, 0, 0);
        own(1, 1, 13);
        saveAndContinue(0);
        until(() -> step() == 0);
        ItemData city = city(13);
        tapSquare(13);
        assertEquals(city.name + "\n" + string(R.string.owner) + " : " + players[1].name + "\n"
                + string(R.string.fee_land) + " : 29" + string(R.string.won), text("mInfoBox"));
        tapSquare(13);
        assertEquals(city.name + "\n" + city.description, text("mInfoBox"));
        tapSquare(4);
        assertEquals(string(R.string.city_chance) + "\n" + string(R.string.city_description_chance0), text("mInfoBox"));
    }
}
