package app.form.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog; the LoginSuccessListener argument is not stored.
 */
public class DialogDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener2(LoginSuccessListener loginSuccessListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
