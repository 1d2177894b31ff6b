// Stand-in for AppCompat's androidx.appcompat.app.AlertDialog (obfuscated d.b.c.g) and its
// Builder (d.b.c.g.a), over the framework's android.app.AlertDialog.
package d.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/**
 * An alert dialog.
 */
public class g extends AlertDialog {

    public g(Context context) {
        super(context);
    }

    /**
     * Builds a dialog from the message and buttons held in {@code a}.
     */
    public static class a {

        public final Context context;
        /** What the dialog shows. */
        public final AlertController.b_2 a = new AlertController.b_2();

        public a(Context context) {
            this.context = context;
        }

        /** A dialog with the message and the positive and negative buttons set in {@code a}. */
        public g create() {
            g dialog = new g(context);
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
            }
            return dialog;
        }
    }
}
