package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.form.listeners.VideoDatabaseHelper;
import backend.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicebackTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void jobStartUploadsWatchedTimesAndPostsItsReporterAgain() {
        VideoDatabaseHelper db = new VideoDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertVideo("101", "1", "Lesson1.vsl", "00:00:03", "30", "9", "1", "Science", "Physics", "Motion");
        Serviceback service = Robolectric.buildService(Serviceback.class).create().get();
        // Serviceback only hands its JobParameters back to jobFinished.
        assertTrue(service.onStartJob(null));
        waitFor(() -> "9".equals(StubServer.watchedTime("1", "101")) && shadowOf(service).getIsJobFinished());

        db.getWritableDatabase().execSQL("update videos set watched_time=? where video_id=?", new Object[] {"12", "101"});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> "12".equals(StubServer.watchedTime("1", "101")));
    }
}
