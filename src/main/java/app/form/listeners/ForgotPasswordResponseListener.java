/*
 * Handles the server's reply to a forgot-password request. It closes the progress dialog and reads
 * "success" and "message" from the JSON body. On success it shows the message, returns to Login
 * and finishes the Forgotpassword screen; otherwise it only shows the message.
 */
package app.form.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import com.pridenia.coppergate.Forgotpassword;
import com.pridenia.coppergate.Login;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordResponseListener implements Response.Listener<String> {
    public final Forgotpassword activity;

    public ForgotPasswordResponseListener(Forgotpassword forgotpassword) {
        activity = forgotpassword;
    }

    @Override
    public void onResponse(String response) {

        // Dismissed before parsing, so a malformed body still leaves the screen usable.
        activity.progressDialog.dismiss();

        try {
            JSONObject obj = new JSONObject(response);

            // getString also returns a number as text, so both 1 and "1" parse to success. Any
            // other number takes the else branch.
            int success = Integer.parseInt(obj.getString("success"));
            String message = obj.getString("message");
            if (success==1)
            {

                Toast.makeText(activity,message, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(activity.getApplicationContext(),Login.class);
                // CLEAR_TOP removes any activities above an existing Login in the task, and finish
                // closes this screen, so Back does not return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
            }
            else
            {
                Toast.makeText(activity,message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A body that is not valid JSON, or lacks either field, is only logged. The user sees
            // no message.
            e.printStackTrace();
        }



    }
}
