package com.pridenia.coppergate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the tests: the app's preferences, waiting for replies that come from other
 * threads, and the next screen a screen started.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(".Vplayer", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen to start another one and returns that one's class name. */
    public static String waitForNextScreen(Activity activity) {
        String[] started = new String[1];
        waitFor(() -> {
            android.content.Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                started[0] = next.getComponent().getClassName();
            }
            return started[0] != null;
        });
        return started[0];
    }
}
