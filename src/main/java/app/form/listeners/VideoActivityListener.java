package app.form.listeners;

import android.net.Uri;
import android.os.Handler;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.pridenia.coppergate.Videoactivity;

/**
 * Called when the decryption run ends. On return code 0 it starts playback of the decrypted file:
 * the player with VideoPlayerListener, the watch-time timer, the moving watermark and the
 * fullscreen button. Any other code shows the error dialog.
 */
public class VideoActivityListener implements ExecuteCallback {

    public final Videoactivity videoActivity;

        public VideoActivityListener(Videoactivity videoactivity) {
            videoActivity=videoactivity;
        }

        @Override
        public void apply(long executionId, int returnCode) {
            videoActivity.progressDialog.dismiss();
            if (returnCode != 0) {
                videoActivity.showErrorDialog("Unable to play this video");
                return;
            }
            videoActivity.handler = new Handler();
            videoActivity.progressRunnable = new PlaybackTimerTask(videoActivity);
            videoActivity.uiHandler = new Handler();
            videoActivity.hideRunnable = new VideoOverlayAnimator(videoActivity);
            videoActivity.watermarkText.setText(videoActivity.studentName + "\n" + videoActivity.studentMobile);
            videoActivity.uiHandler.postDelayed(videoActivity.hideRunnable, 5000);
            videoActivity.fullscreenButton.setOnClickListener(new FullscreenClickListener(videoActivity));
            videoActivity.player = new SimpleExoPlayer(videoActivity, Uri.fromFile(videoActivity.decryptedFile));
            videoActivity.player.addListener(new VideoPlayerListener(videoActivity));
            videoActivity.playerView.setPlayer(videoActivity.player);
            videoActivity.player.prepare();
            videoActivity.player.setPlayWhenReady(true);
        }
}
