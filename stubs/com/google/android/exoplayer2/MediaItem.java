// Stand-in for ExoPlayer's media item type; only the type is used here.
package com.google.android.exoplayer2;

public class MediaItem {
}
