/*
 * Checks game rules on plain objects under Robolectric without opening the activity: city fees and
 * costs, the buy decision, the tax, the SaveState round trip and chance-card texts. Players and
 * the board are made fresh for each load, so loaded values are compared against untouched
 * defaults.
 */
package com.calvitor.mable;

import android.content.Context;

import com.calvitor.mable.data.DataSeoul;
import com.calvitor.mable.game.CardData;
import com.calvitor.mable.game.ItemData;
import com.calvitor.mable.game.Player;
import com.calvitor.mable.game.SaveState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private Player[] players() {
        Player[] p = new Player[4];
        for (int i = 0; i < 4; i++)
            p[i] = new Player(ctx, i);
        return p;
    }

    private ArrayList<ItemData> board() {
        ArrayList<ItemData> items = new ArrayList<>();
        new DataSeoul(ctx).setMapItems(items);
        return items;
    }

    /** Fees, acquisition costs, askBuyCity levels and the tax. */
    @Test
    public void feesCostsBuyingAndTax() {
        // The same city unowned, then owned by player 1, then with building level 2: fee 5, 2 and
        // 24, and cost 5, 10 and 58.
        ItemData city = new ItemData("c", 0, 0, 0, 2, 5, 12, "d");
        assertEquals(5, city.getFee());
        assertEquals(5, city.getCost());
        city.owner = 1;
        assertEquals(2, city.getFee());
        assertEquals(10, city.getCost());
        city.buildingLevel = 2;
        assertEquals(24, city.getFee());
        assertEquals(58, city.getCost());

        Player p = new Player(ctx, 1);
        // Pairs of cost and the level a new player asks for when the flag is true: 30 gives 3, 40
        // gives 2, 65 gives 1 and 140 gives 0.
        int[][] user = {{30, 3}, {40, 2}, {65, 1}, {140, 0}};
        for (int[] c : user)
            assertEquals("cost " + c[0], c[1], p.askBuyCity(c[0], true));
        // With the flag false the answer is only 1 or 0: 30 buys and 66 does not, and once money
        // is 100, 30 is refused too.
        assertEquals(1, p.askBuyCity(30, false));
        assertEquals(0, p.askBuyCity(66, false));
        p.money = 100;
        assertEquals(0, p.askBuyCity(30, false));

        // Three lands at 10 and two buildings at 5 take 40 from 20, leaving -20, so money can go
        // below zero.
        p.land = 3;
        p.building = 2;
        p.money = 20;
        assertEquals(40, p.stealedByGov());
        assertEquals(-20, p.money);
    }

    /** New-game setup, save/load round trip, cleared game, version check. */
    @Test
    public void saveStateRules() {
        ArrayList<ItemData> items = board();
        items.get(3).owner = 2;
        Player[] p = players();
        // Player 1 is a computer and player 2 a user, with players 0 and 3 out; loading also
        // resets the owner set on square 3 to -1.
        SaveState.initNewGame(ctx, new int[]{0, 2, 1, 0}, new int[]{100, 150, 300, 500});
        assertArrayEquals(new int[]{1, 1}, SaveState.loadInfo(ctx, p, items));
        boolean[] live = {false, true, true, false};
        boolean[] user = {false, false, true, false};
        int[] money = {100, 150, 300, 500};
        for (int i = 0; i < 4; i++) {
            assertEquals(live[i], p[i].live);
            assertEquals(user[i], p[i].typeUser);
            assertEquals(money[i], p[i].money);
        }
        assertEquals(-1, items.get(3).owner);

        p[2].position = 12;
        p[2].land = 2;
        p[2].building = 1;
        p[2].freeze = 3;
        p[2].revive = 0;
        items.get(5).owner = 2;
        items.get(5).buildingLevel = 1;
        // Saves at turn 2 and loads into new players and a new board, so every matching value came
        // through the preferences.
        SaveState.saveInfo(ctx, 2, false, p, items);
        Player[] q = players();
        ArrayList<ItemData> loaded = board();
        assertEquals(2, SaveState.loadInfo(ctx, q, loaded)[0]);
        assertEquals(12, q[2].position);
        assertEquals(2, q[2].land);
        assertEquals(1, q[2].building);
        assertEquals(3, q[2].freeze);
        assertEquals(0, q[2].revive);
        assertTrue(q[2].typeUser);
        assertFalse(q[0].live);
        assertEquals(2, loaded.get(5).owner);
        assertEquals(1, loaded.get(5).buildingLevel);

        // Saving with the flag true clears the game, and loading gives players and board back at
        // their defaults: player 0 live at square 0 and square 5 unowned.
        SaveState.saveInfo(ctx, 3, true, p, items);
        Player[] r = players();
        ArrayList<ItemData> none = board();
        assertArrayEquals(new int[]{0, 1}, SaveState.loadInfo(ctx, r, none));
        assertTrue(r[0].live);
        assertEquals(0, r[2].position);
        assertEquals(-1, none.get(5).owner);

        // The first check fails and the second passes, so a check stores the current version.
        assertFalse(SaveState.checkVersion(ctx));
        assertTrue(SaveState.checkVersion(ctx));
    }

    /** Card texts and move cards pointing at the squares they describe. */
    @Test
    public void chanceCards() {
        // Each text is a sentence, a blank line and the description, with squares written as #map
        // and two digits.
        assertEquals("You pay 25 won.\n\nd", CardData.createPay("t", "d", 25).getDescription(ctx));
        assertEquals("You earn 5 won.\n\nd", CardData.createEarn("t", "d", 5).getDescription(ctx));
        assertEquals("Go to #map07.\n\nd", CardData.createMove("t", "d", 7).getDescription(ctx));
        assertEquals("Go to #map22.\n\nd", CardData.createMove("t", "d", 22).getDescription(ctx));
        String destroy = "All buildings on #map%s are destroyed.\n\nd";
        assertEquals(String.format(destroy, "05"), CardData.createDestroyBuilding("t", "d", 5).getDescription(ctx));
        assertEquals(String.format(destroy, "22"), CardData.createDestroyBuilding("t", "d", 22).getDescription(ctx));

        ArrayList<ItemData> items = board();
        DataSeoul data = new DataSeoul(ctx);
        Set<Integer> seen = new HashSet<>();
        // Draws up to 5000 cards until move cards to 22 distinct squares are seen; each move
        // card's text names its square and, except for squares 8, 12 and 20, ends with that
        // square's description.
        for (int n = 0; n < 5000 && seen.size() < 22; n++) {
            CardData card = data.getChanceCard(items);
            assertNotEquals("Out of Length", card.title);
            if (card.type != CardData.CARDTYPE_MOVE)
                continue;
            int at = card.location;
            seen.add(at);
            String text = card.getDescription(ctx);
            assertTrue(text, text.contains(String.format("#map%02d", at)));
            if (at != 8 && at != 12 && at != 20)
                assertTrue(card.title + " -> " + at, text.endsWith("\n\n" + items.get(at).description));
        }
        assertEquals(22, seen.size());
    }
}
