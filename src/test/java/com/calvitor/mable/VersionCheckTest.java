/*
 * Checks that launch deletes cached image files when the saved app version is missing or
 * different, and keeps them otherwise.
 */
package com.calvitor.mable;

import android.graphics.Rect;

import com.calvitor.box.util.BoxUtil;
import com.calvitor.mable.game.SaveState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VersionCheckTest extends AppTest {
    /**
     * Writes the start image cache file through BoxUtil.
     */
    private void cache() {
        BoxUtil.getImageFromResource(activity, "start", R.drawable.city_start, new Rect(0, 0, 20, 20));
    }

    private void restart() {
        controller.pause().stop().destroy();
        launch();
    }

    /** Cached files go on first run and on a new app_version, and stay on the same version. */
    @Test
    public void versionChangeClearsCache() throws Exception {
        // A stray cache file is there before the first launch, when no version is stored.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "start");
        Files.write(file.toPath(), new byte[]{1});
        launch();
        assertFalse(file.exists());
        cache();
        assertTrue(file.exists());
        restart();
        assertTrue(file.exists());
        // Storing another version makes the next launch clear the cache.
        activity.getSharedPreferences(SaveState.PREF_NAME, 0).edit()
                .putString(SaveState.KEY_GAME_VERSION, "0.9").commit();
        restart();
        assertFalse(file.exists());
    }
}
