/*
 * Records the city picked in the registration spinner. The visible name goes to unusedText, and
 * its id, looked up in the response listener's map, goes to unusedEmptyTwo. SignUpRequest later
 * sends that id as city.
 */
package app.form.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class CitySelectedListener implements AdapterView.OnItemSelectedListener {

    public final CityResponseListener cityResponseListener;

    public CitySelectedListener(CityResponseListener arrayList) {
        this.cityResponseListener = arrayList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        cityResponseListener.registration.unusedText = parent.getItemAtPosition(position).toString();
        // A name absent from idsByName stores null here.
        cityResponseListener.registration.unusedEmptyTwo = (String) cityResponseListener.idsByName.get(cityResponseListener.registration.unusedText);
        Toast.makeText(cityResponseListener.registration, cityResponseListener.registration.unusedText, Toast.LENGTH_SHORT).show();
    }

    /**
     * When the selection is cleared, the previously stored name and id are kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
