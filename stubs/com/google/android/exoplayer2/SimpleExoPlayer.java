// Stand-in for ExoPlayer's SimpleExoPlayer. No decoder here: it keeps the
// player's state (play-when-ready, playback state, speed) and tells its listeners of each change.
package com.google.android.exoplayer2;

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
 * A player on one media file. It starts idle; prepare() makes it buffering at once,
 * then ready on the main looper's next turn once the file opens, or an error (type 0, source)
 * and idle again when it does not.
 */
public class SimpleExoPlayer {

    private final Context context;
    private final Uri uri;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            finishPreparing();
        }
    };
    private boolean playWhenReady = false;
    private int playbackState = Player.STATE_IDLE;
    private PlaybackParameters parameters = new PlaybackParameters(1.0F, 1.0F);

    public SimpleExoPlayer(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sets play-when-ready: playback runs while this is true and the player is ready.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    /**
     * Returns play-when-ready.
     */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Sets the playback speed and pitch; null means normal.
     */
    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.parameters = parameters == null ? new PlaybackParameters(1.0F, 1.0F) : parameters;
        for (Player.EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(this.parameters);
        }
    }

    /**
     * Stops playback: the player goes idle and must be prepared again. reset is not used.
     */
    public void stop(boolean reset) {
        handler.removeCallbacks(readyRunnable);
        setState(Player.STATE_IDLE);
    }

    /**
     * Prepares an idle player: buffering now, ready once the file is found to open.
     */
    public void prepare() {
        if (playbackState != Player.STATE_IDLE) {
            return;
        }
        setState(Player.STATE_BUFFERING);
        handler.post(readyRunnable);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    public Uri getUri() {
        return uri;
    }

    private void finishPreparing() {
        if (playbackState != Player.STATE_BUFFERING) {
            return;
        }
        try {
            open().close();
        } catch (IOException e) {
            ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            setState(Player.STATE_IDLE);
            return;
        }
        setState(Player.STATE_READY);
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
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
