package app.form.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.pridenia.coppergate.Login;
import com.pridenia.coppergate.R;

/**
 * Switches the password field between masked and plain text; loadingFlag serves as the "currently
 * visible" state.
 */
public class PasswordToggleListener implements View.OnClickListener {

    public final Login login;

    public PasswordToggleListener(Login loginActivity) {
        this.login = loginActivity;
    }

    @Override
    public void onClick(View view) {
        boolean flag = login.loadingFlag;
        String pass = login.passwordInput.getText().toString();
        if (flag) {
            login.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            login.passwordToggle.setImageDrawable(login.getResources().getDrawable(R.drawable.ic_visible_eye));
            // Setting the text again and moving the cursor to the end keeps the caret from jumping
            // to the start after the transformation changes.
            login.passwordInput.setText(pass);
            login.passwordInput.setSelection(pass.length());
            login.loadingFlag = false;
        } else {
            login.passwordInput.setTransformationMethod(null);
            login.passwordToggle.setImageDrawable(login.getResources().getDrawable(R.drawable.ic_invisible));
            login.passwordInput.setText(pass);
            login.passwordInput.setSelection(pass.length());
            login.loadingFlag = true;
        }
    }
}
