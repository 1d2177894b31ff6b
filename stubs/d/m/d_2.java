// Stand-in for AndroidX Lifecycle's androidx.lifecycle.Lifecycle (obfuscated d.m.d), holding its
// State enum.
package d.m;

/**
 * A lifecycle; only its state enum is used.
 */
public abstract class d_2 {

    /**
     * Lifecycle states, in order.
     */
    public enum b_2 {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }
}
