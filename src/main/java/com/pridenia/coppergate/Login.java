/*
 * Runs the login screen and then refreshes the offline packs before opening Explorer. onCreate
 * first ends the process for certain files-directory paths, then shows the login form only when
 * the selected media route has no presentation display, and a blank layout otherwise; onResume
 * makes the same choice each time the activity returns. setupLoginScreen wires the form to
 * external click listeners only when the network is up and both storage permissions are granted,
 * and otherwise asks for them or shows a retry screen. sync_watched_time uploads local non-zero
 * watched times through ViewTimeUpdater and, after a successful upload or when there are no local
 * videos, calls fecthOfflinePacks, which rebuilds the local pack and video tables from the server
 * reply. student_id and classIdValue must hold the ids before sync_watched_time runs, because both
 * steps send them as request parameters.
 */
package com.pridenia.coppergate;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaRouter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.form.listeners.VideoModel;
import app.form.listeners.ApiHelper;
import app.form.listeners.NetworkChecker;
import app.form.listeners.PasswordToggleListener;
import app.form.listeners.LoginProceedListener;
import app.form.listeners.LoginClickListener;
import app.form.listeners.OtpNavigationListener;
import app.form.listeners.VideoDatabaseHelper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {

    public EditText package_key, email, password;
    public TextView signup_txt;
    public Button signin;
    public ProgressDialog progressDialog;

    /**
     * student_id and classIdValue become the student_id and class_id parameters of the
     * offline-packs request sent by sync_watched_time and ViewTimeUpdater.onPostExecute.
     */
    public String student_id, classIdValue, code, schools_id, pack_key;
    public String str_email, str_pass, sessionToken, deviceToken;
    /**
     * Shared cursor that fecthOfflinePacks reuses for every pack and video lookup; each use is
     * closed in its own finally block before the next query replaces it.
     */
    public Cursor cursor;
    /**
     * Result of the last pack or video write in fecthOfflinePacks; while it is false, the
     * remaining videos of the current pack are not written.
     */
    public boolean pack_state;
    public VideoDatabaseHelper videoDatabaseHelper;
    public JSONArray packArr;
    public JSONArray videoArr;
    /**
     * Scratch fields that fecthOfflinePacks overwrites for each pack and video row it parses;
     * after a run they hold the values of the last row.
     */
    public String videoId, studentId, title, videoDuration, allottedTime, watchedTime, class_id, packId, packName, encryptionKey, course_name, subject, chapter;
    public SharedPreferences sharedPreferences;
    public CheckBox remember_me;
    public boolean loading = false;
    public String device_token;
    public ImageView img_pass;
    public TextView signout_tv, terms_txt;
    public ApiHelper helper;
    public MediaRouter mMediaRouter;
    public NetworkChecker networkChecker = new NetworkChecker();
    public boolean isConnected = false;
    /**
     * Upload body built by sync_watched_time; it is kept in a field because
     * ViewTimeUpdater.doInBackground takes no parameters and reads it from here.
     */
    public JSONArray ArrayVtime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Exit when the files path contains "999" or more than three dots
        String package_name = getFilesDir().getPath();
        if (package_name.contains("999")){
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else {
            // The scan stops once a fourth dot is counted, because only "more than three" matters.
            // For example, /data/user/0/com.pridenia.coppergate/files has two dots and passes,
            // while a path with four dots stops the loop at count 4 and ends the process.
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
        super.onCreate(savedInstanceState);
        mMediaRouter = (MediaRouter)getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        // Looks up the route currently selected for route type 0; the login form is built only
        // when that route has no presentation display.
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(0);
        Display presentationDisplay = route.getPresentationDisplay();
        if (presentationDisplay == null){
            setupLoginScreen();
        } else {
            // With a presentation display attached, only the blank layout is set and
            // setupLoginScreen is skipped, so no form fields or listeners exist in this state.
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
                        Toast.makeText(Login.this, "Permission Granted,Thank you", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Login.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

    /**
     * Rebuilds the whole login screen: it inflates the layout again, looks up the views again and
     * attaches fresh listeners. onResume always follows onCreate, so on first launch this runs
     * twice. After the user grants permissions and the activity resumes, the next run finds them
     * granted and wires the form.
     */
    public final void setupLoginScreen() {
        // Removes the private "appfiles" directory; File.delete removes a directory only when it
        // is empty and otherwise returns false without throwing.
        File file1 = new File(getDir("appfiles", MODE_PRIVATE).getAbsolutePath());
        file1.delete();
        setContentView(R.layout.activity_login);

        // FLAG_SECURE makes the system block screenshots and keep the window off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        signin = findViewById(R.id.btn_signin);
        signout_tv = findViewById(R.id.tv_signout);
        RelativeLayout rl1_sec = findViewById(R.id.rl1_sec);
        signup_txt = findViewById(R.id.signup_txt);
        email = findViewById(R.id.edtxt_email);
        password = findViewById(R.id.edtxt_pass);
        package_key = findViewById(R.id.edtxt_packkey);
        TextView forget_pass_txt = findViewById(R.id.forget_pass_txt);
        img_pass = findViewById(R.id.img_pass);
        terms_txt = findViewById(R.id.terms_txt);
        remember_me = findViewById(R.id.remember_me);

        isConnected = networkChecker.isNetworkAvailable();
        if(isConnected) {
            int readExternalFile = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writtenToExternalFile = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean marshMellowPermission = false;
            if (readExternalFile == PackageManager.PERMISSION_GRANTED && writtenToExternalFile == PackageManager.PERMISSION_GRANTED) {
                marshMellowPermission = true;
            }
            // The form listeners, helper, database helper and device token are set only on this
            // path. Without both permissions, sign-in cannot be started from this screen.
            if (marshMellowPermission) {
                sharedPreferences = getSharedPreferences(".Vplayer", Context.MODE_PRIVATE);
                // Refills the saved email and password only when "remember_me" is exactly "yes"; a
                // missing key returns the empty default, so the fields stay blank.
                if (sharedPreferences.getString("remember_me", "").equals("yes")) {
                    remember_me.setChecked(true);
                    email.setText(sharedPreferences.getString("str_edtxt_email", ""));
                    password.setText(sharedPreferences.getString("str_edtxt_pass", ""));

                }
                img_pass.setOnClickListener(new PasswordToggleListener(Login.this));
                signout_tv.setOnClickListener(new LoginProceedListener(this));
                helper = new ApiHelper();
                videoDatabaseHelper = new VideoDatabaseHelper(this);
                device_token = Splashscreen.getWidevineDeviceId();

                signin.setOnClickListener(new LoginClickListener(Login.this));

                signup_txt.setOnClickListener(new OtpNavigationListener(Login.this));
            }
            else {
                // The user's answer arrives in onRequestPermissionsResult with request code 1, the
                // same code used here.
                String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Activity activity = this;
                if (Build.VERSION.SDK_INT >= 23) {
                    validateRequestPermissionsRequestCode(1);
                    requestPermissions(strings, 1);
                } else {
                    new Handler(Looper.getMainLooper()).post(new d.h.b.a(strings, activity, 1));
                }

            }
        }
        else{
            // Replaces the login layout with the retry screen; the form views looked up above stay
            // in fields but are no longer shown.
            setContentView(R.layout.layout_no_connection);
            Button tryagain = findViewById(R.id.btn_tryagain);
            tryagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restarts this activity with its original intent, so the path checks, the
                    // display check and the network check all run again.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });
        }

        // These two listeners are attached whatever the network and permission state is. Both open
        // their screens with CLEAR_TOP and NEW_TASK, like the Explorer launch.
        terms_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Termsandconditions.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        forget_pass_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Forgotpassword.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
    /**
     * Posts class_id, student_id and an empty code to the offline-packs endpoint through Volley.
     * The success listener replaces the local "videos" and "pack" tables with the reply and then
     * opens Explorer; the error listener only shows a toast, so the user stays on this screen.
     */
    public final void fecthOfflinePacks(final String studentId, final String classId){
        Objects.requireNonNull(helper);
        String url = "https://backend.example/portal/index.php/api/student_offline_packs";
        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ArrayList<VideoModel> videosList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a "success" key throws JSONException here, before any table
                    // is cleared, so the local data survives and only the error toast is shown.
                    String result = jsonObject.getString("success");

                    int flag = Integer.parseInt(result);
                    // Both tables are emptied before the flag is checked, so any reply with a
                    // parsable "success" clears them, even when the flag is not 1. Because the
                    // tables start empty, the update branches below are reached only when the same
                    // pack_id or video_id appears more than once in "data".
                    videoDatabaseHelper.getWritableDatabase().delete("videos", null, null);
                    videoDatabaseHelper.getWritableDatabase().delete("pack",null,null);
                    if (flag == 1) {

                        packArr  = jsonObject.getJSONArray("data");
                        for (int i = 0; i < packArr.length(); i++) {

                            JSONObject jsonObject1 = packArr.getJSONObject(i);
                            packId = jsonObject1.getString("pack_id");
                            packName = jsonObject1.getString("pack_name");
                            encryptionKey = jsonObject1.getString("encryption_key");
                            class_id = jsonObject1.getString("class_id");
                            // The field has to be qualified because the method parameter studentId
                            // hides it; the parameter is still needed for the request body.
                            Login.this.studentId = jsonObject1.getString("student_id");
                            try {
                                cursor = videoDatabaseHelper.getWritableDatabase().rawQuery("select * from pack where pack_id=?", new String[]{packId});
                                if (cursor.getCount() == 0) {
                                    // insertPack's boolean becomes pack_state; false skips every
                                    // video of this pack in the loop below.
                                    pack_state = videoDatabaseHelper.insertPack(packId, packName, encryptionKey, class_id, Login.this.studentId);
                                } else {

                                    videoDatabaseHelper.updatePack(packId, packName, encryptionKey, class_id, Login.this.studentId);
                                    pack_state = true;
                                }
                            }
                            finally {
                                if (cursor != null){
                                    cursor.close();
                                }
                            }

                           videoArr = jsonObject1.getJSONArray("videos");

                            for (int p = 0; p < videoArr.length(); p++) {
                                JSONObject videoObject = videoArr.getJSONObject(p);
                                VideoModel video = new VideoModel();
                                videoId = videoObject.getString("video_id");
                                title = videoObject.getString("title");
                                // Replaces every "mp4" in the title, not just the extension, then
                                // trims it. For example, "lesson1.mp4 " becomes "lesson1.vsl" and
                                // "mp4intro.mp4" becomes "vslintro.vsl".
                                title = title.replace("mp4", "vsl").trim();
                                videoDuration = videoObject.getString("video_duration");
                                allottedTime = videoObject.getString("allotted_time");
                                watchedTime = videoObject.getString("watched_time");
                                course_name = videoObject.getString("course_name");
                                subject = videoObject.getString("subject");
                                chapter = videoObject.getString("chapter");
                                String video_id = videoId;
                                videosList.add(video);
                                // Each video insert also updates pack_state, so one failed insert
                                // skips the rest of this pack's videos; the next pack sets the
                                // flag again from its own write.
                                if (pack_state) {
                                    try {
                                        cursor = videoDatabaseHelper.getVideoById(videoId);
                                        if (cursor.getCount() == 0) {

                                            pack_state = videoDatabaseHelper.insertVideo(videoId, Login.this.studentId, title, videoDuration, allottedTime, watchedTime, packId, course_name, subject, chapter);
                                        } else {
                                            videoDatabaseHelper.updateVideo(videoId, Login.this.studentId, title, videoDuration, allottedTime, watchedTime, packId, course_name, subject, chapter);
                                            pack_state = true;
                                        }
                                    }   finally {
                                        if (cursor != null){
                                            cursor.close();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Explorer opens after any reply that parses, including a flag other than 1,
                    // which leaves both tables empty.
                    Intent i = new Intent(getApplicationContext(), Explorer.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Login.this, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested before
        // NetworkError to get its own message. Error types not listed here, such as a parse error,
        // show nothing.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    Toast.makeText(Login.this, "Server is not connected to internet.", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(Login.this, "Server is not connected to internet.", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(Login.this, "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(Login.this, "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(Login.this, "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
                }

            }
        };
        // Method 1 is Volley's POST; getParams supplies the form-encoded body.
        Request<String> request = new StringRequest(1, url, stringListener, errorListener){

            @Override
            public Map<String, String> getParams() {


                Map<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                params.put("student_id", studentId);
                params.put("code", "");
                return params;
            }
        };
        int SOCKET_TIMEOUT = 30000;
        // Volley adds timeout × multiplier to the timeout on each retry, so the first attempt
        // waits 30 s and the one retry waits 60 s.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);



    }

    /**
     * Chooses between uploading first and fetching straight away. When the local video table has
     * rows, it collects those whose watched time is not "0" and hands them to ViewTimeUpdater,
     * which calls fecthOfflinePacks only after a successful upload. With no rows, there is nothing
     * to lose, so it fetches at once.
     */
    public void sync_watched_time() {
        long rowCount = videoDatabaseHelper.getVideoCount();
        if (rowCount > 0) {
            JSONArray timeArray = new JSONArray();
            Cursor cursor = null;
            if (videoDatabaseHelper.getVideoCount() > 0) {

                try {
                    cursor = videoDatabaseHelper.getAllVideos();


                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            // Columns are read by position (1 video id, 2 student id, 6 watched
                            // time), so these indexes depend on the column order of the videos
                            // table.
                            String watchedTime = cursor.getString(6);
                            JSONObject object = null;
                            // For example, a row whose watched time is "0" is left out, while one
                            // with "125" adds {"video_id":…,"student_id":…,"watched_time":"125"}.
                            // If every row is "0", an empty array "[]" is still uploaded.
                            if (!watchedTime.equals("0")) {
                                object = new JSONObject();
                                try {
                                    object.put("video_id", cursor.getString(1));
                                    object.put("student_id", cursor.getString(2));
                                    object.put("watched_time", cursor.getString(6));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                timeArray.put(object);
                            }
                        }
                    }
                }  finally {
                    if(cursor != null){
                        cursor.close();
                    }
                }
            }
            ArrayVtime = timeArray;
            ViewTimeUpdater viewTimeUpdater = new ViewTimeUpdater();
            viewTimeUpdater.execute();
        } else {
            this.fecthOfflinePacks(student_id, classIdValue);
        }
    }


    /**
     * Inner AsyncTask that sends ArrayVtime as a JSON POST off the main thread. It reports back
     * through its return string, which onPostExecute inspects on the main thread to decide whether
     * to fetch the packs.
     */
    public class ViewTimeUpdater extends AsyncTask<Void, Void, String> {

        public ViewTimeUpdater() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(Void... params) {
            String url = "https://backend.example/portal/index.php/api/update_viewtime_mobile";
            HttpURLConnection connection = null;
            try {
                Objects.requireNonNull(helper);

                URL updateTime = new URL(url);

                connection = (HttpURLConnection) updateTime.openConnection();
                connection.setReadTimeout(15000);
                connection.setUseCaches(false);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("Accept", "application/json");
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                OutputStreamWriter out = new OutputStreamWriter(os, "UTF-8");
                BufferedWriter writer = new BufferedWriter(out);
                // The body is the JSON array text, for example
                // [{"video_id":"12","student_id":"3","watched_time":"125"}].
                writer.write(String.valueOf(ArrayVtime.toString()));
                writer.flush();
                writer.close();
                os.close();
                int httpResponseCode = connection.getResponseCode();

                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    InputStreamReader is = new InputStreamReader(in);

                    BufferedReader br = new BufferedReader(is);
                    StringBuffer response = new StringBuffer("");
                    // Only the first line of the reply is kept; onPostExecute uses it only to
                    // check for the failure prefixes.
                    String line = br.readLine();
                    if (line != null) {
                        response.append(line);
                    }
                    br.close();
                    return response.toString();

                } else {
                    // The "false : " prefix is what onPostExecute tests for; for example, an HTTP
                    // 500 returns "false : 500".
                    String mess = "false : " + httpResponseCode;
                    return new String(mess);
                }
            } catch (Exception e) {
                // The "Exception: " prefix also marks failure; a null message still yields
                // "Exception: null", which the prefix check catches.
                String mess = "Exception: " + e.getMessage();
                return new String(mess);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            // A failed upload keeps the local watched times: fetching the packs would wipe them.
            if (response.startsWith("false : ") || response.startsWith("Exception: ")) {
                Toast.makeText(Login.this, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any HTTP 200 reply counts as success whatever its body says, and the packs are then
            // fetched.
            fecthOfflinePacks(student_id, classIdValue);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(0);
        Display presentationDisplay = route.getPresentationDisplay();
        if (presentationDisplay != null){
            setContentView(R.layout.activity_blank);
        }
        else {
            setupLoginScreen();
        }
    }
}
