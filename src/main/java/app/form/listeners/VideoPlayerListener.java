/*
 * Tracks how long a video actually plays and reacts to the end of the allowed time, driven by
 * ExoPlayer's state changes on a Videoactivity. Played time builds up in activity.watchedMillis.
 * playbackStartTime marks when playing began, and that span is added to the total when buffering
 * or a pause stops the clock. The activity's progressRunnable is posted when playback runs and
 * removed whenever it stops. Ending or going idle with no remaining time shows a completion
 * dialog, and player errors are only logged.
 */
package app.form.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Assertions;

import com.pridenia.coppergate.Videoactivity;

import java.io.IOException;
import java.util.Objects;

public class VideoPlayerListener implements Player.EventListener {

    /**
     * All playback state lives on the activity. This listener reads and writes the activity's
     * fields directly.
     */
    public final Videoactivity activity;

    public VideoPlayerListener(Videoactivity videoactivity) {
        this.activity = videoactivity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {


        // Buffering stops the clock, since time spent waiting for data is not counted as watched.
        if (playbackState == Player.STATE_BUFFERING)
        {
            // This adds the span since the last start. For example, playbackStartTime 10,000 and
            // buffering at 25,000 adds 15,000 ms. A playbackStartTime of 0 means the clock is not
            // running (before the first start, or after a pause or buffering already added it).
            if (activity.playbackStartTime != 0) {
                activity.watchedMillis = activity.watchedMillis + (System.currentTimeMillis() - activity.playbackStartTime);
                activity.playbackStartTime = 0;
            }


            // Removing the callback stops the progress work while the video cannot advance. The
            // next ready-and-playing state posts it again.
            activity.handler.removeCallbacks(activity.progressRunnable);

            // Show the progress bar while buffering.
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        else if (playbackState == Player.STATE_READY) {
            // Hide the progress bar.
            activity.progressBar.setVisibility(View.GONE);

            // Only when play-when-ready is set does the clock restart. Otherwise the ready-but-paused
            // state is closed off like buffering.
            if (activity.player.getPlayWhenReady()) {
                // The previous span was already added when the clock stopped, so restarting from
                // now keeps any time from being counted twice.
                activity.playbackStartTime = System.currentTimeMillis();

                // A delay of 0 ms runs the runnable on the handler's next turn rather than inline
                // here.
                activity.handler.postDelayed(activity.progressRunnable, 0);
            }
            else {

                // For example, a start at 30,000 and a pause at 40,000 add 10,000 ms, and the
                // clock is then marked as stopped.
                if (activity.playbackStartTime != 0) {
                    activity.watchedMillis = activity.watchedMillis + (System.currentTimeMillis() - activity.playbackStartTime);
                    activity.playbackStartTime = 0;
                }

                activity.handler.removeCallbacks(activity.progressRunnable);
            }

        } else if (playbackState == Player.STATE_ENDED)
        {

            // The dialog appears only when no time remains. Ending with time left does nothing
            // here.
            if (activity.remainingTime <= 0)
            {
                // Stopping the progress work first keeps it from running behind the dialog.
                activity.handler.removeCallbacks(activity.progressRunnable);
                // Skips the dialog when the activity is already closing, so no dialog is shown
                // over a window that is going away.
                if (!activity.isFinishing()) {
                    activity.showErrorDialog("Your assigned duration has been completed!");
                }
            }
        }
        else if (playbackState == Player.STATE_IDLE)
        {
            // The same rule as STATE_ENDED: when no time is left and the activity is still open,
            // the progress work stops and the completion dialog shows.
            if (activity.remainingTime <= 0 && !activity.isFinishing()) {
                activity.handler.removeCallbacks(activity.progressRunnable);
                activity.showErrorDialog("Your assigned duration has been completed!");
            }
        }
    }


    /**
     * Logs the player error by its type (source, renderer or unexpected), casting the cause to the
     * type expected for it. Other types log nothing.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
       // Each type's cause is cast to its expected class: IOException for source errors, Exception
       // for renderer errors and RuntimeException for unexpected ones. requireNonNull throws if
       // the cause is null.
       if (error.type == ExoPlaybackException.TYPE_SOURCE)
       {
           Assertions.checkState(error.type == ExoPlaybackException.TYPE_SOURCE);
           Throwable cause = error.getCause();
           Objects.requireNonNull(cause);
           // Source errors log at debug level, while the other two types log at error level.
           Log.d("resres","TYPE_SOURCE: "+((IOException) cause).getMessage());
       }
       else if (error.type == ExoPlaybackException.TYPE_RENDERER)
       {
           Assertions.checkState(error.type == ExoPlaybackException.TYPE_RENDERER);
           Throwable cause = error.getCause();
           Objects.requireNonNull(cause);
           Log.e("resres","TYPE_RENDERER: "+((Exception) cause).getMessage());
       }
       else if (error.type == ExoPlaybackException.TYPE_UNEXPECTED)
       {
           Assertions.checkState(error.type == ExoPlaybackException.TYPE_UNEXPECTED);
           Throwable cause = error.getCause();
           Objects.requireNonNull(cause);
           Log.e("resres","TYPE_UNEXPECTED: "+((RuntimeException) cause).getMessage());
       }
    }

    /**
     * The remaining callbacks only call the listener's default (no-op) method.
     */
    @Override
    public void C(boolean value) {
        Player.EventListener.super.C(value);
    }

    @Override
    public void s(boolean value) {
        Player.EventListener.super.s(value);
    }

    @Override
    public void w(int i) {
        Player.EventListener.super.w(i);
    }

    @Override
    public void onTimelineChanged(Timeline item, int i) {
        Player.EventListener.super.onTimelineChanged(item, i);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean value, int i) {
        Player.EventListener.super.onPlayWhenReadyChanged(value, i);
    }

    @Override
    public void h(int i) {
        Player.EventListener.super.h(i);
    }

    @Override
    public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
        Player.EventListener.super.onTracksChanged(groups, selections);
    }

    @Override
    public void f(int i) {
        Player.EventListener.super.f(i);
    }

    @Override
    public void k(int i) {
        Player.EventListener.super.k(i);
    }

    @Override
    public void T(boolean value) {
        Player.EventListener.super.T(value);
    }

    @Override
    public void onMediaItemTransition(MediaItem item, int i) {
        Player.EventListener.super.onMediaItemTransition(item, i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.EventListener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }
}
