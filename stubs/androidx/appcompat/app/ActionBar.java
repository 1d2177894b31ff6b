// Stand-in for AppCompat's androidx.appcompat.app.ActionBar, over the framework's
// android.app.ActionBar.
package androidx.appcompat.app;

/**
 * The screen's action bar, as given by AppCompatActivity.getSupportActionBar().
 */
public class ActionBar {

    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the bar's title. */
    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
