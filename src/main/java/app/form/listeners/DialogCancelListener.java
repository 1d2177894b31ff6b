/*
 * Closes the dialog passed to the constructor on every click. Only the Dialog argument is stored;
 * the LoginResponseListener argument is not kept.
 */
package app.form.listeners;

import android.app.Dialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCancelListener(LoginResponseListener loginResponseListener, Dialog login_response_dialog) {
        dialog=login_response_dialog;
    }

    @Override
    public void onClick(View view) {
    dialog.dismiss();
    }
}
