// Stand-in for AndroidX Core's ActivityCompat.requestPermissions runnable (obfuscated d.h.b.a),
// used where the system cannot ask the user (before Android 6).
package d.h.b;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Reports the permissions' current states to the activity's onRequestPermissionsResult.
 */
public class a implements Runnable {

    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public a(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
