/*
 * Handles the YouTube player's fullscreen callbacks for ChatActivity by switching the screen
 * orientation, changing the window's system UI flags, and hiding or showing each view in the
 * activity's helper.views array. Both callbacks read activity.helper, so that field must be set
 * before the player can enter or leave fullscreen.
 */
package app.form.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

import com.pridenia.coppergate.ChatActivity;

public class FullscreenListener implements YouTubePlayerFullScreenListener {

    public final ChatActivity activity;

    public FullscreenListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        // Landscape is requested first and the views are hidden last; the exit callback takes the
        // same steps in the same order, with portrait and VISIBLE.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ActivityViews helper = activity.helper;
        // Immersive sticky fullscreen, hiding status and navigation bars
        helper.activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        View[] views = helper.views;
        // GONE also removes each view's layout space, not just its drawing, so the player can take
        // the whole window; invalidate asks each view to redraw.
        for (View view : views) {
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityViews helper = activity.helper;
        // Back to a stable layout with visible system bars
        helper.activity.getWindow().getDecorView().setSystemUiVisibility(256);
        for (View view : helper.views) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }
}
