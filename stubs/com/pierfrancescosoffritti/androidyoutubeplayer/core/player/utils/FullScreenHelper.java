// Stand-in for android-youtube-player's FullScreenHelper.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import android.view.View;
import android.view.ViewGroup;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fullscreen state of the player view, true while in fullscreen while in fullscreen. Entering stretches the
 * view to fill its parent and tells the listeners b(); leaving restores its size and tells k().
 */
public class FullScreenHelper {

    private boolean isFullScreen = false;

    private final View target;
    private final Set<YouTubePlayerFullScreenListener> listeners = new LinkedHashSet<>();
    private int savedWidth;
    private int savedHeight;

    public FullScreenHelper(View target) {
        this.target = target;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Adds a fullscreen listener; false if it was already added.
     */
    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return listeners.add(listener);
    }

    /**
     * Enters fullscreen.
     */
    public void enterFullScreen() {
        if (isFullScreen) {
            return;
        }
        isFullScreen = true;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params != null) {
            savedWidth = params.width;
            savedHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            target.setLayoutParams(params);
        }
        for (YouTubePlayerFullScreenListener listener : listeners) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    /**
     * Leaves fullscreen.
     */
    public void exitFullScreen() {
        if (!isFullScreen) {
            return;
        }
        isFullScreen = false;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params != null) {
            params.width = savedWidth;
            params.height = savedHeight;
            target.setLayoutParams(params);
        }
        for (YouTubePlayerFullScreenListener listener : listeners) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    /**
     * Enters fullscreen when out of it, else leaves it.
     */
    public void toggleFullScreen() {
        if (isFullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }
}
