// Stand-in for the static default bodies of ExoPlayer's Player.EventListener (obfuscated b.d.a.a.c1).
package b.d.a.a;

import b.d.a.a.a2.s0;
import b.d.a.a.c2.k;

/**
 * The default (empty) behaviour of each d1.a callback, taking the listener as first argument.
 */
public final class c1 {

    private c1() {
    }

    public static void a(d1.a listener, boolean value) {
    }

    public static void b(d1.a listener, boolean value) {
    }

    public static void c(d1.a listener, r0 item, int i) {
    }

    public static void d(d1.a listener, boolean value, int i) {
    }

    public static void e(d1.a listener, a1 parameters) {
    }

    public static void f(d1.a listener, int i) {
    }

    public static void g(d1.a listener, int i) {
    }

    public static void j(d1.a listener, int i) {
    }

    public static void k(d1.a listener, int i) {
    }

    public static void l(d1.a listener) {
    }

    public static void m(d1.a listener, boolean value) {
    }

    public static void n(d1.a listener, o1 item, int i) {
    }

    public static void o(d1.a listener, s0 groups, k selections) {
    }
}
