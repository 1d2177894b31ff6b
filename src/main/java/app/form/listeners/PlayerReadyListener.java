/*
 * When the YouTube player reports it is ready, starts ChatActivity's video, attaches the
 * fullscreen handler, hides the YouTube button and stores the player on the activity for later
 * control.
 */
package app.form.listeners;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import com.pridenia.coppergate.ChatActivity;

public class PlayerReadyListener extends AbstractYouTubePlayerListener {

    public final ChatActivity chatActivity;

    public PlayerReadyListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // loadOrCueVideo plays only while the lifecycle is RESUMED and merely cues the video
        // otherwise, so a player readied in the background stays paused; playback starts at 0
        // seconds.
        Lifecycle lifecycle = chatActivity.getLifecycle();
        String videoId = chatActivity.youtubeId;

        // Start the video, passing whether the activity is currently resumed
        YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, lifecycle.getCurrentState() == Lifecycle.State.RESUMED, videoId, 0.0F);

        chatActivity.youTubePlayerView.addFullScreenListener(new FullscreenListener(chatActivity));
        chatActivity.youTubePlayerView.getPlayerUiController().showYouTubeButton(false);

        // The activity can reach the player through playerController only after this callback has
        // run.
        chatActivity.playerController = youTubePlayer;

    }

}
