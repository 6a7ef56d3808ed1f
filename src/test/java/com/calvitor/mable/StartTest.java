/*
 * Checks the first launch: title page texts and image, a loading page held by the activity, and
 * MusicManager holding all five tracks in random play, playing on resume and stopping on pause
 * unless sound is saved off.
 */
package com.calvitor.mable;

import android.media.MediaPlayer;

import com.calvitor.box.manager.MusicManager;
import com.calvitor.box.widget.ImageBox;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.game.SaveState;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    static final int[] TRACKS = {R.raw.if_i_had_a_chicken, R.raw.patriotic_march, R.raw.dixie_outlandish,
            R.raw.cartoon_hoedown, R.raw.bitters_at_the_saloon};

    /** Lets MediaPlayer.create open the five tracks on the host. */
    static void addMusicInfo() {
        // Registers each track's resource URI with a duration of 600000 ms and no prepare delay,
        // so the shadow player can prepare them.
        for (int id : TRACKS)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calvitor.mable/" + id),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** A static field of MusicManager: the instance only names the class. */
    static <T> T music(String name) {
        // Reads the field through get, using a throwaway instance.
        return get(new MusicManager(), name);
    }

    /** Title page, loading page, the five tracks at random, music on resume and off on pause. */
    @Test
    public void startShowsTitlePage() {
        addMusicInfo();
        launch();
        assertTrue(page() instanceof TitlePage);
        TextBox title = box("txtTitle");
        assertEquals(activity.getString(R.string.app_name), title.getText());
        assertEquals(R.drawable.title, ((ImageBox) box("imgBack")).getBackgroundImage());
        assertEquals(activity.getString(R.string.continue_game), ((TextBox) box("btnContinue")).getText());
        assertEquals(activity.getString(R.string.new_game), ((TextBox) box("btnNewGame")).getText());
        assertTrue(get(activity, "loadingPage") instanceof LoadingPage);
        // The track list must contain all five tracks, in any order.
        List<Integer> tracks = music("tracks");
        for (int id : TRACKS)
            assertTrue(tracks.contains(id));
        assertTrue((Boolean) music("randomPlay"));
        MediaPlayer player = music("player");
        assertTrue(player.isPlaying());
        // Pausing the activity stops the player and resuming restarts it.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
        // With sound saved off, a pause and resume leaves the player stopped.
        SaveState.saveSoundState(activity, false);
        controller.pause().resume();
        assertFalse(player.isPlaying());
    }
}
