/*
 * A Volley string request that carries the login form. getParams sends the Login screen's email,
 * password, pack key and device token, plus a fixed app_type.
 */
package app.form.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Login;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {

    public final Login login;

    public LoginRequest(Login loginActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.login = loginActivity;
    }

    @Override
    public Map<String, String> getParams() {
        // The fields are read when Volley asks for the params, so the values current at sending
        // time are the ones sent.
        final HashMap<String, String> params = new HashMap<>();
        // Holds the email, password and pack key typed into the login form.
        params.put("email", login.str_email);
        params.put("password", login.str_pass);
        params.put("pack_key", login.pack_key);
        // The device token is sent under the key "mac", not under a name matching the field.
        params.put("mac", login.device_token);
        // The same constant is sent with every login.
        params.put("app_type", "mobile");
        return params;
    }

}
