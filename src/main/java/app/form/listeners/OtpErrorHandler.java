/*
 * Error callback for OTP requests. It always dismisses Otp's progress dialog first, so the dialog
 * closes even for error types that get no toast. It then shows one toast chosen by error class.
 * Timeout and no-connection come before NetworkError, because NoConnectionError subclasses it and
 * would otherwise get the wrong message.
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

import com.pridenia.coppergate.Otp;

public class OtpErrorHandler  implements Response.ErrorListener
{
        public final Otp otp;

        public OtpErrorHandler(Otp Otp) {
            otp = Otp;

        }

        @Override
        public void onErrorResponse(VolleyError tVar) {
            // This line throws NullPointerException if progressDialog was never assigned before
            // the request failed.
            otp.progressDialog.dismiss();
            if ((tVar instanceof TimeoutError) || (tVar instanceof NoConnectionError)) {
                Toast.makeText(otp, "Server is not connected to internet.", 1).show();
                return;
            }
            if (tVar instanceof AuthFailureError) {
                Toast.makeText(otp, "server couldn't find the authenticated request.", 1).show();
                return;
            }
            if (tVar instanceof ServerError) {
                Toast.makeText(otp, "Server is not responding.Please try Again Later", 1).show();
                return;
            }
            if (tVar instanceof NetworkError) {
                Toast.makeText(otp, "Your device is not connected to internet.", 1).show();
            }
        }
    }
