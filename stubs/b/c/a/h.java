// Stands in for a mobile-ffmpeg callback type the app registers in Config; it has no members.
package b.c.a;

/**
 * Callback type held by Config.b_4.
 */
public interface h {
}
