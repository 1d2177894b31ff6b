// Stand-in for ExoPlayer's SimpleExoPlayer (obfuscated b.d.a.a.m1). No decoder here: it keeps the
// player's state (play-when-ready, playback state, speed) and tells its listeners of each change.
package b.d.a.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player on one media file. It starts idle (state 1); v() prepares it: buffering (2) at once,
 * then ready (3) on the main looper's next turn once the file opens, or an error (type 0, source)
 * and idle again when it does not. Playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
 */
public class m1 {

    private final Context context;
    private final Uri uri;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d1.a> listeners = new CopyOnWriteArrayList<>();
    private final Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            finishPreparing();
        }
    };
    private boolean playWhenReady = false;
    private int playbackState = 1;
    private a1 parameters = new a1(1.0F, 1.0F);

    public m1(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void addListener(d1.a listener) {
        listeners.add(listener);
    }

    public void removeListener(d1.a listener) {
        listeners.remove(listener);
    }

    /**
     * Sets play-when-ready: playback runs while this is true and the player is ready.
     */
    public void Z(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    /**
     * Returns play-when-ready.
     */
    public boolean q() {
        return playWhenReady;
    }

    /**
     * Sets the playback speed and pitch; null means normal.
     */
    public void T(a1 parameters) {
        this.parameters = parameters == null ? new a1(1.0F, 1.0F) : parameters;
        for (d1.a listener : listeners) {
            listener.v(this.parameters);
        }
    }

    /**
     * Stops playback: the player goes idle (1) and must be prepared again. reset is not used.
     */
    public void e(boolean reset) {
        handler.removeCallbacks(readyRunnable);
        setState(1);
    }

    /**
     * Prepares an idle player: buffering (2) now, ready (3) once the file is found to open.
     */
    public void v() {
        if (playbackState != 1) {
            return;
        }
        setState(2);
        handler.post(readyRunnable);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public a1 getPlaybackParameters() {
        return parameters;
    }

    public Uri getUri() {
        return uri;
    }

    private void finishPreparing() {
        if (playbackState != 2) {
            return;
        }
        try {
            open().close();
        } catch (IOException e) {
            j0 error = new j0(0, e);
            for (d1.a listener : listeners) {
                listener.z(error);
            }
            setState(1);
            return;
        }
        setState(3);
    }

    private InputStream open() throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyState();
        }
    }

    private void notifyState() {
        for (d1.a listener : listeners) {
            listener.g(playWhenReady, playbackState);
        }
    }
}
