package com.pridenia.coppergate;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Starts the view's YouTube player, which then reports ready to the listeners added to it.
 */
public class PlayerSetup {

    public static void setup(YouTubePlayerView youTubePlayerView) {
        youTubePlayerView.legacyTubePlayerView.getYouTubePlayer().start();
    }
}
