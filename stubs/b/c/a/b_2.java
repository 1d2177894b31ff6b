// Stands in for mobile-ffmpeg's ExecuteCallback.
package b.c.a;

/**
 * Told when an ffmpeg run (b.c.a.a) has ended.
 */
public interface b_2 {

    /** The run with this id ended with this return code (0 = success). Called on the main thread. */
    void a(long executionId, int returnCode);
}
