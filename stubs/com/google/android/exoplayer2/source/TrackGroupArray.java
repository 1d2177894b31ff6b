// Stand-in for ExoPlayer's track group array type; only the type is used here.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
