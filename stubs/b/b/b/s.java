// Stands in for Volley's TimeoutError: no answer in time, after every retry.
package b.b.b;

/**
 * The connection or the reply timed out.
 */
public class s extends t {

    public s(Throwable cause) {
        super(cause);
    }
}
