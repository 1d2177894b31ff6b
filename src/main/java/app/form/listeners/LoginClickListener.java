/*
 * Handles the login button. Empty email or password fields are flagged with inline errors. When
 * both are filled, it shows a non-cancelable progress dialog, copies the field texts onto the
 * activity and posts a LoginRequest. Its outcome is routed to LoginSuccessListener or
 * LoginErrorListener.
 */
package app.form.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.pridenia.coppergate.Login;

public class LoginClickListener implements View.OnClickListener {

    public final Login login;

    public LoginClickListener(Login loginActivity) {
        this.login = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The two checks run independently, so both fields can show an error at the same time.
        if (login.email.getText().length() == 0) {
            login.email.setError("Enter EmailAddress");
        }
        if (login.password.getText().length() == 0) {
            login.password.setError("Enter Password");
        }
        // The package key is not checked, so an empty one is still copied and sent.
        if (login.email.getText().length() > 0 && login.password.getText().length() > 0) {
            // A new dialog is stored on the activity, so code holding the activity can reach it.
            // Because it cannot be cancelled, it stays on screen until dismissed.
            login.progressDialog = new ProgressDialog(login);
            login.progressDialog.setMessage("Checking Access");
            login.progressDialog.setCancelable(false);
            login.progressDialog.show();

            // These must be set before queueing, because LoginRequest reads them when the body is
            // built.
            login.str_email = login.email.getText().toString();
            login.str_pass = login.password.getText().toString();
            login.pack_key = login.package_key.getText().toString();
            LoginSuccessListener loginSuccessListener = new LoginSuccessListener(login);
            LoginErrorListener loginErrorListener = new LoginErrorListener(login);
            // Method 1 is Volley's Request.Method.POST.
            Request<String> stringRequest = new LoginRequest(login, 1, "https://api.server.example/portal/index.php/api/student_login_new", loginSuccessListener, loginErrorListener);
            // A new request queue is created on every valid click.
            RequestQueue queue = Volley.newRequestQueue(login);
            // The first attempt gets 30 s. With multiplier 1.0, the single retry gets 30 + 30 = 60
            // s, so an unresponsive server takes about 90 s to reach the error listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1, 1.0f));
            queue.add(stringRequest);
        }
    }
}
