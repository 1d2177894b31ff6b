package app.form.listeners;

import com.pridenia.coppergate.Registration;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration request. The registration argument is not kept.
 */
public class RegistrationRequest extends b.b.b.v.h {
    public RegistrationRequest(Registration registration, int method, String url, b.b.b.p.b_2 listener, b.b.b.p.a errorListener) {
        super(method, url, listener, errorListener);
    }

    // Key-value pairs sent with the request.
    @Override
    public Map<String, String> h() {

        HashMap<String, String> paramV = new HashMap<>();

        // The same country_id is always sent, whatever was entered.
        paramV.put("country_id", "101");

        return paramV;
    }
}
