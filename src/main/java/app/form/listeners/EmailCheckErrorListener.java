/*
 * Handles a failed Volley request made from the PreLogin screen. It first closes the screen's
 * progress dialog, then shows a long toast whose text depends on the error's class.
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

import com.pridenia.coppergate.PreLogin;

public class EmailCheckErrorListener implements Response.ErrorListener {
    public final PreLogin login;

    public EmailCheckErrorListener(PreLogin login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Dismissing comes before any branch, so the progress dialog closes even for error classes
        // that get no toast.
        login.progressDialog.dismiss();
        // Timeouts and missing connections share one message. NoConnectionError is a subclass of
        // NetworkError in Volley, so it has to be tested here, before the NetworkError branch, to
        // get this text.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {

            Toast.makeText(login.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof AuthFailureError) {

            Toast.makeText(login.getApplicationContext(), "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof ServerError) {

            Toast.makeText(login.getApplicationContext(), "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof NetworkError) {

            // Only network failures not caught above reach this branch. Errors of any other class,
            // such as a parse error, show no toast at all.
            Toast.makeText(login.getApplicationContext(), "Your device is not connected to internet.", Toast.LENGTH_LONG).show();

        }
    }
}
