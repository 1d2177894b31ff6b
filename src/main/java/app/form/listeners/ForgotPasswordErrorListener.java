package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Forgotpassword;

/**
 * Maps forgot-password failures to toast messages.
 */
public class ForgotPasswordErrorListener implements b.b.b.p.a {
    public final Forgotpassword activity;

    public ForgotPasswordErrorListener(Forgotpassword forgotpassword) {
        activity = forgotpassword;
    }

    @Override
    public void a(b.b.b.t error) {

        // The progress dialog closes for every error, even unmatched ones.
        activity.progressDialog.dismiss();
        // Only the first matching type shows a message. Error types not listed show nothing.
        if (error instanceof b.b.b.s || error instanceof b.b.b.m) {

            Toast.makeText(activity.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof b.b.b.a) {

            Toast.makeText(activity.getApplicationContext(), "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof b.b.b.r) {

            Toast.makeText(activity.getApplicationContext(), "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof b.b.b.k) {

            Toast.makeText(activity.getApplicationContext(), "Your device is not connected to internet.", Toast.LENGTH_LONG).show();

        }
    }
}
