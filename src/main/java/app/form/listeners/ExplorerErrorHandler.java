package app.form.listeners;

import android.widget.Toast;

import com.pridenia.coppergate.Explorer;

/**
 * Error handler for Explorer requests that shows one long toast per error type.
 */
public class ExplorerErrorHandler implements b.b.b.p.a
{

    public final Explorer explorer;

    public ExplorerErrorHandler(Explorer explorerScreen) {
        explorer=explorerScreen;
    }

    @Override
    public void a(b.b.b.t tVar) {
        // Each check returns, so only the first matching message shows.
        if ((tVar instanceof b.b.b.s) || (tVar instanceof b.b.b.m)) {
            Toast.makeText(explorer.getApplicationContext(), "Server is not connected to internet.", 1).show();
            return;
        }
        if (tVar instanceof b.b.b.a) {
            Toast.makeText(explorer.getApplicationContext(), "server couldn't find the authenticated request.", 1).show();
            return;
        }
        if (tVar instanceof b.b.b.r) {
            Toast.makeText(explorer.getApplicationContext(), "Server is not responding.Please try Again Later", 1).show();
            return;
        }
        // Unlisted error types show nothing.
        if (tVar instanceof b.b.b.k) {
            Toast.makeText(explorer.getApplicationContext(), "Your device is not connected to internet.", 1).show();
        }
    }
}
