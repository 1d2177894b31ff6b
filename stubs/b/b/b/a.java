// Stands in for Volley's AuthFailureError: the server answered 401 or 403.
package b.b.b;

/**
 * The server refused the request as unauthorised.
 */
public class a extends t {

    public a(String message) {
        super(message);
    }
}
