// Stand-in for AndroidX Core's androidx.core.content.ContextCompat (obfuscated d.h.c.a).
package d.h.c;

import android.content.Context;
import android.os.Process;

/**
 * Permission check.
 */
public class a {

    /** Whether this process holds the permission: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
