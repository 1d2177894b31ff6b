package app.form.listeners;

import com.pridenia.coppergate.PreLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * Login request that sends the pending email and the stored device value.
 */
public class LoginRequest extends b.b.b.v.h {
    public final PreLogin login;

    public LoginRequest(PreLogin login, int method, String url, b.b.b.p.b_2 listener, b.b.b.p.a errorListener) {
        super(method, url, listener, errorListener);
        this.login = login;
    }

    // Key-value pairs sent with the request.
    @Override
    public Map<String, String> h() {

        HashMap<String, String> paramV = new HashMap<>();
        // Both values are read when the parameters are built.
        paramV.put("email", login.str_email);
        paramV.put("mac", login.device_token);

        return paramV;
    }
}
