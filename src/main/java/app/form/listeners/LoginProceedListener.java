/*
 * Click handler for the login screen. When the activity reports a connection, it reads the saved
 * student_id (defaulting to "0"), stores it on the activity and passes it to SessionManager to
 * sync watch times. Without a connection the click does nothing.
 */
package app.form.listeners;

import android.view.View;

import com.pridenia.coppergate.Login;

public class LoginProceedListener implements View.OnClickListener {

    public final Login login;

    public LoginProceedListener(Login loginActivity) {
        this.login = loginActivity;
    }

    @Override
    public void onClick(View v) {
        if (login.isConnected) {
            SessionManager sessionManager = new SessionManager();
            login.student_id = login.sharedPreferences.getString("student_id", "0");
            sessionManager.syncWatchTimes(login, login.videoDatabaseHelper, login.student_id);
        }
    }

}
