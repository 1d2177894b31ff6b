// Stand-in for AndroidX Lifecycle's androidx.lifecycle.LifecycleRegistry (obfuscated d.m.h).
package d.m;

/**
 * Holds the current state of a screen; d.b.c.h moves it as the screen goes through its lifecycle.
 */
public class h extends d_2 {

    /** The current state. */
    public d_2.b_2 b = d_2.b_2.INITIALIZED;
}
