// Stand-in for android-youtube-player's YouTubePlayerFullScreenListener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

public interface YouTubePlayerFullScreenListener {

    /** The player entered fullscreen. */
    void onYouTubePlayerEnterFullScreen();

    /** The player left fullscreen. */
    void onYouTubePlayerExitFullScreen();
}
