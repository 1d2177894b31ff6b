package com.pridenia.coppergate;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static com.pridenia.coppergate.AppTestSupport.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toolbar;

import app.form.listeners.VideoDatabaseHelper;
import backend.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logout from an explorer's menu and from Login's sign-out text. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        prefs().edit().putString("student_id", "1").commit();
    }

    @Test
    public void menuLogoutUploadsWatchedTimesThenLogsOut() {
        new VideoDatabaseHelper(RuntimeEnvironment.getApplication())
                .insertVideo("101", "1", "Lesson1.vsl", "00:00:03", "30", "5", "1", "Science", "Physics", "Motion");
        ChapterExplorer screen = Robolectric.buildActivity(ChapterExplorer.class).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.logout, 0));

        assertEquals(Login.class.getName(), waitForNextScreen(screen));
        assertEquals("5", StubServer.watchedTime("1", "101"));
        assertFalse(prefs().contains("student_id"));
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutTextLogsOutAndShowsItsErrors() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.tv_signout).performClick();
        assertEquals(Login.class.getName(), waitForNextScreen(login));
        assertFalse(prefs().contains("student_id"));

        login.findViewById(R.id.tv_signout).performClick();
        waitFor(() -> "Something went wrong. Please try again later!".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.failNext(500);
        login.findViewById(R.id.tv_signout).performClick();
        waitFor(() -> "Server is not responding.Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
