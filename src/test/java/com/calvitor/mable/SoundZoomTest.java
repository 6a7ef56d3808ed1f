/*
 * Taps the sound and zoom icons in a resumed game of two users on the trip square, and checks the
 * icon images, the saved settings, the music player and the view scale while a token walks.
 */
package com.calvitor.mable;

import android.media.MediaPlayer;

import com.calvitor.box.widget.Box;
import com.calvitor.mable.game.SaveState;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SoundZoomTest extends SavedGameTest {
    /** From the trip square, walks the current user to square 17 and checks the zoom on each frame. */
    private void tripWalk(boolean zoom) {
        until(() -> step() == 13);
        idle(800);
        close();
        tapSquare(17);
        Box token = ((Box[]) box("aPlayerBox"))[turn()];
        Set<Integer> offsets = new HashSet<>();
        for (int i = 0; i < 100 && step() == 2; i++) {
            float scale = box("scale");
            int x = (int) box("offsetX") + (token.getLeft() + token.getWidth() / 2) * 2;
            int y = (int) box("offsetY") + (token.getTop() + token.getHeight() / 2) * 2;
            assertEquals(zoom ? 2f : 1f, scale, 0);
            assertTrue(!zoom || x >= 0 && x <= 1000 && y >= 0 && y <= 1000);
            offsets.add(box("offsetX"));
            idle(35);
        }
        assertTrue(zoom ? offsets.size() > 3 : offsets.size() == 1);
        assertEquals(17, player(turn()).position);
        // The scale returns to 1 once the walk ends.
        assertEquals(1f, (float) box("scale"), 0);
        until(() -> step() == 4);
    }

    /** The icons switch and save sound and zoom; sound pauses and resumes music; zoom follows the walk. */
    @Test
    public void iconsSwitchSoundAndZoom() {
        StartTest.addMusicInfo();
        launchForSave(new int[]{1, 1, 0, 0}, 12, 12, 12, 12);
        saveAndContinue(0);
        Box sound = box("imgSound");
        Box zoom = box("imgZoom");
        MediaPlayer music = StartTest.music("player");
        assertTrue(music.isPlaying());
        tap(sound);
        assertEquals(R.drawable.sound_off, sound.getBackgroundImage());
        assertFalse(SaveState.getSoundState(activity) || music.isPlaying());
        tap(sound);
        assertEquals(R.drawable.sound_on, sound.getBackgroundImage());
        assertTrue(SaveState.getSoundState(activity) && music.isPlaying());
        tripWalk(true);
        // Closing the square's dialog hands the turn to player 1, who walks with zoom off.
        close();
        tap(zoom);
        assertEquals(R.drawable.zoom_off, zoom.getBackgroundImage());
        assertFalse(SaveState.getZoomState(activity));
        tripWalk(false);
        tap(zoom);
        assertEquals(R.drawable.zoom_on, zoom.getBackgroundImage());
        assertTrue(SaveState.getZoomState(activity));
    }
}
