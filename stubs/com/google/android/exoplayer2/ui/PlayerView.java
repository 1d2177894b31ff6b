// Stand-in for ExoPlayer's PlayerView: a FrameLayout holding the control views its layout puts in
// it. Its exo_play and exo_pause views start and pause the player set with setPlayer.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import b.d.a.a.d1;
import b.d.a.a.m1;

/**
 * Wires its exo_play and exo_pause children (looked up by name once inflated) to the player:
 * exo_play sets play-when-ready, exo_pause clears it. exo_play shows while the player is not
 * playing, exo_pause while it is.
 */
public class PlayerView extends FrameLayout {

    private m1 player;
    private View playButton;
    private View pauseButton;
    private final d1.a stateListener = new d1.a() {
        @Override
        public void g(boolean playWhenReady, int playbackState) {
            updateButtons();
        }
    };


    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playButton = findChild("exo_play");
        pauseButton = findChild("exo_pause");
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (player != null) {
                        player.Z(true);
                    }
                }
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (player != null) {
                        player.Z(false);
                    }
                }
            });
        }
        updateButtons();
    }

    /**
     * Attaches the player the controls act on (null detaches).
     */
    public void setPlayer(m1 player) {
        if (this.player != null) {
            this.player.removeListener(stateListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(stateListener);
        }
        updateButtons();
    }

    private View findChild(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void updateButtons() {
        int state = player == null ? 1 : player.getPlaybackState();
        boolean playing = player != null && player.q() && state != 1 && state != 4;
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }
}
