/*
 * Routes a click to the Otp screen or to Registration, depending on whether an OTP key is stored
 * in preLogin's shared preferences.
 */
package app.form.listeners;

import android.content.Intent;
import android.view.View;

import com.pridenia.coppergate.Otp;
import com.pridenia.coppergate.PreLogin;
import com.pridenia.coppergate.Registration;

public class OtpOrRegistrationClickListener implements View.OnClickListener {
    public final PreLogin preLogin;

    // constructor
    public OtpOrRegistrationClickListener(PreLogin prelogin) {
        preLogin=prelogin;
    }

    @Override
    public void onClick(View view) {
        Intent next;
        // A missing key falls back to "N/A", so a fresh install goes to Otp. The comparison
        // ignores case, so a stored "n/a" also goes to Otp.
        if (preLogin.sharedPreferences.getString("OTPKey", "N/A").equalsIgnoreCase("N/A")) {
            next = new Intent(preLogin.getApplicationContext(), Otp.class);
        } else {
            next = new Intent(preLogin.getApplicationContext(), Registration.class);
        }
        next.addFlags(335544320);
        preLogin.startActivity(next);
    }
}
