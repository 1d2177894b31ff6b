/*
 * Lists the chapters stored locally for the course saved in preferences and the subject passed in
 * the intent, and lets the user filter them by text. Creation marks the window secure. When the
 * selected media route has a presentation display, it shows only a blank layout and stops there.
 * Otherwise it records the page and subject, sets up the list and starts LoadChaptersTask, which
 * fills items off the main thread and then builds the adapter. The search box filters through that
 * adapter, the menu can sync watch times, and every stop schedules a periodic background job.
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

import app.form.listeners.FolderItem;
import app.form.listeners.FolderListAdapter;
import app.form.listeners.NetworkChecker;
import app.form.listeners.SessionManager;
import app.form.listeners.VideoDatabaseHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChapterExplorer extends AppCompatActivity {

    public RecyclerView folderView;
    public FolderListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SearchView searchView = null;
    public TextView emptyView;
    /**
     * Both are written by the background task, and the cursor is closed once reading ends.
     */
    public Cursor cursor;
    public FolderItem currentItem;
    public List<FolderItem>	 items;
    public SharedPreferences prefs;
    /**
     * studentId defaults to "0" and courseName to empty when preferences lack them; subjectName
     * stays null without a folder_name extra.
     */
    public String studentId,subjectName,courseName;
    public VideoDatabaseHelper databaseHelper;

    /**
     * Sampled once in onCreate and not refreshed afterwards.
     */
    public boolean loggedIn= false;
    public NetworkChecker connectionChecker = new NetworkChecker();

    public ChapterExplorer() {
    }



    @Override
    public void onBackPressed() {
        // Assumes the menu was created so searchView is non-null; an open search is collapsed
        // first, otherwise back closes the screen.
        if (!searchView.isIconified()){
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        MediaRouter mediaRouter = (MediaRouter) getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo mediaRouteInfo = mediaRouter.getSelectedRoute(0);
        Display presentationDisplay = mediaRouteInfo.getPresentationDisplay();

        // A presentation display on the selected route means content could reach a second screen,
        // so only the blank layout is shown and none of the fields below are set.
        if(presentationDisplay!=null){
            setContentView(R.layout.activity_blank);

        }else {
            setContentView(R.layout.activity_explorer);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Video Player");

            Intent intent=getIntent();
            if(intent.hasExtra("folder_name")){
                subjectName = intent.getStringExtra("folder_name");
            }

            loggedIn = connectionChecker.isNetworkAvailable();


            prefs = getSharedPreferences(".Vplayer", MODE_PRIVATE);
            studentId	= prefs.getString("student_id", "0");
            courseName	= prefs.getString("course", "");

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("page", "Videos");
            // A missing folder_name extra writes null for the subject.
            editor.putString("subject", subjectName);
            editor.apply();
            editor.commit();


            folderView = (RecyclerView) findViewById(R.id.folder_view);
            emptyView= (TextView) findViewById(R.id.tv_empty);
            databaseHelper = new VideoDatabaseHelper(this);

            folderView.setClickable(true);
            folderView.setHasFixedSize(true);
            RecyclerView recyclerView = folderView;
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
            layoutManager = linearLayoutManager;
            // Reverse layout places the first item at the bottom of the list instead of the top.
            linearLayoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            folderView.setLayoutManager(layoutManager);



            // Created before the task starts because doInBackground appends to it.
            items = new ArrayList();

            new LoadChaptersTask().execute();

        }

    }

    /**
     * doInBackground runs on a worker thread and only fills items; onPostExecute runs on the main
     * thread, so view and adapter changes happen there.
     */
    public class LoadChaptersTask extends AsyncTask<Void, Void, Void>{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Returns the chapter rows for the stored course and the current subject; column 0
                // of each row becomes one FolderItem name, so rows "Algebra" and "Geometry" give
                // two items.
                cursor = databaseHelper.getChaptersByCourseAndSubject(courseName,subjectName);
                if(cursor.getCount()>0){
                    while(cursor.moveToNext()) {
                        currentItem = new FolderItem();
                        currentItem.name = cursor.getString(0);
                        items.add(currentItem);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when reading throws.
                if(cursor!=null)
                    cursor.close();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty result shows the empty view and never creates an adapter, so the search
            // listeners check the adapter before using it.
            if(items.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);

            }else {
                adapter = new FolderListAdapter(ChapterExplorer.this, items);
                folderView.setAdapter(adapter);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.cart, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView=(SearchView)menu.findItem(R.id.action_search).getActionView();
        // Both callbacks return false so the SearchView keeps its default handling, and typing and
        // submitting apply the same filter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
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
        // The search item's action view handles its own expansion, so the click is only consumed
        // here.
        if (id == R.id.action_search) {
            return true;
        }else if (id == R.id.logout) {
            // Watch times are synced only when the network was available at creation; otherwise
            // logout does nothing here.
            if(loggedIn){
                new SessionManager().syncWatchTimes(this,databaseHelper,studentId);
            }
            return true;
        }
        // Any other item, including the toolbar's up button, is handled as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        ComponentName serviceName = new ComponentName(this,Serviceback.class);
        // Job id 123 is reused, so scheduling again replaces the earlier job rather than adding
        // one. It runs every 15*60*1000 = 900000 ms (15 minutes), only on an unmetered network,
        // and persists across reboots.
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
