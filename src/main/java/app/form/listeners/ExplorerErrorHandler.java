/*
 * Turns a failed Volley request into a toast on Explorer's application context, and picks the
 * message by the error's class. The order of the checks matters: NoConnectionError extends
 * NetworkError, so it must be tested before the NetworkError branch or it would get the
 * device-offline message. An error that matches none of these classes, such as a parse failure,
 * produces no toast.
 */
package app.form.listeners;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.pridenia.coppergate.Explorer;

public class ExplorerErrorHandler implements Response.ErrorListener
{

    public final Explorer explorer;

    public ExplorerErrorHandler(Explorer explorerScreen) {
        explorer=explorerScreen;
    }

    @Override
    public void onErrorResponse(VolleyError tVar) {
        // Timeouts and missing connections share one message, and the early return stops any later
        // branch from firing.
        if ((tVar instanceof TimeoutError) || (tVar instanceof NoConnectionError)) {
            Toast.makeText(explorer.getApplicationContext(), "Server is not connected to internet.", 1).show();
            return;
        }
        if (tVar instanceof AuthFailureError) {
            Toast.makeText(explorer.getApplicationContext(), "server couldn't find the authenticated request.", 1).show();
            return;
        }
        if (tVar instanceof ServerError) {
            Toast.makeText(explorer.getApplicationContext(), "Server is not responding.Please try Again Later", 1).show();
            return;
        }
        if (tVar instanceof NetworkError) {
            Toast.makeText(explorer.getApplicationContext(), "Your device is not connected to internet.", 1).show();
        }
    }
}
