package app.form.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.PreLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * Login request that sends the pending email and the stored device value.
 */
public class EmailCheckRequest extends StringRequest {
    public final PreLogin login;

    public EmailCheckRequest(PreLogin login, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.login = login;
    }

    // Key-value pairs sent with the request.
    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> paramV = new HashMap<>();
        // Both values are read when the parameters are built.
        paramV.put("email", login.str_email);
        paramV.put("mac", login.device_token);

        return paramV;
    }
}
