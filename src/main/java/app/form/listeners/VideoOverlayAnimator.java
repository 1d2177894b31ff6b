/*
 * Walks Videoactivity's watermark text around aspectFrame in four steps driven by stepCount. Each
 * step moves one axis and reposts hideRunnable after 5000 ms. With a 1080 by 600 frame, the steps
 * give X 780, then Y -400, then X 0, then Y 0, and stepCount cycles 0, 1, 2, 3, 0. A stepCount
 * outside 0 to 3 matches no branch, so nothing is reposted and the cycle stops.
 */
package app.form.listeners;

import com.pridenia.coppergate.Videoactivity;

// Moves the overlay view to the next corner of the container every 5 seconds
public class VideoOverlayAnimator implements Runnable {

    public final Videoactivity videoActivity;

    public VideoOverlayAnimator(Videoactivity videoactivity) {
        videoActivity=videoactivity;
    }

    @Override
    public void run() {
        if (videoActivity.stepCount == 0) {
            // The frame width is read at each run, so a resized frame is picked up at the next
            // step.
            videoActivity.watermarkText.setTranslationX(videoActivity.aspectFrame.getWidth()-300);
            videoActivity.uiHandler.postDelayed(videoActivity.hideRunnable, 5000);
            videoActivity.stepCount = 1;
        } else if (videoActivity.stepCount == 1) {
            // A negative Y translation moves the text upward, 200 px short of the frame height.
            videoActivity.watermarkText.setTranslationY(0-(videoActivity.aspectFrame.getHeight()-200));
            videoActivity.uiHandler.postDelayed(videoActivity.hideRunnable, 5000);
            videoActivity.stepCount = 2;
        } else if (videoActivity.stepCount == 2) {
            videoActivity.watermarkText.setTranslationX(0);
            videoActivity.uiHandler.postDelayed(videoActivity.hideRunnable, 5000);
            videoActivity.stepCount = 3;
        } else if (videoActivity.stepCount == 3) {
            videoActivity.watermarkText.setTranslationY(0);
            videoActivity.uiHandler.postDelayed(videoActivity.hideRunnable, 5000);
            videoActivity.stepCount = 0;
        }
    }

}
