package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Login;

public class LoginErrorListener implements b.b.b.p.a {

    public final Login login;

    public LoginErrorListener(Login login) {
        this.login = login;
    }

    @Override
    public void a(b.b.b.t error) {

        login.progressDialog.dismiss();

        if (error instanceof b.b.b.s || error instanceof b.b.b.m) {
            Toast.makeText(login.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();
        } else if (error instanceof b.b.b.a) {
            Toast.makeText(login.getApplicationContext(), "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();
        } else if (error instanceof b.b.b.r) {
            Toast.makeText(login.getApplicationContext(), "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();
        } else if (error instanceof b.b.b.k) {
            Toast.makeText(login.getApplicationContext(), "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
        }

    }

}
