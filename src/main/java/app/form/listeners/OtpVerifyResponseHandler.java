package app.form.listeners;

import android.widget.Toast;

import com.android.volley.Response;

import com.pridenia.coppergate.Otp;

import org.json.JSONException;

/**
 * Success listener for the OTP verification request; it closes the progress dialog and then passes
 * the raw response string to Otp.handleOtpResponse.
 */
public class OtpVerifyResponseHandler implements Response.Listener<String> {
         public final Otp otp;

        public OtpVerifyResponseHandler(Otp otp) {
            this.otp = otp;
        }

        @Override
        public void onResponse(String str) {
            try {
                otp.progressDialog.dismiss();
                Otp.handleOtpResponse(this.otp, str);
            } catch (JSONException e2) {
                e2.printStackTrace();
                Toast.makeText(otp, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        }
    }
