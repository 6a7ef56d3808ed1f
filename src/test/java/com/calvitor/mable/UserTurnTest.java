/*
 * Resumes a game with the user on square 23, taps the dice and follows the roll, the walk across
 * the start square and the salary paid there.
 */
package com.calvitor.mable;

import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.SpriteBox;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

public class UserTurnTest extends SavedGameTest {
    /** The dice button rolls, the token walks square by square past start, which pays the salary, and the square's effect follows. */
    @Test
    public void userRollsWalksAndEarns() {
        launchForSave(new int[]{1, 2, 0, 0}, 23, 0, 0, 0);
        saveAndContinue(0);
        ButtonBox dice = box("btnDice");
        until(dice::getVisible);
        tap(dice);
        assertFalse(dice.getVisible());
        String rolling = string(R.string.rolling_dice) + " : ";
        Set<String> faces = new HashSet<>();
        // Samples the info text until rolling ends; more than one rolling text means the shown
        // face changed.
        until(() -> {
            faces.add(text("mInfoBox"));
            return step() == 2;
        });
        int roll = box("dice");
        assertEquals(rolling + roll, text("mInfoBox"));
        faces.removeIf(face -> !face.startsWith(rolling));
        assertTrue(faces.size() > 1);
        SpriteBox token = ((SpriteBox[]) box("aPlayerBox"))[0];
        List<Integer> walk = new ArrayList<>(), expected = new ArrayList<>();
        walk.add(23);
        // Records each new square under the token, so from 23 the walk must run 23, 0, 1 and on to
        // one less than the roll.
        until(() -> {
            int at = squareOf(token);
            if (at != walk.get(walk.size() - 1))
                walk.add(at);
            return step() == 4;
        });
        for (int i = 23; i < 24 + roll; i++)
            expected.add(i % 24);
        assertEquals(expected, walk);
        assertEquals(roll - 1, player(0).position);
        // 200 plus a salary of 30 for passing start.
        assertEquals(230, player(0).money);
        assertTrue(dialog().getVisible());
        assertTrue(dialog().getTitle().getText().length() > 0);
    }
}
