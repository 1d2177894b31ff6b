/*
 * Builds the sign-up screen, but only when the network check passes at creation. Otherwise it
 * shows a no-connection layout whose retry button restarts the activity. When online, it binds the
 * form fields, fills the mobile number from the ".Vplayer" preferences and shows a blocking
 * progress dialog. It then POSTs a states request whose listener gets a local list and map to
 * fill. The sign-up button checks every required field, copies the texts into the public String
 * fields and POSTs the sign-up request. Both requests and all their listeners receive this
 * activity itself.
 */
package com.pridenia.coppergate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.form.listeners.RegistrationErrorListener;
import app.form.listeners.ApiConfig;
import app.form.listeners.NetworkChecker;
import app.form.listeners.RegistrationRequest;
import app.form.listeners.RegistrationResponseListener;
import app.form.listeners.SignUpErrorListener;
import app.form.listeners.SignUpRequest;
import app.form.listeners.StateResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Registration extends AppCompatActivity {
    public TextView signInText;
    public EditText fullNameField;
    public EditText emailField;
    public EditText mobileField;
    public EditText passwordField;
    public EditText classCodeField;
    public EditText pincodeField;
    public EditText packKeyField;
    public Button signupButton;
    public SharedPreferences prefs;
    public String unusedEmpty;
    public String fullName;
    public String email;
    public String mobileNumber;
    public String accountPassword;
    public String classCode;
    public String unusedEmptyTwo;
    public String pincode;
    public String packKey;
    public String deviceId;
    public ProgressDialog progressDialog;
    public ApiConfig requestHelper;
    public ImageView passwordToggle;
    public SearchableSpinner stateSpinner;
    public SearchableSpinner citySpinner;
    /**
     * Flipped by each tap on the eye icon; while false, the next tap shows the password as plain
     * text.
     */
    public boolean passwordVisible=false;
    public String unusedTextTwo = "";
    public String unusedText= "";
    public NetworkChecker networkChecker = new NetworkChecker();
    public boolean connected= false;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Connectivity is checked only here, so going offline later does not swap the layout.
        // Offline, none of the view fields below are assigned.
        connected=networkChecker.isNetworkAvailable();
        if(connected) {
            requestHelper = new ApiConfig();
            // This may be null when the device ID lookup fails, because getWidevineDeviceId returns null
            // on any exception.
            deviceId = Splashscreen.getWidevineDeviceId();
            fullNameField = (EditText) findViewById(R.id.uedtxt_fname);
            emailField = (EditText) findViewById(R.id.uedtxt_emailadd);
            mobileField = (EditText) findViewById(R.id.uedtxt_mob_no);
            stateSpinner=findViewById(R.id.spinner_state);
            citySpinner=findViewById(R.id.spinner_city);
            passwordField = (EditText) findViewById(R.id.uedtxt_pass);
            classCodeField = (EditText) findViewById(R.id.uedtxt_classcode);
            packKeyField = (EditText) findViewById(R.id.uedtxt_packkey);
            signupButton = (Button) findViewById(R.id.btn_signup);
            signInText = (TextView) findViewById(R.id.signin_txt);
            pincodeField=(EditText)findViewById(R.id.uedtxt_pincode);
            passwordToggle = findViewById(R.id.img_pass);
            // The same ".Vplayer" preferences file is read by Splashscreen and SubjectExplorer.
            prefs = getSharedPreferences(".Vplayer",MODE_PRIVATE);
            // Defaults to "", so the mobile field stays empty when no number was saved.
            mobileNumber = prefs.getString("mobile_number", "");
            mobileField.setText(mobileNumber);

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Laoding...");
            // Not cancelable, so back and outside taps cannot dismiss it; it stays until code
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // These two collections exist only in this method and are reachable afterwards only
            // through the StateResponseListener they are handed to.
            final ArrayList<String> CountryList2 = new ArrayList<String>();
            final HashMap<String, String> CountryId2 = new HashMap<String, String>();

            // Method 1 is Volley's Request.Method.POST.
            Request<String> request = new RegistrationRequest(this,
                    1, "https://portal.example/app/index.php/api/states", new StateResponseListener(this,
                    CountryId2, CountryList2), new RegistrationErrorListener(this));

            RequestQueue queue = Volley.newRequestQueue(this);
            // Volley's DefaultRetryPolicy grows the timeout by the current timeout times the
            // multiplier on each retry. So the single retry waits 30000 + 30000 * 1.0 = 60000 ms,
            // and a failing request can take about 90 s in all.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    1000*30,
                    1,
                    1.0f));
            queue.add(request);

            passwordToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the transformation method and re-setting the same text is followed
                    // by moving the cursor to the end. For example, "abc" leaves the selection at
                    // index 3.
                    if(passwordVisible){
                        passwordField.setTransformationMethod(new PasswordTransformationMethod());
                        passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_visible_eye));
                        String pass=passwordField.getText().toString();
                        passwordField.setText(pass);
                        passwordField.setSelection(pass.length());
                        passwordVisible=false;
                    }
                    else {
                        // A null transformation method shows the password as plain text.
                        passwordField.setTransformationMethod(null);
                        passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_invisible));
                        String pass=passwordField.getText().toString();
                        passwordField.setText(pass);
                        passwordField.setSelection(pass.length());
                        passwordVisible=true;
                    }
                }
            });

            signupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each check sets its own error, so all problems are flagged in one tap. The
                    // combined condition below must stay in step with these checks.
                    if(fullNameField.getText().length()==0){
                        fullNameField.setError("Enter Fullname");
                    }
                    if(emailField.getText().length()==0){
                        emailField.setError("Enter Emailaddress");
                    }
                    if(mobileField.getText().length()==0){
                        mobileField.setError("Enter Mobilenumber");
                    }
                    if(pincodeField.getText().length()==0){
                        pincodeField.setError("Enter Pincode");
                    }
                    // Minimum length is 5. For example, "abcd" (4) gets this error and blocks
                    // submission, while "abcde" passes.
                    if(passwordField.getText().length()<5){
                        passwordField.setError("Password length should be at least 5 characters");
                    }
                    if(classCodeField.getText().length()==0){
                        classCodeField.setError("Enter Classcode");
                    }
                    // The pack key is not checked, so it may be submitted empty.
                    if (fullNameField.getText().length() > 0 && emailField.getText().length() > 0
                            && mobileField.getText().length() > 0 && passwordField.getText().length() >= 5 && classCodeField.getText().length() > 0 && pincodeField.getText().length() > 0) {

                        // A new dialog replaces the reference held in the field; the one created
                        // in onCreate is no longer referenced from here.
                        progressDialog = new ProgressDialog(Registration.this);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // The field values are stored on the activity just before the activity is
                        // passed to SignUpRequest.
                        fullName = fullNameField.getText().toString();
                        email = emailField.getText().toString();
                        accountPassword = passwordField.getText().toString();
                        classCode = classCodeField.getText().toString();
                        pincode=pincodeField.getText().toString();
                        packKey = packKeyField.getText().toString();

                        Request<String> request = new SignUpRequest(Registration.this,
                                1, "https://portal.example/app/index.php/api/student_registeration_updated", new RegistrationResponseListener(Registration.this), new SignUpErrorListener(Registration.this));
                        // Each sign-up tap builds a fresh request queue, just as the states
                        // request did.
                        RequestQueue queue = Volley.newRequestQueue(Registration.this);

                        // Same retry policy as the states request: up to 30 s, then one retry of
                        // 60 s.
                        request.setRetryPolicy(new DefaultRetryPolicy(
                                1000 * 30,
                                1,
                                1.0f));
                        queue.add(request);

                    }

                }
            });

            signInText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), Login.class);
                    // CLEAR_TOP removes any activities above an existing Login in the task. This
                    // activity is not finished here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        else{
            // Replaces the registration layout set at the start of onCreate.
            setContentView(R.layout.layout_no_connection);

            Button tryagain=(Button)findViewById(R.id.btn_tryagain);
            tryagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing and then starting the same intent reruns onCreate, and with it the
                    // network check.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });
        }
    }
}
