/*
 * Handles the server's reply to a registration. It parses "success" and "message" from the JSON
 * body and closes the Registration screen's progress dialog on every path. On success it shows a
 * toast and starts Login; otherwise it shows the message in a dialog whose OK button closes it.
 */
package app.form.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import com.pridenia.coppergate.Login;
import com.pridenia.coppergate.R;
import com.pridenia.coppergate.Registration;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationResponseListener implements Response.Listener<String> {
    public final Registration registration;

    public RegistrationResponseListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onResponse(String response)
    {
        try {
            JSONObject obj = new JSONObject(response);
            // Only 1 counts as success. Any other number, such as 0 or 2, takes the dialog branch.
            int success = Integer.parseInt(obj.getString("success"));
            String message = obj.getString("message");

            if (success==1)
            {
                // Parsing comes first, so the progress dialog is closed in each branch and in the
                // catch. That way every path closes it exactly once.
                registration.progressDialog.dismiss();
                Toast.makeText(registration,message, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(registration,Login.class);
                // CLEAR_TOP brings an existing Login to the top, removing the activities above it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                registration.startActivity(i);
            }
            else
            {
                registration.progressDialog.dismiss();
                // The dialog has no title and a transparent background so that dialog1's own
                // layout is all that shows. It is cancelable, so Back closes it too.
                Dialog dialog=new Dialog(registration);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog1);
                Button MExit = (Button)dialog.findViewById(R.id.btn_ok);
                TextView text = (TextView)dialog.findViewById(R.id.txt_message);
                text.setText(message);

                // The OK button closes only this dialog, so the user stays on the registration
                // form.
                MExit.setOnClickListener(new DismissClickListener(this, dialog));
                dialog.show();

            }

        }
        catch (JSONException e) {
            e.printStackTrace();
            registration.progressDialog.dismiss();
            // The same toast covers a body that is not JSON and one missing either field.
            Toast.makeText(registration, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
        }

    }
}
