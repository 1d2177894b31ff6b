// Stand-in for android-youtube-player's FullScreenHelper (obfuscated b.a.a.a.c.c).
package b.a.a.a.c;

import android.view.View;
import android.view.ViewGroup;

import b.a.a.a.b.h.c_2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fullscreen state of the player view. a is true while in fullscreen. Entering stretches the
 * view to fill its parent and tells the listeners b(); leaving restores its size and tells k().
 */
public class c {

    public boolean a = false;

    private final View target;
    private final Set<c_2> listeners = new LinkedHashSet<>();
    private int savedWidth;
    private int savedHeight;

    public c(View target) {
        this.target = target;
    }

    /**
     * Adds a fullscreen listener; false if it was already added.
     */
    public boolean a(c_2 listener) {
        return listeners.add(listener);
    }

    /**
     * Enters fullscreen.
     */
    public void b() {
        if (a) {
            return;
        }
        a = true;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params != null) {
            savedWidth = params.width;
            savedHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            target.setLayoutParams(params);
        }
        for (c_2 listener : listeners) {
            listener.b();
        }
    }

    /**
     * Leaves fullscreen.
     */
    public void c() {
        if (!a) {
            return;
        }
        a = false;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params != null) {
            params.width = savedWidth;
            params.height = savedHeight;
            target.setLayoutParams(params);
        }
        for (c_2 listener : listeners) {
            listener.k();
        }
    }

    /**
     * Enters fullscreen when out of it, else leaves it.
     */
    public void d() {
        if (a) {
            c();
        } else {
            b();
        }
    }
}
