// Stand-in for android-youtube-player's AbstractYouTubePlayerListener (obfuscated b.a.a.a.b.h.a).
package b.a.a.a.b.h;

import b.a.a.a.b.f;

/**
 * A player listener; e is called once the player is ready.
 */
public abstract class a {

    public void e(f player) {
    }
}
