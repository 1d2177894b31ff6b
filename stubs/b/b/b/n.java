// Stands in for Volley's Request: what the queue (o) sends.
package b.b.b;

import java.util.Map;

/**
 * One HTTP request: method (0 GET, 1 POST), URL, form parameters from h(), retry policy m, and
 * where its reply or error goes. Subclasses turn the reply body into T.
 */
public abstract class n<T> {

    // Private, so that they never hide names an app subclass uses in its h().
    private final int method;
    private final String url;
    private final p.a errorListener;

    /** Timeout and retries; the app sets it before queueing. */
    public f m = new f(2500, 1, 1.0f);

    public n(int method, String url, p.a errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    int getMethod() {
        return method;
    }

    String getUrl() {
        return url;
    }

    /** Form parameters sent as the body of a POST; null or empty sends no body. */
    public Map<String, String> h() throws a {
        return null;
    }

    /** Turns the reply body into the response type. */
    protected abstract T parse(String body);

    /** Hands a parsed reply to the success listener (called on the main thread). */
    protected abstract void deliverResponse(T response);

    /** Hands an error to the error listener (called on the main thread). */
    protected void deliverError(t error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }
}
