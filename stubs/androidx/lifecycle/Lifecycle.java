// Stand-in for AndroidX Lifecycle's androidx.lifecycle.Lifecycle and its State enum.
package androidx.lifecycle;

/**
 * A lifecycle; only its current state is used.
 */
public abstract class Lifecycle {

    /** The current state. */
    public abstract State getCurrentState();

    /**
     * Lifecycle states, in order.
     */
    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }
}
