// Stand-in for ExoPlayer's timeline type; only the type is used here.
package com.google.android.exoplayer2;

public class Timeline {
}
