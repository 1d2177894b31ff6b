/*
 * Opens the terms and conditions screen with a fresh Intent on each click, built from PreLogin's
 * application context.
 */
package app.form.listeners;

import android.content.Intent;
import android.view.View;

import com.pridenia.coppergate.PreLogin;
import com.pridenia.coppergate.Termsandconditions;

public class TermsClickListener implements View.OnClickListener {

    public final PreLogin preLogin;

    public TermsClickListener(PreLogin prelogin) {
        preLogin=prelogin;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(preLogin.getApplicationContext(), Termsandconditions.class);
        intent.addFlags(335544320);
        preLogin.startActivity(intent);
    }
}
