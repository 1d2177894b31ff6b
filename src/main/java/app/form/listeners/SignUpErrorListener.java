/*
 * Handles a failed sign-up request on the registration screen. It closes the progress dialog, then
 * shows a long toast whose text depends on the Volley error type.
 */
package app.form.listeners;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.pridenia.coppergate.Registration;

public class SignUpErrorListener implements Response.ErrorListener {

    public final Registration registration;

    public SignUpErrorListener(Registration activity) {
        this.registration = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog is dismissed before branching, so it closes for every error type, even those
        // with no message.
        registration.progressDialog.dismiss();
        // This check comes ahead of NetworkError because Volley's NoConnectionError extends it.
        // Reordering would change the text shown for no connection.
        if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
            Toast.makeText(registration.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();
        } else if (volleyError instanceof AuthFailureError) {
            Toast.makeText(registration.getApplicationContext(),
                    "server couldn't find the authenticated request.",
                    Toast.LENGTH_LONG).show();
        } else if (volleyError instanceof ServerError) {
            Toast.makeText(registration.getApplicationContext(),
                    "Server is not responding.Please try Again Later",
                    Toast.LENGTH_LONG).show();
        } else if (volleyError instanceof NetworkError) {
            // Other VolleyError kinds, such as a parse error, match no branch and show nothing
            // beyond closing the dialog.
            Toast.makeText(registration.getApplicationContext(),
                    "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
        }
    }
}
