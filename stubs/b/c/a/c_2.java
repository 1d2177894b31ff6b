// Stands in for mobile-ffmpeg's counter of execution ids.
package b.c.a;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Source of ffmpeg run ids.
 */
public final class c_2 {

    public static final AtomicLong a = new AtomicLong();

    private c_2() {
    }
}
