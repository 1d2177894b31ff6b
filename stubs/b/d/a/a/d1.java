// Stand-in for ExoPlayer's Player interface (obfuscated b.d.a.a.d1) and its event listener d1.a.
package b.d.a.a;

import b.d.a.a.a2.s0;
import b.d.a.a.c2.k;

public interface d1 {

    /**
     * Player events. m1 calls g on every change of play-when-ready or state, z on an error and
     * v on a speed change; the other callbacks are never called by this stand-in. Each default
     * forwards to its no-op in c1.
     */
    interface a {

        /** Play-when-ready or playback state changed (1 idle, 2 buffering, 3 ready, 4 ended). */
        default void g(boolean playWhenReady, int playbackState) {
        }

        /** Playback failed. */
        default void z(j0 error) {
        }

        default void C(boolean value) {
            c1.a(this, value);
        }

        default void s(boolean value) {
            c1.m(this, value);
        }

        default void w(int i) {
            c1.k(this, i);
        }

        default void N(o1 item, int i) {
            c1.n(this, item, i);
        }

        default void i(boolean value, int i) {
            c1.d(this, value, i);
        }

        default void h(int i) {
            c1.f(this, i);
        }

        default void p(s0 groups, k selections) {
            c1.o(this, groups, selections);
        }

        default void f(int i) {
            c1.g(this, i);
        }

        default void k(int i) {
            c1.j(this, i);
        }

        default void T(boolean value) {
            c1.b(this, value);
        }

        default void E(r0 item, int i) {
            c1.c(this, item, i);
        }

        /** Playback parameters (speed) changed. */
        default void v(a1 parameters) {
            c1.e(this, parameters);
        }

        default void c() {
            c1.l(this);
        }
    }
}
