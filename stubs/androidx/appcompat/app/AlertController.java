// Stand-in for AppCompat's androidx.appcompat.app.AlertController, holding its AlertParams
// (obfuscated AlertController.b).
package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Only the dialog parameters are used.
 */
public class AlertController {

    /**
     * What a d.b.c.g dialog shows: message {@code f}, positive button text {@code g} and
     * listener {@code h}, negative button text {@code i} and listener {@code j}.
     */
    public static class b_2 {
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
    }
}
