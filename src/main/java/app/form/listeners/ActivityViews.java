/*
 * Bundles an activity with any number of its views so they can be passed around as one value.
 */
package app.form.listeners;

import android.app.Activity;
import android.view.View;

public class ActivityViews {

    public Activity activity;
    public View[] views;

    public ActivityViews(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }
}
