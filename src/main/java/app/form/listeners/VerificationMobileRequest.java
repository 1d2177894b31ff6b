package app.form.listeners;

import com.pridenia.coppergate.Verification;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose form body sends only the mobile number from the Verification screen.
 */
public class VerificationMobileRequest  extends b.b.b.v.h {

    public final Verification verificationScreen;

        public VerificationMobileRequest(Verification verification, int i, String str, b.b.b.p.b_2 bVar, b.b.b.p.a aVar) {
            super(i, str, bVar, aVar);
            verificationScreen=verification;
        }

        @Override
        public Map<String, String> h() {
            // The mobile field is read when the body is built, not when the request is
            // constructed.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("mobile", verificationScreen.mobileNumber);
            return hashMap;
        }
    }
