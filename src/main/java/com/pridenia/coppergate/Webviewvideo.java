package com.pridenia.coppergate;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Webviewvideo extends AppCompatActivity {
    public String url = "";
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewvideo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent=getIntent();

        // Without the extra, url stays "" and an empty address is loaded.
        if (intent.hasExtra("url"))
        {
            url=intent.getStringExtra("url");
        }
        webView=findViewById(R.id.webview_video);
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with JavaScript, this lets page scripts open windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {

                // Simulate a tap in the centre of the page, then block further touches
                long now = SystemClock.uptimeMillis();
                // A DOWN event and an UP event at the same point, 2 ms apart, are treated as a
                // single tap.
                MotionEvent motionEvent1 = MotionEvent.obtain(
                        now,
                        now+100,
                        MotionEvent.ACTION_DOWN,
                        view.getLeft() + view.getWidth() / 2,
                        view.getTop() + view.getHeight() / 2,
                        0);
                // The pointer source is set so the WebView routes these synthetic events like real
                // touch input.
                motionEvent1.setSource(InputDevice.SOURCE_CLASS_POINTER);

                MotionEvent motionEvent2 = MotionEvent.obtain(
                        now,
                        now+100+2,
                        MotionEvent.ACTION_UP,
                        view.getLeft() + view.getWidth() / 2,
                        view.getTop() + view.getHeight() / 2,
                        0);
                motionEvent2.setSource(InputDevice.SOURCE_CLASS_POINTER);
                // DOWN must be sent before UP, or the pair is not recognised as a tap.
                view.dispatchTouchEvent(motionEvent1);
                view.dispatchTouchEvent(motionEvent2);
                // From now on every touch is consumed, so the user cannot interact with the page.
                // The listener is set again each time a page finishes loading.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

            }
        });
    }


}
