/*
 * Restarts PreLogin by finishing it and then starting the same Intent that launched it.
 */
package app.form.listeners;

import android.content.Intent;
import android.view.View;

import com.pridenia.coppergate.PreLogin;

public class RestartClickListener implements View.OnClickListener {

    public final PreLogin preLogin;

    public RestartClickListener(PreLogin prelogin) {
        preLogin = prelogin;
    }

    @Override
    public void onClick(View view) {
        // The launching intent is read before finish, so the restart keeps its original extras.
        Intent intent = preLogin.getIntent();
        preLogin.finish();
        preLogin.startActivity(intent);
    }
}
