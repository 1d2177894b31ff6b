/*
 * Success callback for the live videos request. It passes the raw body to Explorer.handleResponse,
 * and a JSONException is only printed, so the screen stays unchanged.
 */
package app.form.listeners;

import com.android.volley.Response;

import com.pridenia.coppergate.Explorer;

import org.json.JSONException;

public class ExplorerResponseHandler implements Response.Listener<String> {

    public final Explorer explorer;

        public ExplorerResponseHandler(Explorer explorerScreen) {
            explorer=explorerScreen;
        }

        @Override
        public void onResponse(String str) {
            try {
                Explorer.handleResponse(explorer,str);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
