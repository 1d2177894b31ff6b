// Stand-in for android-youtube-player's YouTubePlayerUtils.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public final class YouTubePlayerUtils {

    private YouTubePlayerUtils() {
    }

    /**
     * Loads (and plays) the video when canPlay, else only cues it, from start seconds.
     */
    public static void loadOrCueVideo(YouTubePlayer player, boolean canPlay, String videoId, float start) {
        if (canPlay) {
            player.loadVideo(videoId, start);
        } else {
            player.cueVideo(videoId, start);
        }
    }
}
