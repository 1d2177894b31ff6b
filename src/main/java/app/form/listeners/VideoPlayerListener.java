package app.form.listeners;

import android.util.Log;
import android.view.View;

import com.pridenia.coppergate.Videoactivity;

import java.io.IOException;
import java.util.Objects;

/**
 * Tracks playback state for Videoactivity so the watch-time total only counts time spent actually
 * playing, and shows the completion dialog once the remaining time is used up.
 */
public class VideoPlayerListener implements b.d.a.a.d1.a {

    public final Videoactivity activity;

    public VideoPlayerListener(Videoactivity videoactivity) {
        this.activity = videoactivity;
    }

    @Override
    public void g(boolean playWhenReady, int playbackState) {


        // Buffering stops the clock: the time since the last start is added to watchedMillis, and
        // the timer is halted until playback is ready again.
        if (playbackState == 2) // buffering
        {
            // This adds the span since the last start. For example, playbackStartTime 10,000 and
            // buffering at 25,000 adds 15,000 ms. A playbackStartTime of 0 means the clock is not
            // running (before the first start, or after a pause or buffering already added it).
            if (activity.playbackStartTime != 0) {
                activity.watchedMillis = activity.watchedMillis + (System.currentTimeMillis() - activity.playbackStartTime);
                activity.playbackStartTime = 0;
            }


            // This stops the ticking runnable so stalled time is not counted.
            activity.handler.removeCallbacks(activity.progressRunnable);

            // Show the progress bar while buffering.
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        else if (playbackState == 3) { // ready
            // Hide the progress bar.
            activity.progressBar.setVisibility(View.GONE);

            // Only when q() returns true does the clock restart. Otherwise the ready-but-paused
            // state is closed off like buffering.
            if (activity.player.q()) {
                activity.playbackStartTime = System.currentTimeMillis();

                // A delay of 0 runs the timer on the handler's next turn instead of waiting a full
                // tick.
                activity.handler.postDelayed(activity.progressRunnable, 0);
            }
            else {

                // Pausing while ready adds the elapsed span the same way buffering does.
                if (activity.playbackStartTime != 0) {
                    activity.watchedMillis = activity.watchedMillis + (System.currentTimeMillis() - activity.playbackStartTime);
                    activity.playbackStartTime = 0;
                }

                activity.handler.removeCallbacks(activity.progressRunnable);
            }

        } else if (playbackState == 4) // ended
        {

            // The dialog appears only when no time remains. Ending with time left does nothing
            // here.
            if (activity.remainingTime <= 0)
            {
                activity.handler.removeCallbacks(activity.progressRunnable);
                // This skips the dialog on an activity that is closing, so it is never shown on a
                // window being torn down.
                if (!activity.isFinishing()) {
                    activity.showErrorDialog("Your assigned duration has been completed!");
                }
            }
        }
        else if (playbackState == 1) // idle
        {
            // Idle with no time left gets the same handling as ended, with the finishing check
            // folded into one condition.
            if (activity.remainingTime <= 0 && !activity.isFinishing()) {
                activity.handler.removeCallbacks(activity.progressRunnable);
                activity.showErrorDialog("Your assigned duration has been completed!");
            }
        }
    }


    /**
     * Logs the player error by its type code c (0, 1 or 2), casting the cause k to the type
     * expected for that code. Other codes log nothing.
     */
    @Override
    public void z(b.d.a.a.j0 error) {
       if (error.c == 0)
       {
           b.d.a.a.d2.j.g(error.c == 0);
           Throwable cause = error.k;
           Objects.requireNonNull(cause);
           Log.d("resres","TYPE_SOURCE: "+((IOException) cause).getMessage());
       }
       else if (error.c == 1)
       {
           b.d.a.a.d2.j.g(error.c == 1);
           Throwable cause = error.k;
           Objects.requireNonNull(cause);
           Log.e("resres","TYPE_RENDERER: "+((Exception) cause).getMessage());
       }
       else if (error.c == 2)
       {
           b.d.a.a.d2.j.g(error.c == 2);
           Throwable cause = error.k;
           Objects.requireNonNull(cause);
           Log.e("resres","TYPE_UNEXPECTED: "+((RuntimeException) cause).getMessage());
       }
    }

    /**
     * The remaining callbacks only forward to the matching c1 method, passing this listener along.
     */
    @Override
    public void C(boolean value) {
        b.d.a.a.c1.a(this, value);
    }

    @Override
    public void s(boolean value) {
        b.d.a.a.c1.m(this, value);
    }

    @Override
    public void w(int i) {
        b.d.a.a.c1.k(this, i);
    }

    @Override
    public void N(b.d.a.a.o1 item, int i) {
        b.d.a.a.c1.n(this, item, i);
    }

    @Override
    public void i(boolean value, int i) {
        b.d.a.a.c1.d(this, value, i);
    }

    @Override
    public void h(int i) {
        b.d.a.a.c1.f(this, i);
    }

    @Override
    public void p(b.d.a.a.a2.s0 groups, b.d.a.a.c2.k selections) {
        b.d.a.a.c1.o(this, groups, selections);
    }

    @Override
    public void f(int i) {
        b.d.a.a.c1.g(this, i);
    }

    @Override
    public void k(int i) {
        b.d.a.a.c1.j(this, i);
    }

    @Override
    public void T(boolean value) {
        b.d.a.a.c1.b(this, value);
    }

    @Override
    public void E(b.d.a.a.r0 item, int i) {
        b.d.a.a.c1.c(this, item, i);
    }

    @Override
    public void v(b.d.a.a.a1 parameters) {
        b.d.a.a.c1.e(this, parameters);
    }

    @Override
    public void c() {
        b.d.a.a.c1.l(this);
    }
}
