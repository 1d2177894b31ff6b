package app.form.listeners;

import com.pridenia.coppergate.Explorer;

import org.json.JSONException;

/**
 * Success listener for the live-videos request; it passes the raw string to
 * Explorer.handleResponse.
 */
public class ExplorerResponseHandler implements b.b.b.p.b_2 {

    public final Explorer explorer;

        public ExplorerResponseHandler(Explorer explorerScreen) {
            explorer=explorerScreen;
        }

        @Override
        public void a(Object obj) {
            String str = (String) obj;
            try {
                Explorer.handleResponse(explorer,str);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
