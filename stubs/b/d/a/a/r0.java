// Stand-in for ExoPlayer's media item type (obfuscated b.d.a.a.r0); only the type is used here.
package b.d.a.a;

public class r0 {
}
