/*
 * Holds a final reference to the Videoactivity passed to its constructor and declares no methods
 * of its own.
 */
package app.form.listeners;

import com.pridenia.coppergate.Videoactivity;

public class VideoScreenHolder implements b.c.a.h {
    public final Videoactivity videoActivity;

    public VideoScreenHolder(Videoactivity videoactivity) {
        videoActivity=videoactivity;
    }
}
