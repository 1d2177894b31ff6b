/*
 * Checks a code typed into four one-character boxes against the code passed in the launching
 * intent. Focus moves forward from box to box as each one is filled. On a match it stores a flag
 * and the mobile number in the ".Vplayer" preferences, then opens Registration and closes itself.
 * On a mismatch it shows a toast. A five-second countdown runs alongside, and once it ends the
 * resend text becomes a link that sends a new Volley request.
 */
package com.pridenia.coppergate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.form.listeners.OtpRequestHelper;
import app.form.listeners.ResponseLogger;
import app.form.listeners.VerificationErrorHandler;
import app.form.listeners.VerificationMobileRequest;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

public class Verification extends AppCompatActivity {

    public EditText otpBox1,otpBox2,otpBox3,otpBox4;
    public String digit1,digit2,digit3,digit4;
    public Button verifyButton;
    /**
     * Both values come from the "otp" and "mobile" intent extras and are null if the launcher did
     * not supply them.
     */
    public String expectedOtp,mobileNumber;
    public OtpRequestHelper otpRequestHelper;
    public SharedPreferences otpPrefs;
    public TextView resendText,mobileText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verification);
        otpRequestHelper = new OtpRequestHelper();
        final Intent otpVerifier = getIntent();
        expectedOtp = otpVerifier.getStringExtra("otp");
        mobileNumber = otpVerifier.getStringExtra("mobile");

        verifyButton = (Button) findViewById(R.id.btn_verify);
        otpBox1 = (EditText) findViewById(R.id.otp_edtext_1);
        otpBox2 = (EditText) findViewById(R.id.otp_edtext_2);
        otpBox3 = (EditText) findViewById(R.id.otp_edtext_3);
        otpBox4 = (EditText) findViewById(R.id.otp_edtext_4);
        resendText = (TextView) findViewById(R.id.resend_otptxt);
        mobileText = (TextView) findViewById(R.id.otp2_txt3);
        mobileText.setText(mobileNumber);

        otpBox1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This reads the box's whole text, not the changed span, so focus moves on as soon
                // as the box holds exactly one character. Nothing moves focus back when a
                // character is deleted, and box 4 needs no watcher because it is the last box.
                if (otpBox1.getText().toString().length() == 1) {
                    otpBox2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        otpBox2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpBox2.getText().toString().length() == 1) {
                    otpBox3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        otpBox3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpBox3.getText().toString().length() == 1) {
                    otpBox4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digit1 = otpBox1.getText().toString();
                digit2 = otpBox2.getText().toString();
                digit3 = otpBox3.getText().toString();
                digit4 = otpBox4.getText().toString();

                // A blank box just shortens the string, so "1","2","","4" gives "124" rather than
                // keeping a gap.
                String enteredOtp = digit1+digit2+digit3+digit4;


                // The match must be exact and case-sensitive. If expectedOtp is null, equals
                // returns false and every attempt shows the toast.
                if (enteredOtp.equals(expectedOtp)){
                    // This is the same preferences file that Videoactivity reads student_name and
                    // student_mobile from.
                    otpPrefs = getSharedPreferences(".Vplayer", MODE_PRIVATE);
                    SharedPreferences.Editor prefsEdit = otpPrefs.edit();
                    prefsEdit.putString("OTPKey","Yes");
                    prefsEdit.putString("mobile_number",mobileNumber);
                    // apply() writes to disk in the background, but the new values are visible at
                    // once to any reader of this preferences file in the process.
                    prefsEdit.apply();
                    Intent regClass = new Intent(getApplicationContext(), Registration.class);
                    // CLEAR_TOP together with finish() below removes this screen, so Back from
                    // Registration does not return to code entry.
                    regClass.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(regClass);
                    finish();
                }
                else {
                    Toast.makeText(Verification.this, "Otp not correct", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // The countdown lasts 5000 ms and ticks every 1000 ms. Integer division turns a tick at
        // 4987 ms into "4 sec".
        CountDownTimer resendTimer = new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendText.setText("Resend Otp in "+millisUntilFinished/1000+" sec");


            }

            @Override
            public void onFinish() {
                // The link gets its colour, text and click listener only here, so taps during the
                // countdown do nothing.
                resendText.setTextColor(Color.parseColor("#115ede"));
                resendText.setText("Resend Otp");
                resendText.setClickable(true);

                resendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResponseLogger successListener = new ResponseLogger(Verification.this);
                        VerificationErrorHandler errorListener = new VerificationErrorHandler(Verification.this);
                        // Method 1 is Volley's POST. Each click builds new listeners and a new
                        // request.
                        Request<String> otpRequest = new VerificationMobileRequest(Verification.this,1,"https://api.example/index.php/api/generate_otp",successListener,errorListener);
                        RequestQueue requestQueue = Volley.newRequestQueue(Verification.this);
                        // The timeout is 30000 ms with one retry and a backoff multiplier of 1.0,
                        // so the retry also waits 30 s, up to about 60 s in total.
                        otpRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
                        requestQueue.add(otpRequest);
                    }
                });
            }
        };
        resendTimer.start();

    }



}
