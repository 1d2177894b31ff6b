// Stand-in for ExoPlayer's assertions (obfuscated b.d.a.a.d2.j).
package b.d.a.a.d2;

public final class j {

    private j() {
    }

    /**
     * checkState: throws IllegalStateException when the expression is false.
     */
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
