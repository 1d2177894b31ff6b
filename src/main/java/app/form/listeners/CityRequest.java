/*
 * Volley string request that posts the id of the chosen state, so the server can answer with that
 * state's cities.
 */
package app.form.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Registration;

import java.util.HashMap;
import java.util.Map;

public class CityRequest extends StringRequest {

    public final String stateId;

    public CityRequest(Registration activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String stateId) {
        super(method, url, listener, errorListener);
        this.stateId = stateId;
    }

    @Override
    public Map<String, String> getParams() {
        // For a POST, Volley form-encodes this map as the request body. Its single key is
        // state_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("state_id", stateId);
        return params;
    }
}
