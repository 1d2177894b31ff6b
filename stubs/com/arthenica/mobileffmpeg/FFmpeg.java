// Stands in for mobile-ffmpeg's FFmpeg, holding its counter of execution ids.
package com.arthenica.mobileffmpeg;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Source of ffmpeg run ids.
 */
public final class FFmpeg {

    public static final AtomicLong executionIdCounter = new AtomicLong();

    private FFmpeg() {
    }
}
