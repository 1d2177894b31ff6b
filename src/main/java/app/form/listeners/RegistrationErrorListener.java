package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Registration;

public class RegistrationErrorListener implements b.b.b.p.a {

    public final Registration registration;

    public RegistrationErrorListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void a(b.b.b.t error) {

        registration.progressDialog.dismiss();

        if (error instanceof b.b.b.s || error instanceof b.b.b.m) {
            Toast.makeText(registration.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();
        } else if (error instanceof b.b.b.a) {
            Toast.makeText(registration.getApplicationContext(), "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();
        } else if (error instanceof b.b.b.r) {
            Toast.makeText(registration.getApplicationContext(), "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();
        } else if (error instanceof b.b.b.k) {
            Toast.makeText(registration.getApplicationContext(), "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
        }

    }
}
