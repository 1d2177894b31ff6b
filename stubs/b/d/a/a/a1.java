// Stand-in for ExoPlayer's playback parameters (obfuscated b.d.a.a.a1): a speed and a pitch.
package b.d.a.a;

/**
 * Playback speed and pitch, both 1.0 for normal playback.
 */
public class a1 {

    public final float speed;
    public final float pitch;

    public a1(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
