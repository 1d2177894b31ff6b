package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.form.listeners.VideoDatabaseHelper;

import com.google.android.exoplayer2.Player;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Encrypted video playback in Videoactivity, decrypted through the ffmpeg stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    private static final String KEY = "44b01a8463fcf05113edfd6396dad4fb";
    private static final File VIDEO = new File("target/test-videos/Lesson1.vsl.mp4");
    private final Application app = RuntimeEnvironment.getApplication();

    private static void ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** A 3 s clip encrypted with the Science pack's key, made once under target/. */
    @BeforeClass
    public static void makeVideo() throws Exception {
        if (VIDEO.exists()) {
            return;
        }
        File dir = VIDEO.getParentFile();
        dir.mkdirs();
        File plain = new File(dir, "plain.mp4");
        File encrypted = new File(dir, "encrypted.mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=3:size=160x120:rate=10", "-c:v", "mpeg4", plain.getPath());
        ffmpeg("-i", plain.getPath(), "-c", "copy", "-encryption_scheme", "cenc-aes-ctr", "-encryption_key", KEY,
                "-encryption_kid", "00112233445566778899aabbccddeeff", encrypted.getPath());
        assertTrue(encrypted.renameTo(VIDEO));
    }

    @Before
    public void setUp() {
        prefs().edit().putString("student_name", "Asha Menon").putString("student_mobile", "9876543210").commit();
        VideoDatabaseHelper db = new VideoDatabaseHelper(app);
        db.insertPack("1", "Science Pack", KEY, "10", "1");
        db.insertVideo("101", "1", "Lesson1.mp4", "00:00:03", "30", "0", "1", "Science", "Physics", "Motion");
        db.close();
    }

    /** Opens the player as Videoexplorer's tap does, on a copy of the video in shared storage. */
    private ActivityController<Videoactivity> open(String watched, String key, File source) throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "Lesson1.vsl.mp4");
        Files.copy(source.toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(app, Videoactivity.class).putExtra("url_encrypted", video.getPath())
                .putExtra("Encryption_Key", key).putExtra("video_id", "101").putExtra("student_id", "1")
                .putExtra("allotted_time", "30").putExtra("watched_time", watched)
                .putExtra("video_duration", "00:00:03");
        return Robolectric.buildActivity(Videoactivity.class, intent).setup();
    }

    private static Videoactivity playing(ActivityController<Videoactivity> controller) {
        Videoactivity screen = controller.get();
        waitFor(() -> screen.player != null && screen.player.getPlaybackState() == Player.STATE_READY);
        return screen;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Videoactivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String storedWatchedTime() {
        try (Cursor row = new VideoDatabaseHelper(app).getVideoById("101")) {
            row.moveToFirst();
            return row.getString(row.getColumnIndex("watched_time"));
        }
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString();
    }

    @Test
    public void decryptsPlaysCountsMinutesAndSavesOnBack() throws Exception {
        Videoactivity screen = playing(open("0", KEY, VIDEO));
        File media = app.getDir("media", Context.MODE_PRIVATE);
        assertEquals(media, screen.decryptedFile.getParentFile());
        assertTrue(screen.decryptedFile.length() > 0);
        assertEquals(Uri.fromFile(screen.decryptedFile), screen.player.getUri());
        assertTrue(screen.player.getPlayWhenReady());
        assertEquals("Asha Menon\n9876543210", text(screen, R.id.txt1_watermark));
        idle(60);
        assertEquals("Played Time:1", text(screen, R.id.played_time));
        assertEquals("Remaining Time:29", text(screen, R.id.remaining_time));
        screen.onBackPressed();
        assertFalse(screen.decryptedFile.exists());
        assertEquals("1", storedWatchedTime());
        assertFalse(screen.player.getPlayWhenReady());
    }

    private static void chooseSpeed(Videoactivity screen, int option) {
        screen.findViewById(R.id.exo_speed).performClick();
        assertEquals(View.VISIBLE, screen.speedLayout.getVisibility());
        screen.findViewById(option).performClick();
        assertEquals(View.GONE, screen.speedLayout.getVisibility());
        assertTrue(((CheckedTextView) screen.findViewById(option)).isChecked());
    }

    @Test
    public void speedPauseAndBufferingSteerTheClock() throws Exception {
        ActivityController<Videoactivity> controller = open("0", KEY, VIDEO);
        Videoactivity screen = playing(controller);
        chooseSpeed(screen, R.id.txt_2x);
        assertFalse(((CheckedTextView) screen.findViewById(R.id.txt_normal)).isChecked());
        assertEquals(2.0f, screen.player.getPlaybackParameters().speed, 0f);
        idle(31);
        assertEquals("Played Time:1", text(screen, R.id.played_time));

        screen.findViewById(R.id.exo_pause).performClick();
        assertFalse(screen.player.getPlayWhenReady());
        idle(120);
        assertEquals("Played Time:1", text(screen, R.id.played_time));

        chooseSpeed(screen, R.id.txt_normal);
        assertEquals(1.0f, screen.player.getPlaybackParameters().speed, 0f);
        screen.findViewById(R.id.exo_play).performClick();
        idle(60);
        assertEquals("Played Time:2", text(screen, R.id.played_time));

        controller.pause();
        assertEquals(2, screen.player.getPlaybackState());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        assertFalse(screen.handler.hasCallbacks(screen.progressRunnable));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertTrue(screen.handler.hasCallbacks(screen.progressRunnable));
        // Only time spent playing is added: not the buffering before the first start.
        assertTrue(screen.watchedMillis < 60000);
    }

    @Test
    public void watermarkCirclesTheCornersAndFullscreenToggles() throws Exception {
        Videoactivity screen = playing(open("0", KEY, VIDEO));
        View mark = screen.findViewById(R.id.txt1_watermark);
        View frame = screen.findViewById(R.id.exo_content_frame);
        float[][] corners = {{frame.getWidth() - 300, 0}, {frame.getWidth() - 300, 200 - frame.getHeight()},
            {0, 200 - frame.getHeight()}, {0, 0}, {frame.getWidth() - 300, 0}};
        for (float[] corner : corners) {
            idle(5);
            assertEquals(corner[0], mark.getTranslationX(), 0f);
            assertEquals(corner[1], mark.getTranslationY(), 0f);
        }

        View button = screen.findViewById(R.id.btn_fullscreen);
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(R.drawable.ic_baseline_fullscreen_exit_24,
                shadowOf(screen.fullscreenButton.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(R.drawable.ic_baseline_fullscreen_24,
                shadowOf(screen.fullscreenButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lastMinuteLeftPausesPlaybackAndStopSaves() throws Exception {
        ActivityController<Videoactivity> controller = open("29", KEY, VIDEO);
        Videoactivity screen = playing(controller);
        idle(60);
        assertEquals("Remaining Time:0", text(screen, R.id.remaining_time));
        assertFalse(screen.player.getPlayWhenReady());
        // Each restart counts a tick before it pauses again, also once the total is past the limit.
        chooseSpeed(screen, R.id.txt_2x);
        for (int i = 0; i < 30; i++) {
            screen.findViewById(R.id.exo_play).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Remaining Time:-1", text(screen, R.id.remaining_time));
        assertFalse(screen.player.getPlayWhenReady());
        controller.pause();
        assertEquals("Your assigned duration has been completed!", dialogText());
        controller.stop();
        assertFalse(screen.decryptedFile.exists());
        assertEquals("31", storedWatchedTime());
    }

    @Test
    public void wrongKeyAndMissingSpaceShowTheirDialogs() throws Exception {
        Videoactivity wrongKey = open("0", "00000000000000000000000000000000", VIDEO).get();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null);
        assertEquals("Unable to play this video", dialogText());
        assertNull(wrongKey.player);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(wrongKey.isFinishing());

        ShadowDialog.reset();
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(2 * 1024 * 1024);
        }
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        Videoactivity noSpace = open("0", KEY, big).get();
        assertEquals("No space left on device\nYou need extra 2 MB space to play this video", dialogText());
        assertNull(noSpace.decryptedFile);
    }
}
