/*
 * Checks the app version online and can list the course names stored locally. Creation marks the
 * window secure and shows only a blank layout when the selected media route has a presentation
 * display. Otherwise it reads the student and class ids and records the page in preferences. If
 * the network is available, it posts a version check through Volley whose listeners receive this
 * activity; if not, it shows a retry screen. handleResponse turns a JSON reply into the video
 * fields and the list's visibility, and LoadCoursesTask fills the list with distinct course names.
 * The menu and onStop work as in the chapter screen.
 */
package com.pridenia.coppergate;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaRouter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.form.listeners.ClassIdRequest;
import app.form.listeners.ExplorerErrorHandler;
import app.form.listeners.ExplorerVersionResponseHandler;
import app.form.listeners.FolderItem;
import app.form.listeners.FolderListAdapter;
import app.form.listeners.NetworkChecker;
import app.form.listeners.RequestHelper;
import app.form.listeners.SessionManager;
import app.form.listeners.VideoDatabaseHelper;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Explorer extends AppCompatActivity {

    public static final int DEFAULT_ID = 0;
    public RecyclerView folderView;
    public FolderListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SharedPreferences prefs;
    public SearchView searchView = null;
    public TextView emptyView,videoListView;
    /**
     * Must exist before LoadCoursesTask runs, because the task appends to it on a worker thread.
     */
    public List<FolderItem> items;
    public FolderItem currentItem;
    public Cursor cursor;
    public String studentId,classId,fallbackId;
    public VideoDatabaseHelper database;
    public RequestHelper requestHelper;
    /**
     * Sampled once in onCreate and not refreshed afterwards.
     */
    public boolean loggedIn=false;
    public NetworkChecker connectionChecker = new NetworkChecker();

    public String result="";
    /**
     * After handleResponse these hold the values of the last entry in the data array.
     */
    public String videoId;
    public String videoUrl;
    public String appVersion = "";

    public Explorer() {
    }

    @Override
    public void onBackPressed() {
        // There is no search box on the retry layout, or before the version check shows the list.
        if (searchView != null && !searchView.isIconified()){
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        MediaRouter mediaRouter = (MediaRouter) getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo mediaRouteInfo = mediaRouter.getSelectedRoute(0);
        Display presentationDisplay = mediaRouteInfo.getPresentationDisplay();

        if(presentationDisplay!=null){

            setContentView(R.layout.activity_blank);

        }else {

            prefs = getSharedPreferences(".Vplayer", MODE_PRIVATE);
            studentId = prefs.getString("student_id", "0");
            classId = prefs.getString("class_id", "0");
            fallbackId = prefs.getString("", "0");

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("page", "Subject");
            editor.apply();
            editor.commit();

            requestHelper = new RequestHelper();

            loggedIn = connectionChecker.isNetworkAvailable();
            if(loggedIn) {
                // Set before the request is built with this activity.
                appVersion = "5.0";

                ExplorerVersionResponseHandler responseListener = new ExplorerVersionResponseHandler(this);
                ExplorerErrorHandler errorListener = new ExplorerErrorHandler(this);
                String appVersionRequestUrl = "https://encryption.example/portal/index.php/api/check_version";
                // Method code 1 is Volley's POST; the request and both listeners are given this
                // activity.
                ClassIdRequest classIdRequest = new ClassIdRequest(this, 1, appVersionRequestUrl, responseListener, errorListener);
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                // The first attempt times out after 30 s and one retry follows; a backoff
                // multiplier of 1.0 doubles the timeout, so the retry waits up to 60 s.
                classIdRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                requestQueue.add(classIdRequest);

            }else {
                setContentView(R.layout.layout_no_connection);
                Button tryAgain = (Button) findViewById(R.id.btn_tryagain);
                // Finishing and relaunching with the same intent reruns the network check.
                tryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Parses a reply holding success and a data array. Any missing key throws JSONException, and a
     * success value that is not an integer throws NumberFormatException.
     */
    public static void handleResponse(Explorer explorer, String responseString) throws JSONException {
        Log.d("responseresponse",responseString);
        JSONObject jsonObject = new JSONObject(responseString);

        // getString turns a numeric success into text, so both 1 and "1" parse to 1; any other
        // value shows a toast instead.
        int success = Integer.parseInt(jsonObject.getString("success"));

        if (success==1) {
            JSONArray readArray = jsonObject.getJSONArray("data");
            if(readArray.length()>0) {
                explorer.videoListView.setVisibility(View.VISIBLE);
                // Each pass overwrites videoUrl and videoId, so with three entries they end up
                // holding the third entry's values. Every entry needs video_title, video_url,
                // video_id and user_id, or getString throws.
                for (int i = 0; i < readArray.length(); i++) {
                    JSONObject c = readArray.getJSONObject(i);
                    String videoName = c.getString("video_title");
                    explorer.videoUrl = c.getString("video_url");
                    explorer.videoId = c.getString("video_id");
                    String userId = c.getString("user_id");
                    // Storing each json item in variable
                }
            }else {
                explorer.videoListView.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(explorer, "", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Fills items from the distinct course_name values of the videos table. database and items
     * must be set before execute, and onPostExecute runs on the main thread.
     */
    public class LoadCoursesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                cursor = database.getWritableDatabase().rawQuery("select distinct course_name from videos",null);

                if(cursor.getCount()>0){
                    while(cursor.moveToNext()) {
                        currentItem = new FolderItem();
                        // Column 0 is course_name, and the query already removes duplicates, so
                        // each course gives one item.
                        currentItem.name = cursor.getString(0);
                        items.add(currentItem);
                    }
                }
            } finally {
                // Closing in finally frees the cursor even if the query or the loop throws.
                if(cursor!=null)
                    cursor.close();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty table shows the empty view and leaves adapter null.
            if(items.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);

            }else {
                adapter = new FolderListAdapter(Explorer.this, items);
                folderView.setAdapter(adapter);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.cart, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView=(SearchView)menu.findItem(R.id.action_search).getActionView();
        // Returning false keeps the SearchView's default handling for both callbacks.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter exists only once the courses are loaded and the list is not empty.
                if(adapter!=null)
                    adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(adapter!=null)
                    adapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The search item's action view expands on its own, so the click is only consumed here.
        if (id == R.id.action_search) {
            return true;
        }else if (id == R.id.logout) {
            // Sync runs only if the network was available when the screen was created.
            if(loggedIn){
                new SessionManager().syncWatchTimes(this,database,studentId);
            }
            return true;
        }
        // Every other item, including the toolbar's up button, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        ComponentName serviceName = new ComponentName(this,Serviceback.class);
        // Uses the same job id 123 as the chapter screen, so scheduling replaces any pending job.
        // 15*60*1000 = 900000 ms gives a 15-minute period, only on unmetered networks, persisted
        // across reboots.
        JobInfo jobInfo = new JobInfo.Builder(123,serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setPeriodic(15*60*1000)
                .build();

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
    }

}
