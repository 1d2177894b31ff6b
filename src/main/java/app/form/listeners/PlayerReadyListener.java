package app.form.listeners;

import com.pridenia.coppergate.ChatActivity;

public class PlayerReadyListener extends b.a.a.a.b.h.a {

    public final ChatActivity chatActivity;

    public PlayerReadyListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void e(b.a.a.a.b.f youTubePlayer) {
        d.m.h lifecycle = chatActivity.lifecycle;
        String videoId = chatActivity.youtubeId;

        // Start the video, passing whether the activity is currently resumed
        b.a.a.b_2.b(youTubePlayer, lifecycle.b == d.m.d_2.b_2.RESUMED, videoId, 0.0F);

        chatActivity.youTubePlayerView.d.a(new FullscreenListener(chatActivity));
        chatActivity.youTubePlayerView.getPlayerUiController().d(false);

        chatActivity.playerController = youTubePlayer;

    }

}
