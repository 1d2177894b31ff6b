/*
 * Chooses the next screen from the login screen. If no OTPKey is saved, the default "N/A" comes
 * back, compared ignoring case, and Otp opens. Any saved key opens Registration instead.
 */
package app.form.listeners;

import android.content.Intent;
import android.view.View;

import com.pridenia.coppergate.Login;
import com.pridenia.coppergate.Otp;
import com.pridenia.coppergate.Registration;

public class OtpNavigationListener implements View.OnClickListener {

    public final Login login;

    public OtpNavigationListener(Login loginActivity) {
        this.login = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String otpKey = login.sharedPreferences.getString("OTPKey", "N/A");
        if (otpKey.equalsIgnoreCase("N/A")) {
            intent = new Intent(login.getApplicationContext(), Otp.class);
        } else {
            intent = new Intent(login.getApplicationContext(), Registration.class);
        }
        // CLEAR_TOP finishes any activities above an existing instance of the target. NEW_TASK
        // lets the start work from the application context used to build the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        login.startActivity(intent);
    }
}
