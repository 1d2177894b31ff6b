// Stand-in for android-youtube-player's YouTubePlayer. No YouTube here:
// it keeps which video is loaded and whether it plays, and reports ready once started.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player. start() makes it ready on the main looper's next turn, telling every listener
 * added by then through onReady; a listener added after that is told at once.
 */
public class YouTubePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AbstractYouTubePlayerListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started = false;
    private boolean ready = false;
    private boolean playing = false;
    private String videoId;

    /**
     * Starts the player (once); it reports ready on the main looper's next turn.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                for (AbstractYouTubePlayerListener listener : listeners) {
                    listener.onReady(YouTubePlayer.this);
                }
            }
        });
    }

    /**
     * Adds a listener, told onReady when the player is ready.
     */
    public boolean addListener(AbstractYouTubePlayerListener listener) {
        boolean added = listeners.add(listener);
        if (ready) {
            listener.onReady(this);
        }
        return added;
    }

    /**
     * Plays the current video.
     */
    public void play() {
        playing = true;
    }

    /**
     * Loads the video and plays it.
     */
    public void loadVideo(String videoId, float start) {
        this.videoId = videoId;
        playing = true;
    }

    /**
     * Loads the video without playing it.
     */
    public void cueVideo(String videoId, float start) {
        this.videoId = videoId;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getVideoId() {
        return videoId;
    }
}
