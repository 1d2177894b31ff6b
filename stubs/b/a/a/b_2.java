// Stand-in for android-youtube-player's YouTubePlayerUtils (obfuscated b.a.a.b_2).
package b.a.a;

import b.a.a.a.b.f;

public final class b_2 {

    private b_2() {
    }

    /**
     * Loads (and plays) the video when canPlay, else only cues it, from start seconds.
     */
    public static void b(f player, boolean canPlay, String videoId, float start) {
        if (canPlay) {
            player.load(videoId, start);
        } else {
            player.cue(videoId, start);
        }
    }
}
