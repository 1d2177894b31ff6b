/*
 * Logs a student out through the portal API, and before that uploads any watch times kept in the
 * local video database. syncWatchTimes reads the database rows into a JSON array, stores it in
 * pendingWatchTimes and starts WatchTimeUploadTask, whose onPostExecute then calls logout; with an
 * empty table it calls logout directly. The context, studentId and progressDialog fields are
 * shared across these steps, so syncWatchTimes sets them before the task runs. logout posts the
 * student id with Volley and, on reply codes 1 or 2, opens the Login activity.
 */
package app.form.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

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

import com.pridenia.coppergate.Login;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
    public Context context;
    /**
     * Shared by logout and the upload task; each step replaces it with its own dialog and later
     * dismisses whatever it holds.
     */
    public ProgressDialog progressDialog;
    public String studentId;
    public JSONArray pendingWatchTimes;

    public ApiUrls apiUrls = new ApiUrls();

    /**
     * Shows a non-cancelable dialog, posts student_id to the logout endpoint, and handles the
     * reply on the main thread through the two Volley listeners built below.
     */
    public final void logout(final Context context, String studentId) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait logging out...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = Integer.parseInt(jsonObject.optString("success"));
                    // Code 1 clears the stored id and goes to Login, code 2 goes to Login without
                    // touching preferences, and any other number only shows a generic toast.
                    if (success == 1) {
                        // Only student_id is removed from the ".Vplayer" preferences; commit()
                        // writes it synchronously before the Login screen is started.
                        SharedPreferences.Editor editor = context.getSharedPreferences(".Vplayer", Context.MODE_PRIVATE).edit();
                        editor.remove("student_id");
                        editor.commit();
                        String message = jsonObject.optString("message");
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, Login.class);
                        // NEW_TASK lets a non-activity context start Login, and CLEAR_TOP drops
                        // activities above an existing Login instance in that task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (success == 2) {
                        String message = jsonObject.optString("message");
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, Login.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Something went wrong. Please try again later!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only printed; the dialog is already closed, so
                    // the user stays on the current screen.
                    e.printStackTrace();
                }
            }
        };

        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();

                // Same error-to-message mapping as the login and registration handlers; other
                // error types just close the dialog.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context, "Server is not connected to internet.", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "server couldn't find the authenticated request.", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server is not responding.Please try Again Later", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
                }

            }
        };

        // Method 1 is POST
        Request<String> stringRequest = new StringRequest(1, "https://backend.example/portal/index.php/api/student_logout", listener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // studentId here is the logout parameter, not the field of the same name.
                params.put("student_id", studentId);
                return params;
            }
        };

        // A new Volley queue is built on each logout call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Initial timeout 30000 ms with one retry; with multiplier 1.0 Volley grows the retry's
        // timeout by 30000 × 1.0, to 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    public void syncWatchTimes(final Context context, VideoDatabaseHelper dbHandler, String studentId) {
        // Saved in fields because the upload task's callbacks read them after this method returns.
        this.context = context;
        this.studentId = studentId;
        if (dbHandler.getVideoCount() > 0) {
            /**
             * Fetch the pending watch times and build a JSON array
             */
            JSONArray viewData = new JSONArray();
            if (dbHandler.getVideoCount() > 0) {
                Cursor c = null;
                try {
                    c = dbHandler.getAllVideos();
                    if (c.getCount() > 0) {
                        while (c.moveToNext()) {
                            // Rows whose column 6 holds the string "0" are skipped; columns 1, 2
                            // and 6 become video_id, student_id and watched_time. If every row is
                            // "0", the array stays empty and [] is still uploaded.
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
                    // The cursor is closed even when reading a row throws.
                    if (c != null) {
                        c.close();
                    }
                }
            }
            // Must be assigned before execute, since doInBackground reads this field on its worker
            // thread.
            pendingWatchTimes = viewData;
            new WatchTimeUploadTask().execute(new Void[0]);
        } else {
            // With no stored rows there is nothing to upload, so logout starts at once.
            logout(context, studentId);
        }
    }

    /**
     * Raw AsyncTask that posts pendingWatchTimes as JSON on a background thread and then calls
     * logout; onPostExecute does so whatever string doInBackground returned.
     */
    @SuppressWarnings("rawtypes")
    public class WatchTimeUploadTask extends AsyncTask {

        /*
         * Before starting background thread Show Progress Dialog
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the upload; onPostExecute dismisses this same field
            // before logout replaces it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait updating...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] arg0) {
            String content;
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL("https://backend.example/portal/index.php/api/update_viewtime_mobile").openConnection();
                // Connect and read each time out after 15000 ms; a timeout throws and lands in the
                // catch below.
                con.setReadTimeout(15000);
                con.setUseCaches(false);
                con.setConnectTimeout(15000);
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                con.setRequestProperty("Accept", "application/json");
                con.setDoOutput(true);

                //This writes the POST data in request
                OutputStream output = con.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));

                // The request body is the array text itself, for example
                // [{"video_id":"3","student_id":"7","watched_time":"120"}].
                writer.write(String.valueOf(pendingWatchTimes.toString()));
                writer.flush();
                writer.close();
                output.close();

                int responseCode;

                /**
                 * Get the API response
                 */
                responseCode = con.getResponseCode();

                //if response code is 200
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = con.getInputStream();
                    InputStreamReader isr = new InputStreamReader(input);
                    BufferedReader reader = new BufferedReader(isr);

                    StringBuffer buffer = new StringBuffer("");
                    String line;
                    //This reads the first line of the response body
                    if ((line = reader.readLine()) != null) {
                        // Only the first line is kept; any further lines of the body are dropped.
                        buffer.append(line);
                    }

                    reader.close();
                    content = buffer.toString();
                    return content;

                } else {
                    //if response code is not 200
                    String response = "false : " + responseCode;
                    content = new String(response);
                    return content;
                }
            } catch (Exception e) {
                //if any exceptions during request or response
                String response = "Exception: " + e.getMessage();
                content = new String(response);
                return content;
            } finally {
                // Runs after each return above, so the connection is released on every path.
                if (con != null) {
                    con.disconnect();
                }
            }
        }

        //After the upload finishes, continue with the logout
        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((String) result);
            // The cast above holds because doInBackground returns a String on every path; logout
            // then reuses the context and studentId that syncWatchTimes stored.
            progressDialog.dismiss();
            logout(context, studentId);

        }
    }
}
