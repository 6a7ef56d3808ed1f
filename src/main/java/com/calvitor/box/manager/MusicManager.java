/*
 * Holds a static playlist of raw resource ids and one MediaPlayer for the whole process; play
 * creates the player for trackIndex or resumes it, and pause pauses it. On completion the player
 * is released, the next index is chosen in order with wrap-around or at random, and a new player
 * starts.
 */
package com.calvitor.box.manager;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the registered tracks one after another, in order or at random.
 */
public class MusicManager {
    private static final List<Integer> tracks = new ArrayList<>();
    private static final Random random = new Random();
    private static boolean randomPlay = false;
    private static MediaPlayer player;
    private static int trackIndex = 0;

    /**
     * A track registered twice (the activity is created again) is kept once.
     */
    public static void addMusicResource(int rawId) {
        if (!tracks.contains(rawId))
            tracks.add(rawId);
    }

    public static void setRandomPlay(boolean flag) {
        randomPlay = flag;
    }

    /**
     * Starts the current track or resumes it.
     */
    public static void play(Context context) {
        // The application context is what the completion listener keeps, not the caller's
        // activity.
        if (player == null)
            start(context.getApplicationContext());
        else if (!player.isPlaying())
            player.start();
    }

    public static void pause() {
        if (player != null && player.isPlaying())
            player.pause();
    }

    private static void start(final Context context) {
        if (tracks.isEmpty())
            return;
        player = MediaPlayer.create(context, tracks.get(trackIndex));
        // If create returns null, player stays null and the next play tries again.
        if (player == null)
            return;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                player = null;
                // Example with 3 tracks in order: index 2 moves to (2 + 1) % 3 = 0; random play
                // can repeat a track.
                trackIndex = randomPlay ? random.nextInt(tracks.size()) : (trackIndex + 1) % tracks.size();
                start(context);
            }
        });
        player.start();
    }
}
