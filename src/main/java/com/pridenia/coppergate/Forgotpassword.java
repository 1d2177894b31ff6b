/*
 * Requests a password reset for an entered email. Each tap on the reset button shows a progress
 * dialog that cannot be cancelled and stores the device id and email in fields. It then posts a
 * request through a new Volley queue, and the request and its response and error listeners are all
 * given this activity.
 */
package com.pridenia.coppergate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.form.listeners.ForgotPasswordErrorListener;
import app.form.listeners.ForgotPasswordRequest;
import app.form.listeners.ForgotPasswordResponseListener;
import app.form.listeners.RequestHelper;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

public class Forgotpassword extends AppCompatActivity {

    public String email, deviceToken;
    public static final int DEFAULT_ID = 0;
    public Button resetButton;
    public EditText emailInput;
    public ProgressDialog progressDialog;
    public RequestHelper requestHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgotpassword);

        resetButton = (Button) findViewById(R.id.btn_reset);
        emailInput = (EditText) findViewById(R.id.edtxt_email);

        requestHelper = new RequestHelper();

        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //setting progress dialog
                progressDialog = new ProgressDialog(Forgotpassword.this);
                progressDialog.setMessage("Sending Request...");

                // With cancelable off, back presses and taps outside do not dismiss the dialog.
                progressDialog.setCancelable(false);
                progressDialog.show();


                //assigning user input values to corresponding variables
                deviceToken = Splashscreen.getWidevineDeviceId();
                // Both values are refreshed on every click, and an empty field yields an empty
                // email string.
                email = emailInput.getText().toString();

                String url = "https://encryption.example/portal/index.php/api/forgot_password";

                ForgotPasswordResponseListener responseListener = new ForgotPasswordResponseListener(Forgotpassword.this);
                ForgotPasswordErrorListener errorListener = new ForgotPasswordErrorListener(Forgotpassword.this);
                // Method code 1 is Volley's POST.
                ForgotPasswordRequest forgotPassword = new ForgotPasswordRequest(Forgotpassword.this, 1,url,responseListener,errorListener);
                RequestQueue requestQueue = Volley.newRequestQueue(Forgotpassword.this);
                // The first attempt times out after 30 s and one retry follows; with backoff 1.0,
                // the retry's timeout grows to 60 s.
                forgotPassword.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                requestQueue.add(forgotPassword);

            }
        });

    }

}
