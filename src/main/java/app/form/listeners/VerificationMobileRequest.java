/*
 * A Volley string request whose form body holds a single mobile field, read from Verification's
 * mobileNumber when Volley builds the body rather than at construction.
 */
package app.form.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Verification;

import java.util.HashMap;
import java.util.Map;

public class VerificationMobileRequest  extends StringRequest {

    public final Verification verificationScreen;

        public VerificationMobileRequest(Verification verification, int i, String str, Response.Listener<String> bVar, Response.ErrorListener aVar) {
            super(i, str, bVar, aVar);
            verificationScreen=verification;
        }

        @Override
        public Map<String, String> getParams() {
            // Each call builds a new map, so a mobileNumber changed after construction but before
            // dispatch is the value that gets sent.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("mobile", verificationScreen.mobileNumber);
            return hashMap;
        }
    }
