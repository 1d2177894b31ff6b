// Stand-in for ExoPlayer's Player interface: its playback states and its event listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * Player events, each a no-op by default. SimpleExoPlayer calls onPlayerStateChanged on every
     * change of play-when-ready or state, onPlayerError on an error and
     * onPlaybackParametersChanged on a speed change; the other callbacks are never called by this
     * stand-in.
     */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void C(boolean value) {
        }

        default void s(boolean value) {
        }

        default void w(int i) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void h(int i) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void f(int i) {
        }

        default void k(int i) {
        }

        default void T(boolean value) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }
}
