package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Registration;

/**
 * Error callback for the registration request; it always dismisses the progress dialog first, then
 * maps the error type to a toast.
 */
public class RegistrationErrorListener2 implements b.b.b.p.a {

    public final Registration registration;

    public RegistrationErrorListener2(Registration activity) {
        this.registration = activity;
    }

    @Override
    public void a(b.b.b.t volleyError) {
        // Dismissing before branching keeps the dialog from staying up on an error type that
        // matches no branch.
        registration.progressDialog.dismiss();
        // An error that matches none of these types shows no message at all.
        if (volleyError instanceof b.b.b.s || volleyError instanceof b.b.b.m) {
            Toast.makeText(registration.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();
        } else if (volleyError instanceof b.b.b.a) {
            Toast.makeText(registration.getApplicationContext(),
                    "server couldn't find the authenticated request.",
                    Toast.LENGTH_LONG).show();
        } else if (volleyError instanceof b.b.b.r) {
            Toast.makeText(registration.getApplicationContext(),
                    "Server is not responding.Please try Again Later",
                    Toast.LENGTH_LONG).show();
        } else if (volleyError instanceof b.b.b.k) {
            Toast.makeText(registration.getApplicationContext(),
                    "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
        }
    }
}
