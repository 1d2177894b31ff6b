/*
 * Runs the email-entry screen shown before login. onCreate applies the same files-path check as
 * Login, then shows the form only when the selected media route has no presentation display. With
 * a network connection, it hands the verify and sign-up clicks to external listeners that receive
 * this activity; without one, it shows the retry screen. Unlike Login, the display and network
 * checks run only in onCreate, since there is no onResume override. This class requests no
 * permissions, yet it handles request code 1 the same way Login does.
 */
package com.pridenia.coppergate;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRouter;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.form.listeners.ApiHelper;
import app.form.listeners.NetworkChecker;
import app.form.listeners.RestartClickListener;
import app.form.listeners.TermsClickListener;
import app.form.listeners.EmailCheckClickListener;
import app.form.listeners.OtpOrRegistrationClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class PreLogin extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public EditText email;
    public TextView signup_txt;
    public Button verify;
    public String str_email, device_token;
    public ApiHelper helper;
    public MediaRouter mMediaRouter;
    public NetworkChecker networkChecker = new NetworkChecker();
    public boolean isConnected = false;
    public TextView terms_txt;
    public SharedPreferences sharedPreferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Exit when the files path contains "999" or more than three dots
        String package_name = getFilesDir().getPath();
        if (package_name.contains("999")){
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else {
            // Same counting as in Login: scanning stops at the fourth dot, and any count above
            // three ends the process.
            int count = 0;
            for (int i=0; i<(package_name.length()) && (count<=3); i++){
                if (package_name.charAt(i) == '.'){
                    count++;
                }
            }
            if (count > 3){
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        // Opens the same ".Vplayer" preferences file that Login reads for the remember-me values;
        // this happens before super.onCreate and before the display check, so it is set in every
        // state.
        sharedPreferences = getSharedPreferences(".Vplayer", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        mMediaRouter = (MediaRouter)getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(0);
        Display presentationDisplay = route.getPresentationDisplay();
        if (presentationDisplay == null) {

            setContentView(R.layout.activity_pre_login);
            // FLAG_SECURE is set only on the form path; the blank layout in the else branch leaves
            // the window without it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            verify = findViewById(R.id.btn_verify);
            RelativeLayout rl1_sec = findViewById(R.id.rl1_sec);
            signup_txt = findViewById(R.id.signup_txt);
            email = findViewById(R.id.edtxt_email);
            terms_txt = findViewById(R.id.terms_txt);
            isConnected = networkChecker.isNetworkAvailable();

            if (isConnected) {
                helper = new ApiHelper();
                // helper and device_token are set only when the network is available, so the
                // verify and sign-up listeners never start without them.
                device_token = Splashscreen.getWidevineDeviceId();
                verify.setOnClickListener(new EmailCheckClickListener(this));
                signup_txt.setOnClickListener(new OtpOrRegistrationClickListener(PreLogin.this));
            } else {
                setContentView(R.layout.layout_no_connection);
                Button tryagain = findViewById(R.id.btn_tryagain);
                // RestartClickListener gets this activity, so it can restart it and repeat every
                // check in onCreate.
                tryagain.setOnClickListener(new RestartClickListener(PreLogin.this));
            }
            // Runs in both network branches; terms_txt was looked up from activity_pre_login
            // before any swap to the retry layout.
            terms_txt.setOnClickListener(new TermsClickListener(PreLogin.this));
        } else {
            setContentView(R.layout.activity_blank);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writtenToExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (readExternalFile && writtenToExternalFile) {
                        Toast.makeText(PreLogin.this, "Permission Granted,Thank you", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PreLogin.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PreLogin.this);
                            builder.setMessage("You need to allow access to both the permissions");
                            DialogInterface.OnClickListener db = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                }
                            };
                            builder.setPositiveButton("OK", db);
                            builder.setNegativeButton("Cancel", null);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            return;
                        }
                    }
                }
                break;
        }
    }
}
