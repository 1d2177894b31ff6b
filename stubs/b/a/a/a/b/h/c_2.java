// Stand-in for android-youtube-player's YouTubePlayerFullScreenListener (obfuscated b.a.a.a.b.h.c_2).
package b.a.a.a.b.h;

public interface c_2 {

    /** The player entered fullscreen. */
    void b();

    /** The player left fullscreen. */
    void k();
}
