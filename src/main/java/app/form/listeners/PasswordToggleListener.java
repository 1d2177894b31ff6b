/*
 * Each click reads login.loading, applies the opposite display mode to the password field with a
 * matching eye icon, then inverts the flag. Two clicks therefore return the field to its starting
 * state.
 */
package app.form.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.pridenia.coppergate.Login;
import com.pridenia.coppergate.R;

/**
 * Switches the password field between masked and plain text; loading serves as the "currently
 * visible" state.
 */
public class PasswordToggleListener implements View.OnClickListener {

    public final Login login;

    public PasswordToggleListener(Login loginActivity) {
        this.login = loginActivity;
    }

    @Override
    public void onClick(View view) {
        boolean flag = login.loading;
        // The text is captured first and set back after the mode change so the cursor can be
        // placed at its end. For "abc", setSelection(3) lands after the last character.
        String pass = login.password.getText().toString();
        if (flag) {
            // This branch runs when loading is true, meaning the text was shown: it masks the text
            // again and shows the visible-eye icon.
            login.password.setTransformationMethod(new PasswordTransformationMethod());
            login.img_pass.setImageDrawable(login.getResources().getDrawable(R.drawable.ic_visible_eye));
            login.password.setText(pass);
            login.password.setSelection(pass.length());
            login.loading = false;
        } else {
            // A null transformation method displays the raw characters.
            login.password.setTransformationMethod(null);
            login.img_pass.setImageDrawable(login.getResources().getDrawable(R.drawable.ic_invisible));
            login.password.setText(pass);
            login.password.setSelection(pass.length());
            login.loading = true;
        }
    }
}
