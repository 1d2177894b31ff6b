/*
 * Parses the states reply on the registration screen and fills the state spinner. Each state's
 * name and id go into idsByName, while names backs the adapter. StateSelectedListener later maps a
 * chosen name to its id through the same map and uses that id to request cities.
 */
package app.form.listeners;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import com.pridenia.coppergate.Registration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateResponseListener implements Response.Listener<String> {

    public final Registration registration;
    public final HashMap idsByName;
    public final ArrayList names;

    public StateResponseListener(Registration activity, HashMap idsByName, ArrayList names) {
        this.registration = activity;
        this.idsByName = idsByName;
        this.names = names;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even when the body is not valid JSON.
        registration.progressDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            int s = Integer.parseInt(jobj.getString("success"));
            // Only a success value of 1 loads entries. Any other value leaves the collections as
            // they were, and the spinner is built from their current contents.
            if (s == 1) {
                JSONArray jarr = jobj.getJSONArray("data");
                JSONObject jb;
                for (int i = 0; i < jarr.length(); i++) {
                    jb = jarr.getJSONObject(i);
                    idsByName.put(jb.getString("name"), jb.getString("id"));
                    names.add(jb.getString("name"));
                }
            }
        } catch (JSONException e) {
            // A JSON error is only logged, with no toast. The spinner is still set up below with
            // whatever names were added before the error.
            e.printStackTrace();
        }
        ArrayAdapter<String> statenames_array_adapter = new ArrayAdapter<>(registration,
                android.R.layout.simple_spinner_dropdown_item, names);
        registration.stateSpinner.setAdapter(statenames_array_adapter);
        // Android usually reports an initial selection once an adapter with items is attached, so
        // a city request can start before the user touches the spinner.
        registration.stateSpinner.setOnItemSelectedListener(new StateSelectedListener(this));
    }
}
