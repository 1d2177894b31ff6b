package com.pridenia.coppergate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void webVideoLoadsUrlThenTapsCentreOnceAndConsumesTouches() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webviewvideo.class)
                .putExtra("url", "https://video.example/lesson");
        WebView web = Robolectric.buildActivity(Webviewvideo.class, intent).setup().get().webView;
        assertEquals("https://video.example/lesson", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        web.setRight(200); // a WebView here keeps no frame of its own
        web.setBottom(100);

        List<MotionEvent> seen = new ArrayList<>();
        web.setOnTouchListener((v, event) -> seen.add(MotionEvent.obtain(event)));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://video.example/lesson");
        assertEquals(2, seen.size());
        assertEquals(MotionEvent.ACTION_DOWN, seen.get(0).getAction());
        assertEquals(MotionEvent.ACTION_UP, seen.get(1).getAction());
        assertEquals(100, (int) seen.get(1).getX());
        assertEquals(50, (int) seen.get(1).getY());

        long now = SystemClock.uptimeMillis();
        assertTrue(web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(2, seen.size());
    }

    @Test
    public void updateOpensOwnStoreListingAndBackGoesHome() {
        UpdateApp screen = Robolectric.buildActivity(UpdateApp.class).setup().get();
        screen.findViewById(R.id.btn_appUpdate).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pridenia.coppergate", store.getDataString());

        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void termsToolbarIsTitled() {
        Termsandconditions screen = Robolectric.buildActivity(Termsandconditions.class).setup().get();
        assertEquals("Terms And Conditions", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void crashButtonThrowsTestCrash() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        Button crash = (Button) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Crash!", crash.getText().toString());
        ArithmeticException thrown = assertThrows(ArithmeticException.class, crash::performClick);
        assertEquals("Test Crash", thrown.getMessage());
    }

    @Test
    public void blankShowsEmptyLayout() {
        Blank screen = Robolectric.buildActivity(Blank.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(0, ((FrameLayout) content.getChildAt(0)).getChildCount());
    }
}
