// Stands in for Volley's NetworkError: the request failed on the network.
package b.b.b;

/**
 * The request could not be carried out over the network.
 */
public class k extends t {

    public k(Throwable cause) {
        super(cause);
    }
}
