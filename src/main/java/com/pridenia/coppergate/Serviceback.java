/*
 * Runs as a JobScheduler service. Each run stores its JobParameters, posts a WatchTimeReporter on
 * a main-thread handler and then sets the connectivity flag and the two helpers.
 * UpdateViewTimeTask POSTs viewTimeData as JSON and calls jobFinished with the stored parameters
 * when done. Stopping the job or destroying the service removes the posted reporter if it has not
 * run yet.
 */
package com.pridenia.coppergate;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Handler;

import app.form.listeners.WatchTimeReporter;
import app.form.listeners.ApiConfig;
import app.form.listeners.VideoDatabaseHelper;
import app.form.listeners.NetworkChecker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * Background job scheduled by SubjectExplorer.onStop. It starts the view-time reporter each time
 * the job runs, and the run ends once the upload is done or there is nothing to upload.
 */
public class Serviceback extends JobService {

    /**
     * Serialized as the request body by UpdateViewTimeTask. If it is null, the toString call
     * throws, which becomes an "Exception:" result, and the job is still finished.
     */
    public JSONArray viewTimeData;
    public ApiConfig requestHelper;
    public NetworkChecker networkChecker = new NetworkChecker();
    public boolean connected= false;
    public VideoDatabaseHelper responseHelper;
    public Handler handler;
    public Runnable pendingTask;
    /**
     * Kept so that UpdateViewTimeTask.onPostExecute can end this exact run.
     */
    public JobParameters jobParams;



    // Posts the view-time reporter on the main handler without delay
    public final void scheduleViewTimeUpdate() {
        // Handler() binds to the calling thread's looper. JobService callbacks run on the main
        // thread, so the reporter runs only after onStartJob returns, by which time connected and
        // both helpers are set.
        handler = new Handler();
        pendingTask=new WatchTimeReporter(this);
        // A delay of 0 still defers the run to a later pass of the message loop.
        handler.postDelayed(pendingTask,0);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParams = params;
        scheduleViewTimeUpdate();
        connected = networkChecker.isNetworkAvailable();
        requestHelper=new ApiConfig();
        responseHelper=new VideoDatabaseHelper(this);
        // Returning true tells the scheduler that work continues after this method returns, until
        // the run calls jobFinished.
        return true;

    }


    @Override
    public boolean onStopJob(JobParameters params) {
        // Removes the reporter only if it has not started yet. Returning true asks the scheduler
        // to retry the interrupted run.
        handler.removeCallbacks(pendingTask);
        return  true;
    }

    @Override
    public void onDestroy() {
        // A finished job unbinds the service, and its reporter stops with it.
        if (handler != null) {
            handler.removeCallbacks(pendingTask);
        }
        super.onDestroy();
    }

    public class UpdateViewTimeTask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... params) {

            // Stays 0 when the connection fails before any response arrives.
            int responseCode=0;
            HttpURLConnection conn = null;
            try {
                final String updateViewtime="https://portal.example/app/index.php/api/update_viewtime_mobile";
                final URL url = new URL(updateViewtime);
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 15 s.
                conn.setReadTimeout(15000);
                conn.setUseCaches(false);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setRequestProperty("Accept", "application/json");
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(String.valueOf(viewTimeData.toString()));
                writer.flush();
                writer.close();
                os.close();
                // Sends the request and blocks until the status line arrives.
                responseCode = conn.getResponseCode();

                // Only 200 counts as success; any other status returns, for example, "false :
                // 500".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    StringBuffer response = new StringBuffer("");
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    // Only the first line of the response is read
                    if ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                    br.close();
                    return response.toString();
                } else {
                    // onPostExecute ignores the result, so success, a status failure and an
                    // exception all end the run the same way.
                    return new String("false : " + responseCode);
                }

            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            } finally {
                // Runs on every path, including returns and exceptions, so the connection is
                // always released.
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Passing false tells the scheduler not to retry this run; the periodic schedule
            // itself continues.
            jobFinished(jobParams, false);
        }
    }
}
