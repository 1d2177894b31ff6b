// Stand-in for ExoPlayer's ExoPlaybackException.
package com.google.android.exoplayer2;

/**
 * A playback error of a type (source, renderer or unexpected), with its cause.
 */
public class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
