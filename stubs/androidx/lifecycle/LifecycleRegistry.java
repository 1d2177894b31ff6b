// Stand-in for AndroidX Lifecycle's androidx.lifecycle.LifecycleRegistry.
package androidx.lifecycle;

/**
 * Holds the current state of a screen; AppCompatActivity moves it as the screen goes through its
 * lifecycle.
 */
public class LifecycleRegistry extends Lifecycle {

    private State state = State.INITIALIZED;

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        this.state = state;
    }
}
