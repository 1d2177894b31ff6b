// Stand-in for ExoPlayer's PlayerView: a FrameLayout holding the control views its layout puts in
// it. Its exo_play and exo_pause views start and pause the player set with setPlayer.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Wires its exo_play and exo_pause children (looked up by name once inflated) to the player:
 * exo_play sets play-when-ready, exo_pause clears it. exo_play shows while the player is not
 * playing, exo_pause while it is.
 */
public class PlayerView extends FrameLayout {

    private SimpleExoPlayer player;
    private View playButton;
    private View pauseButton;
    private final Player.EventListener stateListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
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
                        player.setPlayWhenReady(true);
                    }
                }
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                }
            });
        }
        updateButtons();
    }

    /**
     * Attaches the player the controls act on (null detaches).
     */
    public void setPlayer(SimpleExoPlayer player) {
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
        int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        boolean playing = player != null && player.getPlayWhenReady() && state != Player.STATE_IDLE && state != Player.STATE_ENDED;
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }
}
