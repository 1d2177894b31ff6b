// Stand-in for ExoPlayer's track selection array type; only the type is used here.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
