package app.form.listeners;

import com.pridenia.coppergate.Videoactivity;

import java.util.Objects;

// Ticks every second, updating the played and remaining minutes and pausing playback when none remain
public class PlaybackTimerTask implements Runnable {
    public final Videoactivity videoActivity;

    public PlaybackTimerTask(Videoactivity videoactivity) {
        videoActivity=videoactivity;
    }

    @Override
    public void run() {
        // The tick length is scaled by currentSpeed; with a value of 1.0 each tick adds 1000 ms.
        videoActivity.accumulatedMillis += 1000.0F * videoActivity.currentSpeed;
        videoActivity.secondsPart = (int) (videoActivity.accumulatedMillis / 1000L);
        // Example: 125000 ms gives 125 seconds, which is 2 minutes with 5 seconds left over.
        videoActivity.minutesPart = videoActivity.secondsPart / 60;
        videoActivity.secondsPart = videoActivity.secondsPart % 60;
        long number = videoActivity.accumulatedMillis % 1000L;

        Objects.requireNonNull(videoActivity);

        // The task reposts itself every second, so it runs until it is removed from handler.
        videoActivity.handler.postDelayed(this, 1000);

        // parseLong and parseInt throw on non-numeric stored text.
        videoActivity.watchTime=videoActivity.minutesPart+Long.parseLong(videoActivity.watchedTime);
        videoActivity.remainingTime=Integer.parseInt(videoActivity.allottedTime)-videoActivity.watchTime;

        videoActivity.playedTimeText.setText("Played Time:" + videoActivity.watchTime);
        videoActivity.remainingTimeText.setText("Remaining Time:" + videoActivity.remainingTime);

        // Playback pauses once no time remains, also when the total already went past it.
        if(videoActivity.remainingTime <= 0) {
            videoActivity.player.setPlayWhenReady(false);
        }
    }
}
