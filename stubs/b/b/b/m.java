// Stands in for Volley's NoConnectionError: the server could not be reached at all.
package b.b.b;

/**
 * The host could not be resolved or refused the connection.
 */
public class m extends k {

    public m(Throwable cause) {
        super(cause);
    }
}
