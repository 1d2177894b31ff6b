// Stand-in for AppCompat's androidx.appcompat.app.AppCompatActivity (obfuscated d.b.c.h), over the
// framework's android.app.Activity.
package d.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of every screen: a Toolbar as the action bar, the permission request-code check and a
 * lifecycle state that is RESUMED while the screen is resumed.
 */
public class h extends Activity {

    /** The screen's lifecycle state. */
    public final d.m.h lifecycle = new d.m.h();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.b = d.m.d_2.b_2.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.b = d.m.d_2.b_2.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.b = d.m.d_2.b_2.RESUMED;
    }

    @Override
    protected void onPause() {
        lifecycle.b = d.m.d_2.b_2.STARTED;
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.b = d.m.d_2.b_2.CREATED;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.b = d.m.d_2.b_2.DESTROYED;
        super.onDestroy();
    }

    /** Sets the toolbar as this screen's action bar. */
    public void t(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the screen has none. */
    public a p() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    /** Checks that a permission request code fits in the lower 16 bits. */
    public void n(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
