/*
 * Validates the email field and, when it holds text, starts the access check. It shows a progress
 * dialog that cannot be cancelled and copies the email into preLogin. It then posts an
 * EmailCheckRequest on a new Volley queue, with LoginResponseListener and EmailCheckErrorListener
 * receiving the outcome. The two length checks are complementary, so each click either flags the
 * field or sends exactly one request.
 */
package app.form.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.pridenia.coppergate.PreLogin;

import java.util.Objects;

// OnClick implementation for the email
// check button on the Prelogin screen
public class EmailCheckClickListener implements View.OnClickListener {

    public final PreLogin preLogin;

    // constructor
    public EmailCheckClickListener(PreLogin prelogin){
        preLogin=prelogin;
    }

    @Override
    public void onClick(View view) {
        // An empty field only gets an inline error, and no request or dialog is created.
        if (preLogin.email.getText().length() == 0) {
            preLogin.email.setError("Enter Registered Email Id");
        }
        if (preLogin.email.getText().length() > 0) {
            // The dialog is kept on preLogin rather than locally, so other code holding preLogin
            // can dismiss it later.
            preLogin.progressDialog = new ProgressDialog(preLogin);
            preLogin.progressDialog.setMessage("Checking Access");
            preLogin.progressDialog.setCancelable(false);
            preLogin.progressDialog.show();
            // The typed email is saved for EmailCheckRequest to read when it builds the body.
            preLogin.str_email = preLogin.email.getText().toString();
            // If helper is null this throws NullPointerException after the dialog is already
            // showing and before any request is queued.
            Objects.requireNonNull(preLogin.helper);
            // Method code 1 is POST in Volley's Request.Method.
            Request<String> stringRequest = new EmailCheckRequest(preLogin, 1, "https://video.example/app/index.php/api/student_mobile_auth", new LoginResponseListener(preLogin), new EmailCheckErrorListener(preLogin));
            RequestQueue requestQueue = Volley.newRequestQueue(preLogin);
            // This sets a 30000 ms timeout and allows at most one retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            requestQueue.add(stringRequest);
        }
    }
}
