package app.form.listeners;

import com.pridenia.coppergate.Registration;

import java.util.HashMap;
import java.util.Map;

/**
 * Form body holding just the state id whose cities are requested.
 */
public class CityRequest extends b.b.b.v.h {

    public final String stateId;

    public CityRequest(Registration activity, int method, String url, b.b.b.p.b_2 listener, b.b.b.p.a errorListener, String stateId) {
        super(method, url, listener, errorListener);
        // A null state id is sent as is.
        this.stateId = stateId;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("state_id", stateId);
        return params;
    }
}
