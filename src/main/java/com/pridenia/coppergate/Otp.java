/*
 * Asks the backend for an OTP for a phone number and passes the reply to the verification screen.
 * A button click shows a non-cancelable progress dialog, saves the typed number in a field and
 * queues an OtpAuthRequest, which receives only this activity plus its response and error
 * handlers. handleOtpResponse is static and takes the activity as an argument: it closes the
 * dialog, parses the reply and, on success, sends the otp and mobile to Verification and finishes.
 * The number and otpResult fields are public and are not passed to the request as arguments.
 */
package com.pridenia.coppergate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.form.listeners.OtpVerifyResponseHandler;
import app.form.listeners.ApiHelper;
import app.form.listeners.OtpErrorHandler;
import app.form.listeners.OtpAuthRequest;
import app.form.listeners.SignatureHasher;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Otp extends AppCompatActivity {

    public static final int INITIAL_VALUE;
    public Button otpButton;
    public EditText numberText;
    public ApiHelper helper;
    public ProgressDialog progressDialog;
    public String number,otpResult;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * The dialog is dismissed first, so it closes even when parsing fails. All four keys must be
     * present even on failure, because getString throws JSONException for a missing key and that
     * exception goes to the caller. For example, {"success":"0","otp":"","message":"Invalid
     * number","mobile":""} shows the toast "Invalid number".
     */
    public static void handleOtpResponse(Otp otp, String response) throws JSONException {
        otp.progressDialog.dismiss();
        JSONObject jsonObject = new JSONObject(response);
        String result = jsonObject.getString("success");
        String otpCode = jsonObject.getString("otp");
        String message = jsonObject.getString("message");
        String mobile = jsonObject.getString("mobile");

        if(result.equals("1")) {
            Intent verifyotp = new Intent(otp, Verification.class);
            verifyotp.putExtra("otp", otpCode);
            verifyotp.putExtra("mobile", mobile);
            verifyotp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            otp.startActivity(verifyotp);
            otp.finish();
        }
        else{
            Toast.makeText(otp, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        SignatureHasher hasher = new SignatureHasher(this);
        hasher.getSignatureHashes();
        // otpResult holds the String.valueOf form of whatever getSignatureHashes returns.
        otpResult = String.valueOf(hasher.getSignatureHashes());
        numberText = findViewById(R.id.edttext_number);
        helper = new ApiHelper();

        otpButton = (Button)findViewById(R.id.btn_otp);
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int initialValue = Otp.INITIAL_VALUE;

                // A new dialog is created on each click; it must exist before the reply arrives,
                // because handleOtpResponse dismisses it without a null check.
                progressDialog = new ProgressDialog(Otp.this);
                progressDialog.setMessage("Sending OTP");
                progressDialog.setCancelable(false);
                progressDialog.show();

                number = numberText.getText().toString();

                Objects.requireNonNull(helper);
                OtpVerifyResponseHandler response = new OtpVerifyResponseHandler(Otp.this);
                OtpErrorHandler error = new OtpErrorHandler(Otp.this);

                Request<String> request = new OtpAuthRequest(Otp.this, 1, "https://backend.example/portal/index.php/api/generate_otp", response, error);
                RequestQueue queue = Volley.newRequestQueue(Otp.this);
                // Same policy as Login's pack request: 30 s timeout and one retry, which waits 60
                // s because of the 1.0 backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                queue.add(request);
            }
        });
    }
}
