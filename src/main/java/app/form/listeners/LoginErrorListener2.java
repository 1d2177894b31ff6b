package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.PreLogin;

/**
 * Maps login request failures to toast messages.
 */
public class LoginErrorListener2 implements b.b.b.p.a {
    public final PreLogin login;

    public LoginErrorListener2(PreLogin login) {
        this.login = login;
    }

    @Override
    public void a(b.b.b.t error) {

        // The progress dialog closes for every error, even ones with no matching branch below.
        login.progressDialog.dismiss();
        // Only the first matching type shows a message. Error types not listed show no toast.
        if (error instanceof b.b.b.s || error instanceof b.b.b.m) {

            Toast.makeText(login.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof b.b.b.a) {

            Toast.makeText(login.getApplicationContext(), "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof b.b.b.r) {

            Toast.makeText(login.getApplicationContext(), "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof b.b.b.k) {

            Toast.makeText(login.getApplicationContext(), "Your device is not connected to internet.", Toast.LENGTH_LONG).show();

        }
    }
}
