/*
 * A Volley string request whose form body sends Otp's number as mobile and otpResult as hash_code.
 * Both are read when Volley builds the body, so they must be set before dispatch.
 */
package app.form.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Otp;

import java.util.HashMap;
import java.util.Map;

public class OtpAuthRequest extends StringRequest {
        public final Otp otpScreen;

        public OtpAuthRequest(Otp otp, int i, String str, Response.Listener<String> bVar, Response.ErrorListener aVar) {
            super(i, str, bVar, aVar);
            otpScreen = otp;
        }

        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("mobile", otpScreen.number);
            hashMap.put("hash_code", otpScreen.otpResult);
            return hashMap;
        }
    }
