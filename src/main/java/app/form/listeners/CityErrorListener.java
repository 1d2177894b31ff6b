package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Registration;

/**
 * Error callback for the city request; it always dismisses the dialog opened by
 * StateSelectedListener.
 */
public class CityErrorListener implements b.b.b.p.a {

    public final Registration registration;

    public CityErrorListener(Registration activity) {
        this.registration = activity;
    }

    @Override
    public void a(b.b.b.t volleyError) {
        registration.progressDialog.dismiss();
        // Any other error type is dismissed silently.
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
