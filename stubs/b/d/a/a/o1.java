// Stand-in for ExoPlayer's timeline type (obfuscated b.d.a.a.o1); only the type is used here.
package b.d.a.a;

public class o1 {
}
