/*
 * Moves the user onto a chance square through trip(16) and checks the drawn card: its title,
 * square names written in place of #map tokens, and its effect once closed. Money cards change the
 * user's cash by card.money, and a move card ends with the user at its location. A type 5 card
 * clears player 1's building on city 22, and every case except the move passes the turn to player
 * 1.
 */
package com.calvitor.mable;

import com.calvitor.mable.game.CardData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ChanceTest extends SavedGameTest {
    /** A chance square draws a card, shows it with square names and applies it on Close. */
    @Test
    public void chanceCardIsShownAndApplied() {
        launchForSave(new int[]{1, 2, 0, 0}, 12, 0, 0, 0);
        own(1, 2, 22);
        saveAndContinue(0);
        trip(16);
        CardData card = box("nowCardData");
        assertEquals(card.title, title());
        String content = text("txtCityContent");
        assertFalse(content.contains("#map"));
        if (card.type == 3 || card.type == 5)
            assertTrue(content.contains(city(card.location).name));
        int money = player(0).money;
        close();
        switch (card.type) {
        case 1:
            assertEquals(money - card.money, player(0).money);
            break;
        case 2:
            assertEquals(money + card.money, player(0).money);
            break;
        case 3:
            until(() -> step() == 4 && player(0).position == card.location);
            return;
        case 5:
            assertEquals(0, city(22).buildingLevel);
            assertEquals(0, player(1).building);
            break;
        default:
            fail("card type " + card.type);
        }
        assertEquals(1, turn());
    }
}
