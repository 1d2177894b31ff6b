package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Otp;

/**
 * Error listener for OTP requests; it always dismisses the progress dialog first, then shows at
 * most one long toast chosen by error type.
 */
public class OtpErrorHandler  implements b.b.b.p.a
{
        public final Otp otp;

        public OtpErrorHandler(Otp Otp) {
            otp = Otp;

        }

        @Override
        public void a(b.b.b.t tVar) {
            otp.progressDialog.dismiss();
            // The checks run in order and each one returns, so an error matching several types
            // only shows the first message.
            if ((tVar instanceof b.b.b.s) || (tVar instanceof b.b.b.m)) {
                Toast.makeText(otp, "Server is not connected to internet.", 1).show();
                return;
            }
            if (tVar instanceof b.b.b.a) {
                Toast.makeText(otp, "server couldn't find the authenticated request.", 1).show();
                return;
            }
            if (tVar instanceof b.b.b.r) {
                Toast.makeText(otp, "Server is not responding.Please try Again Later", 1).show();
                return;
            }
            // Any error type not listed here shows no message at all.
            if (tVar instanceof b.b.b.k) {
                Toast.makeText(otp, "Your device is not connected to internet.", 1).show();
            }
        }
    }
