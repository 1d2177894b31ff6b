/*
 * Toggles the video screen between portrait and landscape. Each click flips activity.isFullscreen,
 * swaps the button's icon and requests the matching orientation.
 */
package app.form.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.pridenia.coppergate.R;
import com.pridenia.coppergate.Videoactivity;

public class FullscreenClickListener implements View.OnClickListener {

    public final Videoactivity activity;

    public FullscreenClickListener(Videoactivity videoactivity) {
        this.activity = videoactivity;
    }

    @Override
    public void onClick(View view) {

        // isFullscreen is the only record of the current mode, so it must be updated in step with
        // the orientation request in each branch.
        if (activity.isFullscreen)
        {
            // Going back to portrait restores the plain fullscreen icon.
            activity.fullscreenButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_fullscreen_24));

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            activity.isFullscreen = false;
        }
        else
        {
            // Entering landscape sets the exit icon. The orientation is locked to landscape rather
            // than left to follow the sensor.
            activity.fullscreenButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_fullscreen_exit_24));

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            activity.isFullscreen = true;
        }
    }
}
