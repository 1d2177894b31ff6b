package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static com.pridenia.coppergate.AppTestSupport.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import backend.StubServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExplorerVersionTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        prefs().edit().putString("student_id", "1").putString("class_id", "10").commit();
    }

    @Test
    public void otherServerVersionOpensUpdateApp() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend-data.json")), StandardCharsets.UTF_8);
        Path changed = Files.createTempFile("backend-data", ".json");
        Files.write(changed, data.replace("\"5.0\"", "\"5.1\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", changed.toString());
        try {
            StubServer.reset();
        } finally {
            System.clearProperty("stub.data");
        }
        Explorer screen = Robolectric.buildActivity(Explorer.class).setup().get();
        assertEquals(UpdateApp.class.getName(), waitForNextScreen(screen));
    }

    @Test
    public void requestErrorIsToastAndNoConnectionShowsRetry() {
        StubServer.failNext(500);
        Robolectric.buildActivity(Explorer.class).setup();
        waitFor(() -> "Server is not responding.Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Explorer offline = Robolectric.buildActivity(Explorer.class).setup().get();
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        offline.findViewById(R.id.btn_tryagain).performClick();
        assertEquals(Explorer.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }
}
