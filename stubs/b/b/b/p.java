// Stands in for Volley's Response: holds the success and error listener types.
package b.b.b;

/**
 * Listener types of a request.
 */
public final class p {

    private p() {
    }

    /** Told the parsed reply of a request that succeeded. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Told the error of a request that failed. */
    public interface a {
        void a(t error);
    }
}
