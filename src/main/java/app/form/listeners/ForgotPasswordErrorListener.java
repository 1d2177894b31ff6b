/*
 * Handles a failed Volley request from the Forgotpassword screen. It closes that screen's progress
 * dialog and then shows a long toast chosen by the error's class.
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

import com.pridenia.coppergate.Forgotpassword;

public class ForgotPasswordErrorListener implements Response.ErrorListener {
    public final Forgotpassword activity;

    public ForgotPasswordErrorListener(Forgotpassword forgotpassword) {
        activity = forgotpassword;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The progress dialog is closed first, so it goes away whichever branch runs, including
        // when none does.
        activity.progressDialog.dismiss();
        // NoConnectionError extends NetworkError in Volley. Testing it here, ahead of the
        // NetworkError branch, gives it the server message rather than the device one.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {

            Toast.makeText(activity.getApplicationContext(), "Server is not connected to internet.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof AuthFailureError) {

            Toast.makeText(activity.getApplicationContext(), "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof ServerError) {

            Toast.makeText(activity.getApplicationContext(), "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();

        }

        else if (error instanceof NetworkError) {

            // Catches the network errors not matched above. Any other class, such as a parse
            // error, ends with no toast.
            Toast.makeText(activity.getApplicationContext(), "Your device is not connected to internet.", Toast.LENGTH_LONG).show();

        }
    }
}
