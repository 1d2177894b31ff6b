// Stand-in for ExoPlayer's track selection array type (obfuscated b.d.a.a.c2.k); only the type is used here.
package b.d.a.a.c2;

public class k {
}
