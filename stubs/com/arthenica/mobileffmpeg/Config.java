// Stands in for mobile-ffmpeg's Config: holds the app's callback and stops runs still going.
package com.arthenica.mobileffmpeg;

import java.util.HashSet;
import java.util.Set;

/**
 * Global state of the ffmpeg runs (AsyncFFmpegExecuteTask).
 */
public class Config {

    /** Callback the app registers; nothing is called on it. */
    public static b.c.a.h b_4;

    /** ffmpeg processes still running. */
    private static final Set<Process> RUNNING = new HashSet<>();

    /** Stops every ffmpeg run still going; each then reports return code 255. */
    public static void b() {
        synchronized (RUNNING) {
            for (Process process : RUNNING) {
                process.destroy();
            }
            RUNNING.clear();
        }
    }

    /** Records a started run. */
    public static void started(Process process) {
        synchronized (RUNNING) {
            RUNNING.add(process);
        }
    }

    /** Forgets an ended run; false if b() stopped it. */
    public static boolean ended(Process process) {
        synchronized (RUNNING) {
            return RUNNING.remove(process);
        }
    }
}
