// Stands in for the helper that makes a Volley request queue (Volley.newRequestQueue).
package d.h.b;

import android.content.Context;

/**
 * Gives the request queue the screens send their requests through.
 */
public class g {

    /** A new request queue; the context is not needed by this queue. */
    public static b.b.b.o Q(Context context) {
        return new b.b.b.o();
    }
}
