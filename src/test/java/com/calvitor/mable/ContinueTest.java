/*
 * Writes a game with SaveState, resumes it through Continue and compares the open game with what
 * was written; the second test also relaunches the activity to check the save made at the start of
 * a turn.
 */
package com.calvitor.mable;

import android.content.SharedPreferences;

import com.calvitor.box.widget.SpriteBox;
import com.calvitor.mable.game.SaveState;

import org.junit.Test;

import static org.junit.Assert.*;

public class ContinueTest extends SavedGameTest {
    /** Continue opens the game at the saved turn, money, positions, owners and building levels. */
    @Test
    public void continueOpensSavedGame() {
        // Player 0 is a user on square 5, players 1 and 2 are computers on 17 and 9, and player 3
        // is out.
        launchForSave(new int[]{1, 2, 2, 0}, 5, 17, 9, 0);
        players[0].money = 120;
        players[1].money = 340;
        own(1, 2, 9);
        own(2, 0, 5);
        saveAndContinue(2);
        assertEquals(2, turn());
        SpriteBox[] tokens = box("aPlayerBox");
        for (int i = 0; i < 4; i++) {
            assertEquals(players[i].money, player(i).money);
            assertEquals(players[i].position, player(i).position);
            assertEquals(players[i].land, player(i).land);
            assertEquals(players[i].building, player(i).building);
            // A token shows only for a live player.
            assertEquals(players[i].live, tokens[i].getVisible());
        }
        assertEquals(17, squareOf(tokens[1]));
        assertEquals(9, squareOf(tokens[2]));
        for (int i = 0; i < 24; i++) {
            assertEquals(cities.get(i).owner, city(i).owner);
            assertEquals(cities.get(i).buildingLevel, city(i).buildingLevel);
        }
    }

    /** The game is saved at the start of each turn and Continue resumes it after a restart. */
    @Test
    public void autosaveResumesAfterRestart() {
        launchForSave(new int[]{1, 2, 0, 0}, 8, 0, 0, 0);
        players[0].freeze = 2;
        saveAndContinue(0);
        // Player 0 starts with freeze 2, so the turn passes to player 1, and the save at that
        // turn's start holds player 0's freeze down to 1.
        until(() -> turn() == 1 && step() <= 1);
        SharedPreferences pref = activity.getSharedPreferences(SaveState.PREF_NAME, 0);
        assertEquals(1, pref.getInt(SaveState.KEY_TURN, 0));
        assertEquals(1, pref.getInt(SaveState.KEY_PLAYER_FREEZE + 0, 0));
        // Destroys the activity before relaunching, so the resumed values can come only from the
        // preferences.
        controller.pause().stop().destroy();
        launch();
        tap(box("btnContinue"));
        idle(100);
        assertEquals(1, turn());
        assertEquals(1, player(0).freeze);
        assertEquals(8, player(0).position);
        assertFalse(player(2).live);
    }
}
