// Stand-in for android-youtube-player's LegacyYouTubePlayerView.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.FullScreenHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

/**
 * Holds the player, its fullscreen helper and the UI controller, shown along the bottom.
 */
public class LegacyYouTubePlayerView extends FrameLayout {

    private final FullScreenHelper fullScreenHelper;

    private final YouTubePlayer youTubePlayer = new YouTubePlayer();
    private final DefaultPlayerUiController uiController;

    public LegacyYouTubePlayerView(Context context, FullScreenHelper fullScreenHelper) {
        super(context);
        this.fullScreenHelper = fullScreenHelper;
        uiController = new DefaultPlayerUiController(context, fullScreenHelper);
        addView(uiController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public YouTubePlayer getYouTubePlayer() {
        return youTubePlayer;
    }

    public void exitFullScreen() {
        fullScreenHelper.exitFullScreen();
    }

    public DefaultPlayerUiController getPlayerUiController() {
        return uiController;
    }
}
