// Stands in for Volley's ServerError: the server answered with an error status.
package b.b.b;

/**
 * The server answered with a status outside 2xx (other than 401 and 403).
 */
public class r extends t {

    public r(String message) {
        super(message);
    }
}
