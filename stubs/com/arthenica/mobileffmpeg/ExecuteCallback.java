// Stands in for mobile-ffmpeg's ExecuteCallback.
package com.arthenica.mobileffmpeg;

/**
 * Told when an ffmpeg run (AsyncFFmpegExecuteTask) has ended.
 */
public interface ExecuteCallback {

    /** The run with this id ended with this return code (0 = success). Called on the main thread. */
    void apply(long executionId, int returnCode);
}
