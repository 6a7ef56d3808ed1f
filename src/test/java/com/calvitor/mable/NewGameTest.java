/*
 * Walks the new-game page through taps: Cancel back to the title, player kinds cycling Com, None
 * and User, money stepping, a refused Start and a Start that saves the setup and opens the game.
 */
package com.calvitor.mable;

import android.content.SharedPreferences;

import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.game.Player;

import org.junit.Test;

import static com.calvitor.mable.game.SaveState.*;
import static org.junit.Assert.*;

public class NewGameTest extends AppTest {
    /** Toggles cycle, money steps within 100..500, Cancel, Start refused with three None, Start saves and opens the game, listing only its players. */
    @Test
    public void setupIsSavedAndGameOpens() {
        launch();
        tap(box("btnNewGame"));
        idle(100);
        tap(box("btnCancel"));
        idle(100);
        assertTrue(page() instanceof TitlePage);
        tap(box("btnNewGame"));
        idle(100);
        assertTrue(page() instanceof NewGamePage);
        ButtonBox[] kind = box("btnUserCom"), up = box("btnMoneyUp"), down = box("btnMoneyDown");
        TextBox[] money = box("txtMoney");
        // One tap each turns players 1 to 3 to None.
        for (int i = 1; i < 4; i++)
            tap(kind[i]);
        assertEquals("None", kind[3].getText());
        // With no other player, Start stays on the page and writes no turn.
        tap(box("btnStart"));
        idle(100);
        assertTrue(page() instanceof NewGamePage);
        SharedPreferences pref = activity.getSharedPreferences(PREF_NAME, 0);
        assertFalse(pref.contains(KEY_TURN));
        tap(kind[1]);
        assertEquals("User", kind[1].getText());
        tap(kind[1]);
        assertEquals("Com", kind[1].getText());
        // Seven steps from the starting money pin player 0 at 500 and player 1 at 100, the two
        // limits.
        for (int i = 0; i < 7; i++) {
            tap(up[0]);
            tap(down[1]);
        }
        String won = activity.getString(R.string.won);
        assertEquals("500" + won, money[0].getText());
        assertEquals("100" + won, money[1].getText());
        // The saved preferences show player 0 as a user with 500, player 1 as a live computer with
        // 100, and players 2 and 3 out.
        tap(box("btnStart"));
        idle(100);
        assertTrue(page() instanceof GamePage);
        assertEquals(0, pref.getInt(KEY_TURN, -1));
        assertEquals(500, pref.getInt(KEY_PLAYER_MONEY + 0, 0));
        assertEquals(100, pref.getInt(KEY_PLAYER_MONEY + 1, 0));
        assertTrue(pref.getBoolean(KEY_PLAYER_TYPE_USER + 0, false));
        assertFalse(pref.getBoolean(KEY_PLAYER_TYPE_USER + 1, true));
        assertTrue(pref.getBoolean(KEY_PLAYER_LIVE + 1, false));
        assertFalse(pref.getBoolean(KEY_PLAYER_LIVE + 2, true) || pref.getBoolean(KEY_PLAYER_LIVE + 3, true));
        Player[] game = box("aPlayer");
        assertEquals(500, game[0].money);
        assertFalse(game[3].live);
        // Only the two live players are listed; the current one, player 0, is marked with an arrow
        // and the other is indented with three spaces.
        String[] rows = ((TextBox) box("mPlayerBox")).getText().toString().split("\n");
        assertEquals(2, rows.length);
        assertTrue(rows[0].startsWith("> " + game[0].name + "  " + activity.getString(R.string.cash)));
        assertTrue(rows[1].startsWith("   " + game[1].name + "  " + activity.getString(R.string.cash)));
    }
}
