package com.pridenia.coppergate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    private String nextScreenAfterSplash() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void userWithoutAuthorizeFlagGoesToPreLogin() {
        assertEquals(PreLogin.class.getName(), nextScreenAfterSplash());
    }

    @Test
    public void authorizedUserGoesToLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences(".Vplayer", Context.MODE_PRIVATE)
                .edit().putString("Authorize", "Yes").commit();
        assertEquals(Login.class.getName(), nextScreenAfterSplash());
    }
}
