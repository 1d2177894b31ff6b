// Stand-in for android-youtube-player's YouTubePlayer (obfuscated b.a.a.a.b.f). No YouTube here:
// it keeps which video is loaded and whether it plays, and reports ready once started.
package b.a.a.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player. start() makes it ready on the main looper's next turn, telling every listener
 * added by then through e(f); a listener added after that is told at once.
 */
public class f {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<b.a.a.a.b.h.a> listeners = new CopyOnWriteArrayList<>();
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
                for (b.a.a.a.b.h.a listener : listeners) {
                    listener.e(f.this);
                }
            }
        });
    }

    /**
     * Adds a listener, told e(f) when the player is ready.
     */
    public void d(b.a.a.a.b.h.a listener) {
        listeners.add(listener);
        if (ready) {
            listener.e(this);
        }
    }

    /**
     * Plays the current video.
     */
    public void g() {
        playing = true;
    }

    /**
     * Loads the video and plays it.
     */
    public void load(String videoId, float start) {
        this.videoId = videoId;
        playing = true;
    }

    /**
     * Loads the video without playing it.
     */
    public void cue(String videoId, float start) {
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
