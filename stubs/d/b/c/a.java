// Stand-in for AppCompat's androidx.appcompat.app.ActionBar (obfuscated d.b.c.a), over the
// framework's android.app.ActionBar.
package d.b.c;

import android.app.ActionBar;

/**
 * The screen's action bar, as given by d.b.c.h.p().
 */
public class a {

    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the bar's title. */
    public void n(CharSequence title) {
        bar.setTitle(title);
    }
}
