// Stand-in for an int constant of AndroidX Core's ActivityCompat (obfuscated d.h.b.b); the app
// reads it and does nothing with it.
package d.h.b;

/**
 * Holds the constant.
 */
public class b_2 {

    public static final int b = 0;
}
