// Stand-in for ExoPlayer's PlaybackParameters: a speed and a pitch.
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch, both 1.0 for normal playback.
 */
public class PlaybackParameters {

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
