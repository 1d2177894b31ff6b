/*
 * Lists the distinct subjects of one course from the local videos table. onCreate marks the window
 * secure, and only when the media route has no presentation display does it read the "folder_name"
 * extra and record page and course in ".Vplayer". It then sets up a reversed vertical list and
 * starts LoadSubjectsTask. That task fills the shared subjects list off the main thread, then
 * either shows the empty view or installs the adapter that the search box filters. Logout syncs
 * watch times only if the network was up at creation. Every onStop schedules the periodic
 * Serviceback job.
 */
package com.pridenia.coppergate;

import android.app.SearchManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaRouter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.form.listeners.SessionManager;
import app.form.listeners.NetworkChecker;
import app.form.listeners.VideoDatabaseHelper;
import app.form.listeners.FolderItem;
import app.form.listeners.FolderFilter;
import app.form.listeners.FolderListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SubjectExplorer extends AppCompatActivity {
    public SearchView searchView;
    public RecyclerView folderView;
    public LinearLayoutManager layoutManager;
    public FolderItem subject;
    public FolderListAdapter subjectAdapter;
    public SharedPreferences prefs;
    public VideoDatabaseHelper requestHelper;
    public Cursor cursor;
    /**
     * folderName stays null without the extra. String.valueOf then binds the text "null", so only
     * rows whose course_name is literally "null" match.
     */
    public String folderName, studentId;
    /**
     * Holds the network check made in onCreate; logout syncs only when it is true.
     */
    public boolean loggedIn = false;
    public TextView emptyView;
    public NetworkChecker networkChecker=new NetworkChecker();
    public List<FolderItem> subjects;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        MediaRouter mMediaRouter = (MediaRouter) getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(0);
        Display presentationDisplay = route.getPresentationDisplay();
        if(presentationDisplay==null) {
            setContentView(R.layout.activity_explorer);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().setTitle("Video Player");
            Intent intent = getIntent();
            if (intent.hasExtra("folder_name"))
                folderName = intent.getStringExtra("folder_name");

            loggedIn = networkChecker.isNetworkAvailable();
            prefs = getSharedPreferences("." + "Vplayer", MODE_PRIVATE);
            // Falls back to "0" when no student ID is stored.
            studentId = prefs.getString("student_id", "0");

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("page", "Chapter");
            editor.putString("course", folderName);
            editor.apply();
            editor.commit();

            folderView = (RecyclerView) findViewById(R.id.folder_view);
            emptyView = (TextView) findViewById(R.id.tv_empty);
            requestHelper = new VideoDatabaseHelper(this);

            folderView.setClickable(true);
            folderView.setHasFixedSize(true);
            folderView.addItemDecoration(new DividerItemDecoration(folderView.getContext(), DividerItemDecoration.VERTICAL));
            // Orientation 1 is vertical. Together, reverseLayout and stackFromEnd place the first
            // subject at the bottom and fill upward.
            layoutManager = new LinearLayoutManager(1, false);
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            folderView.setLayoutManager(layoutManager);
            // Filled by LoadSubjectsTask on a background thread and read in onPostExecute on the
            // main thread.
            subjects = new ArrayList<>();
            new SubjectExplorer.LoadSubjectsTask().execute();
        }
        else{
            setContentView(R.layout.activity_blank);
        }

    }

    public class LoadSubjectsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                SQLiteDatabase sqLiteDatabase = requestHelper.getWritableDatabase();
                // The course name is bound as a parameter; DISTINCT returns each subject once even
                // when many videos share it.
                cursor = sqLiteDatabase.rawQuery("select distinct subject from videos where course_name=?",
                        new String[]{String.valueOf(folderName)});
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // A new FolderItem is created for each row; the subject field ends up
                        // holding only the last one.
                        subject = new FolderItem();
                        subject.name = cursor.getString(0);
                        subjects.add(subject);
                    }
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no rows, subjectAdapter stays null, so the search listeners do nothing.
            if(subjects.isEmpty())
                emptyView.setVisibility(View.VISIBLE);
            else
            {
                subjectAdapter = new FolderListAdapter(SubjectExplorer.this, subjects);
                folderView.setAdapter(subjectAdapter);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cart, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // subjectAdapter is null until the subjects are loaded, and stays null if none are.
                if(subjectAdapter!=null) {
                    FolderFilter folderFilter = new FolderFilter(subjectAdapter);
                    folderFilter.filter(query);
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                if(subjectAdapter!=null) {
                    FolderFilter folderFilter = new FolderFilter(subjectAdapter);
                    folderFilter.filter(newText);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search item handles its own expansion, so it is just consumed here.
        if (id == R.id.action_search) {
            return true;
        } else if (id == R.id.logout) {
            if(loggedIn)
            {
                new SessionManager().syncWatchTimes(this, requestHelper, studentId);
            }
            return true;
        }
        // Any other item, such as the toolbar's up button, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // searchView is assigned in onCreateOptionsMenu. When it is expanded, the first back
        // collapses it instead of leaving the screen.
        if (searchView.isIconified()) {
            super.onBackPressed();
        } else {
            searchView.setIconified(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Scheduling id 123 again replaces the pending job, so repeated stops do not stack jobs.
        ComponentName componentName = new ComponentName(this, Serviceback.class);
        // Runs only on an unmetered network and survives reboots. The period is 15 * 60 * 1000 =
        // 900000 ms, which is JobScheduler's 15-minute minimum.
        JobInfo info = new JobInfo.Builder(123, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setPeriodic(15 * 60 * 1000)
                .build();

        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.schedule(info);
    }
}
