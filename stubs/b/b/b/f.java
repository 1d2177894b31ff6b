// Stands in for Volley's DefaultRetryPolicy.
package b.b.b;

/**
 * How long one attempt may take and how often a timed-out request is tried again. Each retry
 * waits the previous timeout times the backoff multiplier (1.0 keeps it the same).
 */
public class f {

    public final int timeoutMs;
    public final int retries;
    public final float backoff;

    public f(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.backoff = backoff;
    }
}
