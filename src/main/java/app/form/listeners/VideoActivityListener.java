package app.form.listeners;

import com.pridenia.coppergate.Videoactivity;

/**
 * Implements b.c.a.b_2 and holds the video activity; it adds no behaviour.
 */
public class VideoActivityListener implements b.c.a.b_2{

    public final Videoactivity videoActivity;

        public VideoActivityListener(Videoactivity videoactivity) {
            videoActivity=videoactivity;
        }
}
