// Stands in for mobile-ffmpeg's AsyncFFmpegExecuteTask; hands the run on to the ffmpeg program.
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the ffmpeg program with the given arguments in the background, then tells the callback
 * the run's id and return code on the main thread: ffmpeg's exit code, 255 when Config.b()
 * stopped it, 1 when it could not be started.
 */
public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Void, Integer> {

    /** Return code of a run stopped by Config.b(). */
    private static final int RETURN_CODE_CANCEL = 255;

    private final long executionId;
    private final String[] arguments;
    private final ExecuteCallback callback;

    public AsyncFFmpegExecuteTask(long executionId, String[] arguments, ExecuteCallback callback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        File devNull = new File("/dev/null");
        // No input and nowhere for the output to pile up, so the run cannot block on a pipe.
        ProcessBuilder builder = new ProcessBuilder(command)
                .redirectInput(ProcessBuilder.Redirect.from(devNull))
                .redirectOutput(ProcessBuilder.Redirect.to(devNull))
                .redirectErrorStream(true);
        Process process;
        try {
            process = builder.start();
        } catch (IOException e) {
            return 1;
        }
        Config.started(process);
        int code;
        try {
            code = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            code = RETURN_CODE_CANCEL;
        }
        return Config.ended(process) ? code : RETURN_CODE_CANCEL;
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        if (callback != null) {
            callback.apply(executionId, returnCode);
        }
    }
}
