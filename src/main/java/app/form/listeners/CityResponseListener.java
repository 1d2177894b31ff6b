/*
 * Parses the cities reply on the registration screen and fills the city spinner. Each entry's name
 * and id go into idsByName, and the names list backs the spinner adapter. CitySelectedListener
 * later reads the same map to turn a chosen name back into its id.
 */
package app.form.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import com.pridenia.coppergate.Registration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityResponseListener implements Response.Listener<String> {

    public final Registration registration;
    public final HashMap idsByName;
    public final ArrayList names;

    public CityResponseListener(Registration activity, HashMap idsByName, ArrayList names) {
        this.registration = activity;
        this.idsByName = idsByName;
        this.names = names;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before parsing, so it goes away even when the body is not valid
        // JSON.
        registration.progressDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            int s = Integer.parseInt(jobj.getString("success"));
            // Only a success value of 1 loads entries. Any other value leaves both collections as
            // they were.
            if (s == 1) {
                JSONArray jarr = jobj.getJSONArray("data");
                String st_id;
                JSONObject jb;
                // For data [{"id":"5","name":"X"}], the map gets X→5 and the list gets X. A
                // repeated name overwrites its id in the map but appears twice in the list.
                for (int i = 0; i < jarr.length(); i++) {
                    jb = jarr.getJSONObject(i);
                    idsByName.put(jb.getString("name"), jb.getString("id"));
                    st_id = jb.getString("id");
                    names.add(jb.getString("name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(registration, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
        }
        // The adapter is built even after a parse error, so the spinner still shows any names
        // added before it.
        ArrayAdapter<String> citynames_array_adapter = new ArrayAdapter<>(registration,
                android.R.layout.simple_spinner_dropdown_item, names);
        registration.citySpinner.setAdapter(citynames_array_adapter);
        // The new selection listener keeps this object, which is how it reaches idsByName and the
        // activity.
        registration.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
    }
}
