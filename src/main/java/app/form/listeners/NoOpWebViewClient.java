/*
 * A WebView client that returns false for every URL, so the WebView loads each link itself. The
 * constructor ignores its argument.
 */
package app.form.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridenia.coppergate.ChatActivity;

public class NoOpWebViewClient extends WebViewClient {

        public NoOpWebViewClient(ChatActivity chatActivity) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //Prevent the link from being opened in browser
            return false;
        }


    }
