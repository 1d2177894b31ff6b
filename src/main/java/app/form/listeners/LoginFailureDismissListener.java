/*
 * Click handler that dismisses the dialog given to its constructor.
 */
package app.form.listeners;

import android.app.Dialog;
import android.view.View;

public class LoginFailureDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public LoginFailureDismissListener(LoginSuccessListener loginSuccessListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
