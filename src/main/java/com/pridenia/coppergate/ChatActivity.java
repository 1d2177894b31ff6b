/*
 * Plays a video next to a web page tied to that video. Creation marks the window secure and shows
 * a blank layout when the selected media route has a presentation display. Otherwise, with a
 * network connection, it reads the student and class ids from preferences and the video id and URL
 * from the intent. It then extracts a YouTube id from the URL, prepares the YouTube player view,
 * and loads a page built from the three ids into a WebView. Without a connection it shows a retry
 * screen that restarts the activity. Back leaves full screen before closing the screen.
 */
package com.pridenia.coppergate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaRouter;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.form.listeners.ActivityViews;
import app.form.listeners.NetworkChecker;
import app.form.listeners.NoOpWebViewClient;
import app.form.listeners.PlayerReadyListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatActivity extends AppCompatActivity {
    public String playerUrl;
    public WebView webView;
    public SharedPreferences prefs;
    /**
     * These empty defaults remain on the blank and retry layouts, because onCreate fills them only
     * on the connected path.
     */
    public String studentId	= "";
    public String classId	= "";
    public String videoId = "";
    public String videoUrl = "";
    public String youtubeId = "";
    public boolean connected = false;
    public NetworkChecker connectionChecker = new NetworkChecker();
    public YouTubePlayerView youTubePlayerView;
    public ActivityViews helper = new ActivityViews(this);
    @Override
    public void onBackPressed() {

        if(youTubePlayerView != null && youTubePlayerView.isFullScreen()){
            youTubePlayerView.exitFullScreen();
        }else {
            super.onBackPressed();
        }


    }

    /**
     * Not assigned in this class, which is why onRestart checks it for null.
     */
    public YouTubePlayer playerController;

    @Override
    public void onRestart() {
        // Called before super so the player is restored as the activity comes back; there is no
        // player on the retry or blank layout, or before it became ready.
        if (playerController != null) {
            playerController.play();
        }
        super.onRestart();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        MediaRouter mediaRouter = (MediaRouter) getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo mediaRouteInfo = mediaRouter.getSelectedRoute(0);
        Display presentationDisplay = mediaRouteInfo.getPresentationDisplay();

        if(presentationDisplay!=null){
            setContentView(R.layout.activity_blank);
        }else {
            connected = connectionChecker.isNetworkAvailable();
            // Connectivity is checked only here, so losing it later does not switch to the retry
            // layout.
            if(connected) {
                setContentView(R.layout.activitychat);
                webView = (WebView) findViewById(R.id.mWebView);

                prefs = getSharedPreferences(".Vplayer", MODE_PRIVATE);
                studentId = prefs.getString("student_id", "0");
                classId = prefs.getString("class_id", "0");
                String studentName = prefs.getString("student_name", "");
                String studentMobile = prefs.getString("student_mobile", "");


                Intent intent = getIntent();
                // Without a video_id extra, videoUrl stays empty and the id pattern finds nothing.
                if (intent.hasExtra("video_id")) {
                    videoId = intent.getStringExtra("video_id");
                    videoUrl = intent.getStringExtra("url");
                }
                // Group 1 captures the id after youtu.be/, watch?v=, v/ or embed/ and stops at &,
                // # or ?. For example, a watch URL ending in v=abc123&t=5 gives abc123, and a URL
                // that does not match leaves youtubeId null rather than empty.
                String pattern = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";
                Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                Matcher matcher = compiledPattern.matcher(videoUrl);
                youtubeId = matcher.find() ? matcher.group(1) : null;

                // The three ids are concatenated as raw query values, in the order video, class,
                // student.
                playerUrl = "https://encryption.example/portal/player/chat-mobile.php" + "?" + "video_id=" + videoId + "&" + "class_id=" + classId + "&" + "student_id=" + studentId;

                youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);

                PlayerSetup.setup(youTubePlayerView);

                youTubePlayerView.addYouTubePlayerListener(new PlayerReadyListener(this));

                webView.getSettings().setAppCacheEnabled(false);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.clearHistory();
                webView.clearCache(true);
                // The later setWebViewClient call replaces this client, so NoOpWebViewClient is
                // the one in effect.
                webView.setWebViewClient(new WebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                // Lets the page start media playback without a tap.
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new NoOpWebViewClient(this));

                webView.loadUrl(playerUrl);
            }else {

                setContentView(R.layout.layout_no_connection);
                Button tryAgain = (Button) findViewById(R.id.btn_tryagain);
                tryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Relaunching with the same intent reruns onCreate and its connectivity
                        // check, and keeps the video extras.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The blank and no-connection layouts have no player.
        if (youTubePlayerView != null) {
            youTubePlayerView.getPlayerUiController().getMenu().dismiss();
        }
    }

}
