/*
 * Handles the login server's reply string for the Login screen. The JSON's success field picks the
 * path: 1 copies the returned student fields onto the Login activity and into its shared
 * preferences, then calls login.sync_watched_time(), while any other value shows the server's
 * message in a custom dialog. A body that is not JSON, or lacks a field read with getString, ends
 * in a generic toast instead.
 */
package app.form.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import com.pridenia.coppergate.Login;
import com.pridenia.coppergate.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSuccessListener implements Response.Listener<String> {

    public final Login login;

    public LoginSuccessListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        try {
            login.progressDialog.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            // getString also returns a numeric JSON value as text, so both "1" and 1 parse to 1
            // here.
            int success = Integer.parseInt(jsonObject.getString("success"));
            String message = jsonObject.getString("message");
            if (success == 1) {
                login.progressDialog.dismiss();

                Toast.makeText(login, message, Toast.LENGTH_SHORT).show();

                // Each getString throws JSONException on a missing key, which jumps to the catch
                // and skips the preference write and the sync below.
                login.student_id = jsonObject.getString("student_id");
                login.classIdValue = jsonObject.getString("class_id");
                login.sessionToken = jsonObject.getString("student_name");
                login.deviceToken = jsonObject.getString("student_mobile");

                Log.d("responseresponse", login.student_id + "\n" + login.classIdValue);

                SharedPreferences.Editor editor = login.sharedPreferences.edit();
                // When checked, "remember_me" becomes yes, the email is kept and any stored
                // password key is removed; when unchecked, both stored credentials are blanked and
                // "remember_me" becomes no.
                if (login.remember_me.isChecked()) {
                    editor.putString("remember_me", "yes");
                    editor.putString("str_edtxt_email", login.str_email);
                    // Only the email is remembered: the password is not kept on the device.
                    editor.remove("str_edtxt_pass");
                } else if (!login.remember_me.isChecked()) {
                    editor.putString("remember_me", "no");
                    editor.putString("str_edtxt_email", "");
                    editor.putString("str_edtxt_pass", "");
                }
                // These four student keys are written on either branch; apply() updates the
                // in-memory preferences at once and saves to disk in the background.
                editor.putString("student_id", login.student_id);
                editor.putString("student_name", login.sessionToken);
                editor.putString("class_id", login.classIdValue);
                editor.putString("student_mobile", login.deviceToken);
                editor.apply();

                // Runs last, after the session fields on login have been set from the reply.
                login.sync_watched_time();

            }  else {
                login.progressDialog.dismiss();

                // A failed login shows the server's message in a cancelable, untitled dialog built
                // from R.layout.dialog1 with a transparent window background.
                final Dialog dialog = new Dialog(login);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog1);

                Button btn_ok = (Button)dialog.findViewById(R.id.btn_ok);
                TextView txt_message = (TextView)dialog.findViewById(R.id.txt_message);
                txt_message.setText(message);

                // The OK button's handler receives both this listener and the dialog.
                btn_ok.setOnClickListener(new LoginFailureDismissListener(this, dialog));
                dialog.show();
            }
        } catch (JSONException e) {
            // Only a JSONException is caught here; the progress dialog was already dismissed at
            // the top of the try.
            e.printStackTrace();
            Toast.makeText(login, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
        }
    }
}
