package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import backend.StubServer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void signedIn() {
        StubServer.start();
        prefs().edit().putString("student_id", "1").putString("class_id", "10").commit();
    }

    private static Intent chatIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("url", "https://www.youtube.com/watch?v=M7lc1UVf-VE").putExtra("video_id", "501");
    }

    @Test
    public void liveLabelOpensChatWithChatPageAndPlayer() {
        Explorer explorer = Robolectric.buildActivity(Explorer.class).setup().get();
        waitFor(() -> explorer.videoListView != null && explorer.videoListView.getVisibility() == View.VISIBLE);
        explorer.videoListView.performClick();
        Intent intent = shadowOf(explorer).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("501", intent.getStringExtra("video_id"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("https://encryption.example/portal/player/chat-mobile.php?video_id=501&class_id=10&student_id=1",
                shadowOf(chat.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayer player = chat.youTubePlayerView.legacyTubePlayerView.getYouTubePlayer();
        assertEquals("M7lc1UVf-VE", player.getVideoId());
        assertTrue(player.isPlaying());

        chat.youTubePlayerView.getPlayerUiController().fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, chat.getRequestedOrientation());
        assertEquals(5894, chat.getWindow().getDecorView().getSystemUiVisibility());
        chat.onBackPressed();
        assertFalse(chat.youTubePlayerView.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, chat.getRequestedOrientation());
        assertEquals(256, chat.getWindow().getDecorView().getSystemUiVisibility());
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void playerIsCuedWhenReadyBeforeResumeAndPlaysOnRestart() {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent()).create();
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayer player = controller.get().youTubePlayerView.legacyTubePlayerView.getYouTubePlayer();
        assertEquals("M7lc1UVf-VE", player.getVideoId());
        assertFalse(player.isPlaying());
        controller.start().resume().pause().stop().restart();
        assertTrue(player.isPlaying());
    }

    @Test
    public void noConnectionShowsRetryThatRestartsWithSameIntent() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent()).setup();
        controller.pause().stop().restart().start().resume();
        ChatActivity chat = controller.get();
        View retry = chat.findViewById(R.id.btn_tryagain);
        assertNotNull(retry);
        retry.performClick();
        assertTrue(chat.isFinishing());
        Intent again = shadowOf(chat).getNextStartedActivity();
        assertEquals("501", again.getStringExtra("video_id"));

        ChatActivity other = Robolectric.buildActivity(ChatActivity.class, chatIntent()).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
