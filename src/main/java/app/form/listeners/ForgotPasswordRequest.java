/*
 * Volley string request for the forgot-password screen that sends the device token as mac and the
 * email as form parameters.
 */
package app.form.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Forgotpassword;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest extends StringRequest {

    public final Forgotpassword forgotPassword;

    public ForgotPasswordRequest(Forgotpassword forgotPasswordActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.forgotPassword = forgotPasswordActivity;
    }

    @Override
    public Map<String, String> getParams() {
        // Values are read from the activity when Volley builds the body, not when this request is
        // constructed. Both fields must therefore be set before the request is queued.
        final HashMap<String, String> params = new HashMap<>();
        params.put("mac", forgotPassword.deviceToken);
        params.put("email", forgotPassword.email);
        return params;
    }
}
