package com.calvitor.mable;

import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.game.SaveState;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BankruptcyTest extends SavedGameTest {
    private boolean saveCleared() {
        return activity.getSharedPreferences(SaveState.PREF_NAME, 0)
                .getBoolean(SaveState.KEY_GAMEOVER, false);
    }

    /** The user at 12 with 5 won and two lands trips to the tax square and closes it: bankrupt. */
    private void userGoesBankrupt() {
        launchForSave(new int[]{1, 2, 0, 0}, 12, 0, 0, 0);
        players[0].money = 5;
        own(0, 0, 1, 2);
        saveAndContinue(0);
        trip(20);
        close();
        assertEquals(string(R.string.defeat), title());
        assertTrue(dialog().getButton(1).getVisible());
    }

    /** Computer 1 at 17 with 5 won and city 1: any roll lands on a user's city or the tax. */
    private void computerGoesBankrupt(int[] types) {
        launchForSave(types, 0, 17, 4, 0);
        players[1].money = 5;
        own(1, 0, 1);
        own(0, 0, 18, 19, 21, 22, 23);
        saveAndContinue(1);
        until(() -> !player(1).live);
        assertEquals(-1, city(1).owner);
    }

    /** A computer below zero is out, its cities freed, its row Bankrupt, and play passes on. */
    @Test
    public void computerOutPlayGoesOn() {
        computerGoesBankrupt(new int[]{1, 2, 2, 0});
        until(() -> turn() == 2 && step() == 1);
        assertFalse(saveCleared());
        String[] rows = text("mPlayerBox").split("\n");
        assertEquals(3, rows.length);
        assertEquals("   " + players[1].name + "  " + string(R.string.bankrupt), rows[1]);
    }

    /** The last one standing wins: save cleared, game-over page, Finish leads to the title. */
    @Test
    public void lastComputerOutUserWins() {
        computerGoesBankrupt(new int[]{1, 2, 0, 0});
        assertEquals(string(R.string.victory), title());
        assertTrue(saveCleared());
        close();
        idle(200);
        List<Box> boxes = box("boxes");
        String result = ((TextBox) boxes.get(0)).getText().toString();
        assertEquals(string(R.string.victory), result);
        String list = ((TextBox) boxes.get(2)).getText().toString();
        assertTrue(list.contains(players[0].name) && list.contains(players[1].name));
        tap(boxes.get(3));
        idle(200);
        assertTrue(page() instanceof TitlePage);
    }

    /** A bankrupt user revives once with 30 won after an interstitial, and play passes on. */
    @Test
    public void userRevives() {
        userGoesBankrupt();
        int ads = InterstitialAd.getShownCount();
        tap(dialog().getButton(1));
        assertEquals(ads + 1, InterstitialAd.getShownCount());
        assertTrue(player(0).live);
        assertEquals(30, player(0).money);
        until(() -> turn() == 1 && step() == 1);
        assertFalse(saveCleared());
    }

    /** A bankrupt user who refuses to revive loses the game. */
    @Test
    public void userRefusesAndLoses() {
        userGoesBankrupt();
        close();
        idle(200);
        assertTrue(page() instanceof GameOverPage);
        assertFalse(box("isWin"));
        assertTrue(saveCleared());
    }
}
