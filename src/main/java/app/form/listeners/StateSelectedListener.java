/*
 * Reacts to a state chosen in the registration spinner. It stores the state name in unusedTextTwo
 * and its id in unusedEmpty, then shows a non-cancelable progress dialog and posts a CityRequest
 * for that id. A fresh list and map are made for each selection and handed to a new
 * CityResponseListener. Each state's cities therefore replace the previous ones in the city
 * spinner instead of being appended.
 */
package app.form.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;

public class StateSelectedListener implements AdapterView.OnItemSelectedListener{

    public final StateResponseListener stateResponseListener;

    public StateSelectedListener(StateResponseListener arrayList) {
        this.stateResponseListener = arrayList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        stateResponseListener.registration.unusedTextTwo = parent.getItemAtPosition(position).toString();
        // A name absent from idsByName gives null both for the stored id and for the stateId sent
        // below.
        stateResponseListener.registration.unusedEmpty = (String) stateResponseListener.idsByName.get(stateResponseListener.registration.unusedTextTwo);

        String stateId = (String) stateResponseListener.idsByName.get(stateResponseListener.registration.unusedTextTwo);
        // The dialog is stored on the activity because the city response and error listeners both
        // dismiss registration.progressDialog when the request ends.
        stateResponseListener.registration.progressDialog = new ProgressDialog(stateResponseListener.registration);
        stateResponseListener.registration.progressDialog.setMessage("Laoding...");
        stateResponseListener.registration.progressDialog.setCancelable(false);
        stateResponseListener.registration.progressDialog.show();

        // New collections on every selection keep cities of an earlier state out of the new
        // spinner list.
        ArrayList<String> arrayList = new ArrayList();
        HashMap idsByCityName = new HashMap();
        CityResponseListener cityResponseListener = new CityResponseListener(stateResponseListener.registration, idsByCityName, arrayList);
        CityErrorListener cityErrorListener = new CityErrorListener(stateResponseListener.registration);
        // Method 1 is Volley's Request.Method.POST.
        Request<String> stringRequest = new CityRequest(stateResponseListener.registration, 1, "https://api.server.example/portal/index.php/api/cities", cityResponseListener, cityErrorListener, stateId);
        RequestQueue queue = Volley.newRequestQueue(stateResponseListener.registration);
        // The first attempt gets 30 s. With multiplier 1.0, the one retry gets 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1, 1.0f));
        queue.add(stringRequest);

        // The toast shows the chosen state name right away, while the city request is still
        // pending.
        Toast.makeText(stateResponseListener.registration, stateResponseListener.registration.unusedTextTwo
                , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
