// Stand-in for android-youtube-player's YouTubePlayerView: a FrameLayout holding the player view
// and sharing its fullscreen helper. No YouTube here.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.FullScreenHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

/**
 * The YouTube player view. Its player reports ready once started with start().
 */
public class YouTubePlayerView extends FrameLayout {

    public final LegacyYouTubePlayerView legacyTubePlayerView;
    private final FullScreenHelper fullScreenHelper;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullScreenHelper = new FullScreenHelper(this);
        legacyTubePlayerView = new LegacyYouTubePlayerView(context, fullScreenHelper);
        addView(legacyTubePlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        return legacyTubePlayerView.getYouTubePlayer().addListener(listener);
    }

    public boolean isFullScreen() {
        return fullScreenHelper.isFullScreen();
    }

    public void exitFullScreen() {
        legacyTubePlayerView.exitFullScreen();
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenHelper.addFullScreenListener(listener);
    }

    public DefaultPlayerUiController getPlayerUiController() {
        return legacyTubePlayerView.getPlayerUiController();
    }
}
