// Stand-in for ExoPlayer's track group array type (obfuscated b.d.a.a.a2.s0); only the type is used here.
package b.d.a.a.a2;

public class s0 {
}
