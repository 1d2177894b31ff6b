/*
 * Handles the version check reply and decides whether Explorer may run. The server version string
 * is compared with explorer.appVersion, and any difference sends the user to UpdateApp and
 * finishes Explorer. On a match, it builds Explorer's whole screen: the layout, the toolbar, the
 * views, the database helper and the course list driven by LoadCoursesTask. It then posts the live
 * videos request, whose reply goes to ExplorerResponseHandler or ExplorerErrorToastHandler. All
 * shared state lives in Explorer's fields, which this handler writes directly.
 */
package app.form.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import com.pridenia.coppergate.Explorer;
import com.pridenia.coppergate.R;
import com.pridenia.coppergate.UpdateApp;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ExplorerVersionResponseHandler implements Response.Listener<String>
{

    public final Explorer explorer;

    public ExplorerVersionResponseHandler(Explorer explorerScreen) {
        explorer=explorerScreen;
    }

    @Override
    public void onResponse(String versionresponse) {
        Objects.requireNonNull(explorer);
        try {
            JSONObject object = new JSONObject(versionresponse);
            // A missing or non-numeric success value makes parseInt throw NumberFormatException,
            // which the JSONException handler below does not catch.
            if (Integer.parseInt(object.optString("success")) == 1) {
                // optString returns an empty string when the key is absent. In that case result
                // becomes empty, differs from any non-empty appVersion, and the update screen is
                // shown.
                explorer.result = object.optString("current_mobile_version");
            }

            Log.d("versionversion", "API : " + explorer.result);
            Log.d("versionversion", "Current : " + explorer.appVersion);

            // Any difference in the version string, even a lower server version, forces the update
            // screen. If success was not 1, result keeps its old value.
            if (!(explorer.result.equals(explorer.appVersion))) {
                Intent intent = new Intent(explorer, UpdateApp.class);
                intent.addFlags(335544320);
                explorer.startActivity(intent);
                // Explorer is finished right after the update screen starts, so none of the setup
                // in the else branch runs.
                explorer.finish();
            } else {

                // The layout must be set before the findViewById calls below, or they would find
                // no views.
                explorer.setContentView(R.layout.activity_explorer);

                explorer.setSupportActionBar(explorer.findViewById(R.id.toolbar));
                explorer.getSupportActionBar().setTitle("Video Player");
                explorer.folderView = explorer.findViewById(R.id.folder_view);
                explorer.emptyView = explorer.findViewById(R.id.tv_empty);
                explorer.videoListView = explorer.findViewById(R.id.tv_live);

                explorer.database = new VideoDatabaseHelper(explorer.getApplicationContext());

                explorer.folderView.setClickable(true);
                explorer.folderView.setHasFixedSize(true);

                explorer.folderView.addItemDecoration(new DividerItemDecoration(explorer.folderView.getContext(), DividerItemDecoration.VERTICAL));

                explorer.layoutManager = new LinearLayoutManager(explorer.getApplicationContext());
                // Reverse layout together with stack-from-end draws items in the reverse of their
                // order in items.
                explorer.layoutManager.setReverseLayout(true);
                explorer.layoutManager.setStackFromEnd(true);
                explorer.folderView.setLayoutManager(explorer.layoutManager);

                // The list is replaced with an empty one before LoadCoursesTask starts, so the
                // task never sees entries from an earlier run.
                explorer.items = new ArrayList<>();
                // LoadCoursesTask is an inner class, so it is created through the explorer
                // instance.
                explorer.new LoadCoursesTask().execute();

                explorer.videoListView.setOnClickListener(new ChatClickListener(explorer));

                // Method code 1 is POST, and the form body comes from
                // ExplorerLiveVideosRequest.getParams.
                Request<String> myReq = new ExplorerLiveVideosRequest(explorer, 1, "https://video.example/app/index.php/api/student_live_videos", new ExplorerResponseHandler(explorer), new ExplorerErrorToastHandler(explorer));
                RequestQueue requestQueue = Volley.newRequestQueue(explorer);
                // This gives a 30000 ms timeout with at most one retry.
                myReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                requestQueue.add(myReq);

            }

        } catch (JSONException e2) {
            e2.printStackTrace();
            // A malformed JSON reply leaves Explorer without its layout and shows a short failure
            // toast.
            Toast.makeText(explorer, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
        }
    }
}
