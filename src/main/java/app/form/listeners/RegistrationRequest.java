/*
 * A Volley string request that sends one parameter, country_id, set to "101" whatever URL and
 * listeners it is given.
 */
package app.form.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Registration;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRequest extends StringRequest {
    public RegistrationRequest(Registration registration, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    // Key-value pairs sent with the request.
    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> paramV = new HashMap<>();

        // The value is fixed text, so every request built from this class sends the same id.
        paramV.put("country_id", "101");

        return paramV;
    }
}
