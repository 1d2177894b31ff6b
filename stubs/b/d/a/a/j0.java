// Stand-in for ExoPlayer's playback error (obfuscated b.d.a.a.j0).
package b.d.a.a;

/**
 * A playback error: c is its type (0 source, 1 renderer, 2 unexpected) and k its cause.
 */
public class j0 extends Exception {

    public final int c;
    public final Throwable k;

    public j0(int type, Throwable cause) {
        super(cause);
        this.c = type;
        this.k = cause;
    }
}
