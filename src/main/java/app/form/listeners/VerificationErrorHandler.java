/*
 * Error callback for Verification requests, showing one toast chosen by the error's class. Timeout
 * and NoConnectionError are tested first, because NoConnectionError subclasses NetworkError and
 * would otherwise match the device-offline branch. Each branch returns. Error types outside these
 * classes produce no toast, and no progress dialog is touched here.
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

import com.pridenia.coppergate.Verification;

public class VerificationErrorHandler implements Response.ErrorListener {

    public final Verification verificationScreen;

        public VerificationErrorHandler(Verification verification) {
            verificationScreen = verification;
        }

        @Override
        public void onErrorResponse(VolleyError tVar) {
            if ((tVar instanceof TimeoutError) || (tVar instanceof NoConnectionError)) {
                Toast.makeText(verificationScreen, "Server is not connected to internet.", 1).show();
                return;
            }
            if (tVar instanceof AuthFailureError) {
                Toast.makeText(verificationScreen, "server couldn't find the authenticated request.", 1).show();
                return;
            }
            if (tVar instanceof ServerError) {
                Toast.makeText(verificationScreen, "Server is not responding.Please try Again Later", 1).show();
                return;
            }
            // Only NetworkError subclasses other than NoConnectionError reach this branch.
            if (tVar instanceof NetworkError) {
                Toast.makeText(verificationScreen, "Your device is not connected to internet.", 1).show();
            }
        }
    }
