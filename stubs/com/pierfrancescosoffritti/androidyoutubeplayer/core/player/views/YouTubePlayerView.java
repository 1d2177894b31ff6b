// Stand-in for android-youtube-player's YouTubePlayerView: a FrameLayout holding the player view
// (c) and sharing its fullscreen helper (d). No YouTube here.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.a.a.a.c.a;
import b.a.a.a.c.b;
import b.a.a.a.c.c;

/**
 * The YouTube player view. Its player (c.getYouTubePlayer$core_release()) reports ready once
 * started with start().
 */
public class YouTubePlayerView extends FrameLayout {

    public final b c;
    public final c d;


    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new c(this);
        c = new b(context, d);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public a getPlayerUiController() {
        return c.getPlayerUiController();
    }
}
