/*
 * Click listener that closes the dialog it was given. RegistrationResponseListener attaches it to
 * the OK button of its message dialog.
 */
package app.form.listeners;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(RegistrationResponseListener registrationResponseListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
