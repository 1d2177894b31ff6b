package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Verification;

/**
 * Error listener for Verification requests; it shows one long toast picked by error type and,
 * unlike the OTP handler, dismisses no dialog.
 */
public class VerificationErrorHandler implements b.b.b.p.a {

    public final Verification verificationScreen;

        public VerificationErrorHandler(Verification verification) {
            verificationScreen = verification;
        }

        @Override
        public void a(b.b.b.t tVar) {
            // Order matters: each matching check returns, so only the first matching message
            // appears.
            if ((tVar instanceof b.b.b.s) || (tVar instanceof b.b.b.m)) {
                Toast.makeText(verificationScreen, "Server is not connected to internet.", 1).show();
                return;
            }
            if (tVar instanceof b.b.b.a) {
                Toast.makeText(verificationScreen, "server couldn't find the authenticated request.", 1).show();
                return;
            }
            if (tVar instanceof b.b.b.r) {
                Toast.makeText(verificationScreen, "Server is not responding.Please try Again Later", 1).show();
                return;
            }
            // Error types not listed produce no feedback.
            if (tVar instanceof b.b.b.k) {
                Toast.makeText(verificationScreen, "Your device is not connected to internet.", 1).show();
            }
        }
    }
