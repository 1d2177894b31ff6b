package com.pridenia.coppergate;

import android.app.ProgressDialog;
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
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.form.listeners.SessionManager;
import app.form.listeners.NetworkChecker;
import app.form.listeners.VideoDatabaseHelper;
import app.form.listeners.VideoFilter;
import app.form.listeners.VideoListAdapter;
import app.form.listeners.VideoItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Videoexplorer extends AppCompatActivity {
    public List<VideoItem> videos;
    public VideoItem currentVideo;
    public static final int startIndex = 0;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public SearchView searchView;
    public String folderName = "";
    public TextView emptyView;
    public String course = "";
    public String subject = "";
    public ProgressDialog progressDialog = null;
    public SharedPreferences prefs;
    public List<String> dbTitles = new ArrayList<>();
    public VideoDatabaseHelper dbHelper;
    public NetworkChecker session = new NetworkChecker();
    public boolean isLoggedIn = false;
    public String studentId;

    @Override
    public void onBackPressed() {
        // When S is false the back press only collapses the search field and the activity stays
        // open; otherwise the screen closes through the default back behaviour.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        MediaRouter router = (MediaRouter) getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo r = router.getSelectedRoute(0);
        // A non-null presentation display means the selected route is sending output to an
        // external screen, so the list is never built in that case.
        Display d = r.getPresentationDisplay();
        // Refuse to show the content while it is being presented on an external display
        if (d != null) {
            setContentView(R.layout.activity_blank);
        } else {
            setContentView(R.layout.activity_videoexplorer);
            recyclerView = (RecyclerView) findViewById(R.id.video_list_view);
            emptyView = (TextView) findViewById(R.id.tv_empty);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Video Player");

            dbHelper = new VideoDatabaseHelper(this);
            isLoggedIn = session.isNetworkAvailable();
            prefs = getSharedPreferences(".Vplayer",
                    Context.MODE_PRIVATE);
            studentId = prefs.getString("student_id", "0");
            Intent f = getIntent();
            f.hasExtra("folder_name");
            // getStringExtra returns null when the extra is absent; String.valueOf then passes the
            // literal text "null" to the chapter filter below.
            this.folderName = f.getStringExtra("folder_name");
            this.course = prefs.getString("course", "");
            this.subject = prefs.getString("subject", "");

            //feeding database entry to List
            List<String> titles = new ArrayList<>();
            // All three filter values come from state known before the scan starts, so titles is
            // complete before LoadVideosTask reads dbTitles.
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(
                    "select title from videos where course_name=? and subject=? and chapter=?",
                    new String[]{String.valueOf(this.course), String.valueOf(this.subject),
                            String.valueOf(this.folderName)});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String storedTitle = cursor.getString(0).trim();
                    // Every stored title must contain a dot: lastIndexOf returns -1 otherwise and
                    // substring throws. For example "Intro.mp4" is listed as "Intro".
                    titles.add(storedTitle.substring(0, storedTitle.lastIndexOf(".")));
                }
            }
            Log.d("path18", "Database List : " + titles);
            // doInBackground matches file names against this list, so it must be assigned before
            // the task is started below.
            dbTitles = titles;
            Log.d("path18", "Database List From Activity : " + dbTitles);

            recyclerView.setClickable(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL));

            // The list is vertical and not reversed.
            layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            recyclerView.setLayoutManager(layoutManager);

            videos = new ArrayList<>();
            // Reads shared storage off the main thread; the list stays empty and no adapter exists
            // until onPostExecute runs.
            new LoadVideosTask().execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cart, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter is created only once the scan found at least one video, so filtering
                // is skipped until then.
                if (adapter != null) {
                    new VideoFilter(adapter).filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                if (adapter != null) {
                    new VideoFilter(adapter).filter(s);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search item expands its own action view, so nothing more is done here.
        if (id == R.id.action_search) {
            return true;
        }
        if (id == R.id.logout) {
            // Watch times are synced only if the network was available when the activity was
            // created; the item is consumed either way.
            if (isLoggedIn) {
                SessionManager manager = new SessionManager();
                manager.syncWatchTimes(this, dbHelper, studentId);
            }
            return true;
        }
        // Every other item, including the toolbar home button, behaves like the back key.
        onBackPressed();
        return true;
    }


    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Videoexplorer.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setTitle("Loading Data");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The scan covers the storage root and three levels below it: files in each top-level
            // folder, files in their subfolders, and files one level deeper still. Anything nested
            // deeper is never listed.
            File[] files = Environment.getExternalStorageDirectory().listFiles();
            // listFiles returns null when the root cannot be read, which leads to the toast in the
            // else branch.
            if (files != null) {
                for (int i = startIndex; i < files.length; i++) {
                    File file = files[i];
                    if (file != null) {
                        String mFileName = file.getName();
                        int dot = mFileName.lastIndexOf(".");
                        String title = "";
                        Log.d("path21", "In File : " + mFileName + " | " + dot);
                        if (dot > 0) {
                            // The name is cut at its last dot and then any ".vsl" is removed. For
                            // example "Lesson1.vsl.mp4" becomes "Lesson1.vsl" and then "Lesson1".
                            // A name with no dot or with only a leading dot keeps an empty title.
                            title = mFileName.substring(0, dot).replace(".vsl", "");
                        }
                        // A match needs the exact database title, which already has its extension
                        // removed. Trimming happens only after the match.
                        if (file.isFile()) {
                            mFileName = file.getName();
                            dot = mFileName.lastIndexOf(".");
                            title = "";
                            Log.d("path18", "In File : " + mFileName + " | " + dot);
                            if (dot > 0) {
                                title = mFileName.substring(0, dot).replace(".vsl", "");
                            }
                            if (dbTitles.contains(title)) {
                                currentVideo = new VideoItem();
                                currentVideo.encryptedUrl = file.getPath();
                                currentVideo.title = title.trim();
                                Log.d("path18", "In File : " + title);
                                videos.add(currentVideo);
                            }
                        }

                        if (file.isDirectory()) {
                            // Folders that cannot be read return null and are skipped without a
                            // message.
                            File[] files1 = new File(file.getPath()).listFiles();
                            if (files1 != null) {
                                for (int j = startIndex; j < files1.length; j++) {
                                    File file1 = files1[j];
                                    if (file1 != null) {
                                        if (file1.isFile()) {
                                            String childName = file1.getName();
                                            dot = childName.lastIndexOf(".");
                                            title = "";
                                            Log.d("path18", "In File 1 : " + childName + " | " + dot);
                                            if (dot > 0) {
                                                title = childName.substring(0, dot).replace(".vsl", "");
                                            }
                                            if (dbTitles.contains(title)) {
                                                currentVideo = new VideoItem();
                                                currentVideo.encryptedUrl = file1.getPath();
                                                currentVideo.title = title.trim();
                                                Log.d("path18", "In File 1 : " + title);
                                                videos.add(currentVideo);
                                            }
                                        }

                                    }
                                }
                                if (new File(file.getPath()).isDirectory()) {
                                    File[] files2 = new File(file.getPath()).listFiles();
                                    if (files2 != null) {
                                        for (int k = startIndex; k < files2.length; k++) {
                                            File file2 = files2[k];
                                            if (file2 != null) {
                                                if (file2.isDirectory()) {
                                                    // This level looks only at subfolders; files sitting
                                                    // directly in a top-level folder were handled by the
                                                    // loop above.
                                                    File[] files3 = new File(file2.getPath()).listFiles();
                                                    if (files3 != null) {
                                                        for (int m = 0; m < files3.length; m++) {
                                                            File IFile5 = files3[m];
                                                            if (IFile5 != null) {
                                                                if (IFile5.isFile()) {
                                                                    String sfName = IFile5.getName();
                                                                    dot = sfName.lastIndexOf(".");
                                                                    title = "";
                                                                    Log.d("path18", "In File 2 : " + sfName + " | " + dot);
                                                                    if (dot > 0) {
                                                                        title = sfName.substring(0, dot).replace(".vsl", "");
                                                                    }
                                                                    if (dbTitles.contains(title)) {
                                                                        currentVideo = new VideoItem();
                                                                        currentVideo.encryptedUrl = IFile5.getPath();
                                                                        currentVideo.title = title.trim();
                                                                        Log.d("path18", "In File 2 : " + title);
                                                                        videos.add(currentVideo);
                                                                    }
                                                                }

                                                                if (IFile5.isDirectory()) {
                                                                    File[] files4 = new File(IFile5.getPath()).listFiles();
                                                                    if (files4 != null) {
                                                                        for (int n = 0; n < files4.length; n++) {
                                                                            File IFile6 = files4[n];
                                                                            if (IFile6 != null) {
                                                                                if (IFile6.isFile()) {
                                                                                    String sfName = IFile6.getName();
                                                                                    dot = sfName.lastIndexOf(".");
                                                                                    title = "";
                                                                                    Log.d("path18", "In File 3 : " + sfName + " | " + dot);
                                                                                    if (dot > 0) {
                                                                                        title = sfName.substring(0, dot).replace(".vsl", "");
                                                                                    }
                                                                                    if (dbTitles.contains(title)) {
                                                                                        currentVideo = new VideoItem();
                                                                                        currentVideo.encryptedUrl = IFile6.getPath();
                                                                                        currentVideo.title = title.trim();
                                                                                        Log.d("path18", "In File 3 : " + title);
                                                                                        videos.add(currentVideo);
                                                                                    }
                                                                                }

                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A Toast must be shown from the UI thread, and doInBackground runs on a worker
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Videoexplorer.this, "File Not Found", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voids) {

            super.onPostExecute(voids);
            // The dialog cannot be cancelled by the user, so this is the only place it is closed.
            progressDialog.dismiss();
            if (videos.isEmpty()) {
                // The empty view is only ever made visible here; no adapter is attached in this
                // case.
                emptyView.setVisibility(View.VISIBLE);
            } else {
                adapter = new VideoListAdapter(Videoexplorer.this, videos);
                recyclerView.setAdapter(adapter);
            }
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // The job is rebuilt every time the activity stops. Scheduling with the same id 123
        // replaces the pending job, so only one copy stays queued.
        ComponentName serviceName = new ComponentName(this, Serviceback.class);

        // Set up the parameters for the job object
        JobInfo jobInfo = new JobInfo.Builder(123, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setPeriodic(15 * 60 * 1000) // 15 min
                .build();

        // Schedule the job with the job scheduler
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);

    }

}
