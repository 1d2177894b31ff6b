/*
 * Volley string request that posts the registration form. Each value is read from the Registration
 * activity at the moment Volley builds the body.
 */
package app.form.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Registration;

import java.util.HashMap;
import java.util.Map;

public class SignUpRequest extends StringRequest {

    public final Registration registration;

    public SignUpRequest(Registration activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.registration = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // The map holds 17 keys. address, exam_date, otp, purchased_from and comment are sent as
        // empty strings, while country and is_class are fixed values.
        final HashMap<String, String> params = new HashMap<>();
        params.put("full_name", registration.fullName);
        params.put("email", registration.email);
        params.put("mobile_no", registration.mobileNumber);
        params.put("address", "");
        // city and state carry the ids stored by CitySelectedListener and StateSelectedListener,
        // not the names. If no spinner item was chosen, they keep whatever the activity holds.
        params.put("city", registration.unusedEmptyTwo);
        params.put("state",registration.unusedEmpty);
        params.put("pincode", registration.pincode);
        params.put("country", "101");
        params.put("exam_date", "");
        params.put("otp", "");
        params.put("purchased_from", "");
        params.put("comment", "");
        params.put("phone_mac", registration.deviceId);
        params.put("password",registration.accountPassword);
        params.put("is_class", "1");
        params.put("code", registration.classCode);
        params.put("pack_key", registration.packKey);
        return params;
    }
}
