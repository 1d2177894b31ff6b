/*
 * Handles the server's reply to a login sent from the PreLogin screen. It closes the progress
 * dialog, reads "success" and "message", and branches three ways. Code 1 stores an authorization
 * flag and the student id in shared preferences, then moves to Login. Code 2 and every other value
 * show the message in a dialog; the only difference between them is the listener on its OK button.
 * A body that is not valid JSON, or lacks a field, ends in a generic toast.
 */
package app.form.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import com.pridenia.coppergate.Login;
import com.pridenia.coppergate.PreLogin;
import com.pridenia.coppergate.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener<String> {
    public final PreLogin login;

    public LoginResponseListener(PreLogin login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Closed before parsing, so a malformed reply does not leave the dialog spinning.
            login.progressDialog.dismiss();

            Log.d("responseresponse",""+response);
            JSONObject obj = new JSONObject(response);
            // For example, {"success":"2","message":"..."} takes the second branch. A value of 0
            // or 3 falls to the last one.
            int success = Integer.parseInt(obj.getString("success"));
            String message = obj.getString("message");


            if (success == 1) {

                // student_id is required only on success. If it is missing, getString throws,
                // nothing is saved and the generic toast shows.
                String studentId = obj.getString("student_id");

                SharedPreferences.Editor editor = login.sharedPreferences.edit();
                editor.putString("Authorize", "Yes");
                editor.putString("student_id", "" + studentId);
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, so the next screen reading the same preferences sees both values.
                editor.apply();

                login.progressDialog.dismiss();

                Intent i = new Intent(login, Login.class);
                // CLEAR_TOP brings an existing Login to the top of the task, and finish then
                // closes the PreLogin screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                login.startActivity(i);
                login.finish();

            }

            else if (success == 2) {

                login.progressDialog.dismiss();


                // The dialog has no title and a transparent window background, so only the dialog1
                // layout is visible. It is cancelable, so Back also closes it.
                Dialog dialog=new Dialog(login);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog1);
                Button MExit = (Button)dialog.findViewById(R.id.btn_ok);
                TextView text = (TextView)dialog.findViewById(R.id.txt_message);
                text.setText(message);

                // Code 2 gets DialogDismissListener on its OK button, unlike the
                // DialogCancelListener used for other codes.
                MExit.setOnClickListener(new DialogDismissListener(this, dialog));
                dialog.show();

            } else {
                login.progressDialog.dismiss();


                Dialog dialog=new Dialog(login);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog1);
                Button MExit = (Button)dialog.findViewById(R.id.btn_ok);
                TextView text = (TextView)dialog.findViewById(R.id.txt_message);
                text.setText(message);

                // Besides the reply code, this listener is the only difference from the code 2
                // branch.
                MExit.setOnClickListener(new DialogCancelListener(this, dialog));
                dialog.show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // This toast covers a missing field as well as a body that is not JSON.
            Toast.makeText(login, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
        }

    }
}
