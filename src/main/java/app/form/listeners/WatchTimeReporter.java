/*
 * A Runnable that regularly uploads pending watch times for the Serviceback service. Each run, if
 * the service is connected and its database has rows, it builds a JSON array from them, stores it
 * in service.viewTimeData and starts the service's UpdateViewTimeTask; otherwise it calls
 * jobFinished. Either way it reposts itself on service.handler, so it repeats until it is removed
 * from that handler.
 */
package app.form.listeners;

import android.database.Cursor;

import com.pridenia.coppergate.Serviceback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchTimeReporter implements Runnable {
    public final Serviceback service;

    public WatchTimeReporter(Serviceback service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Both a live connection and a non-empty table are needed; if either is missing, this run
        // uploads nothing.
        if (service.connected && service.responseHelper.getVideoCount() > 0) {
            /**
             * Fetch the pending watch times and build a JSON array
             */
            JSONArray viewData = new JSONArray();
            if (service.responseHelper.getVideoCount() > 0) {
                Cursor c = null;
                try {

                    c = service.responseHelper.getAllVideos();
                    if (c.getCount() > 0) {

                        while (c.moveToNext()) {
                            // Same filter as the logout upload: rows whose column 6 equals "0" are
                            // skipped, and columns 1, 2 and 6 fill video_id, student_id and
                            // watched_time.
                            if (!c.getString(6).equals("0")) {
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put("video_id", c.getString(1));
                                    jsonObject.put("student_id", c.getString(2));
                                    jsonObject.put("watched_time", c.getString(6));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                viewData.put(jsonObject);
                            }
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
            service.viewTimeData = viewData;
            // UpdateViewTimeTask is an inner class of Serviceback, hence the service.new form.
            service.new UpdateViewTimeTask().execute(new Void[0]);
        } else {
            // Nothing to upload, so this run of the job is done.
            service.jobFinished(service.jobParams, false);
        }
        // 30 * 1000 ms is 30 s; the repost follows both branches, so the next run is scheduled
        // even after jobFinished.
        service.handler.postDelayed(this, 30 * 1000);
    }

}
