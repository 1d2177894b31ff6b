// Stands in for Volley's VolleyError (com.android.volley): the base of every request error.
package b.b.b;

/**
 * A request failed; the subclasses say why.
 */
public class t extends Exception {

    public t(String message) {
        super(message);
    }

    public t(Throwable cause) {
        super(cause);
    }
}
