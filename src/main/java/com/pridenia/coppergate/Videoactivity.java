/*
 * Plays an encrypted local video. Startup reads the video's details from the intent, compares the
 * file size with free storage, and then runs an FFmpeg task that decrypts the file into a randomly
 * named hidden copy in app-private storage while a progress dialog is shown. If there is not
 * enough space, an error dialog shows how many megabytes are missing. The lifecycle callbacks
 * share state: decryptedFile is deleted on back, stop and destroy, and watchTime is written to the
 * local video database at most once, guarded by watchedSaved. Each lifecycle method first checks
 * whether the selected media route has a presentation display; if it does, onCreate and onResume
 * show a blank layout and the other callbacks return early. A five-option speed menu changes the
 * playback rate.
 */
package com.pridenia.coppergate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaRouter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.form.listeners.VideoActivityListener;
import app.form.listeners.VideoDatabaseHelper;
import app.form.listeners.VideoScreenHolder;


import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.UUID;

public class Videoactivity extends AppCompatActivity {

    public PlayerView playerView;
    public Cursor cursor;
    public ImageView speedButton,fullscreenButton;
    public RelativeLayout speedLayout;
    public CheckedTextView speedOptionNormal,speedOption1_25x,speedOption1_5x,speedOption1_75x,speedOption2x;
    public boolean released = false;
    public TextView durationText,playedTimeText,totalTimeText,remainingTimeText,watermarkText;
    public Handler handler = null,uiHandler;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public SimpleExoPlayer player = null;
    public VideoDatabaseHelper videoDatabase;
    /**
     * Once this is true, saveWatchedTime does nothing, so the save happens at most once however
     * many lifecycle paths call it.
     */
    public Boolean watchedSaved = false;
    /**
     * This starts as null; Boolean.TRUE.equals in saveWatchedTime treats null as not updated.
     */
    public Boolean dbUpdated;
    public String videoDuration,videoUrl,videoId,encryptionKey,allottedTime,watchedTime,uniqueFileId,studentName,studentMobile;
    public File decryptedFile = null;
    public AspectRatioFrameLayout aspectFrame;
    public MediaRouter mediaRouter;
    public PlaybackParameters speedParams;
    /**
     * Only watchTime is given an explicit initialiser; the other longs start at the field default
     * of 0. watchTime is the value written to the database's watched_time column.
     */
    public long lastPositionTime,savedTime,totalSeconds,lastTimestamp,watchTime = 0L;
    public int stepCount,skipStep,speedChangeCount, retryCount = 0;
    public SharedPreferences prefs;
    public float currentSpeed = 1.0f;
    public Runnable progressRunnable,hideRunnable;
    public long playbackStartTime;
    public long watchedMillis, accumulatedMillis, remainingTime;
    public int secondsPart, minutesPart;
    public boolean isFullscreen;

    /**
     * super.onBackPressed() runs first and finishes the activity normally; the cleanup after it is
     * skipped while output goes to a presentation display.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(0);

        if (route.getPresentationDisplay() != null) {
            return;
        } else {

            // This removes the decrypted copy so it does not stay in private storage after the
            // user leaves.
            if (decryptedFile!=null){
                decryptedFile.delete();
            }

            // The null check is needed because handler starts as null.
            if (handler != null) {
                handler.removeCallbacks(progressRunnable);
            }


            saveWatchedTime();

            if (player != null) {
                player.setPlayWhenReady(false);
            }

            Config.b();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mediaRouter = (MediaRouter) getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(0);

        // With a presentation display, only the blank layout is set and none of the views, player
        // or database fields below are created. The other callbacks return early in that case, so
        // they never touch those null fields.
        if (route.getPresentationDisplay() != null) {
            setContentView(R.layout.activity_blank);
        } else {
            setContentView(R.layout.activity_videoactivity);
            videoDatabase = new VideoDatabaseHelper(Videoactivity.this);
            playerView = (PlayerView) findViewById(R.id.playerview);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            fullscreenButton = playerView.findViewById(R.id.btn_fullscreen);
            speedButton = playerView.findViewById(R.id.exo_speed);
            speedLayout = playerView.findViewById(R.id.playbackspeed_lay);
            speedOptionNormal = playerView.findViewById(R.id.txt_normal);
            speedOption1_25x = playerView.findViewById(R.id.txt_1_25x);
            speedOption1_5x = playerView.findViewById(R.id.txt_1_5x);
            speedOption1_75x = playerView.findViewById(R.id.txt_1_75x);
            speedOption2x = playerView.findViewById(R.id.txt_2x);
            ImageView playButton = (ImageView) playerView.findViewById(R.id.exo_play);
            ImageView pauseButton = (ImageView) playerView.findViewById(R.id.exo_pause);
            durationText = (TextView) playerView.findViewById(R.id.exo_duration);
            playedTimeText = (TextView) findViewById(R.id.played_time);
            totalTimeText = (TextView) findViewById(R.id.totaltime);
            remainingTimeText = (TextView) findViewById(R.id.remaining_time);
            watermarkText = playerView.findViewById(R.id.txt1_watermark);
            aspectFrame = playerView.findViewById(R.id.exo_content_frame);
            

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // This is the same ".Vplayer" preferences file that Verification writes to.
            prefs = getSharedPreferences(".Vplayer", Context.MODE_PRIVATE);

            studentName = prefs.getString("student_name","");
            studentMobile = prefs.getString("student_mobile","");


            Intent video = getIntent();
            videoUrl = video.getStringExtra("url_encrypted");
            videoId = video.getStringExtra("video_id");
            String studentId = video.getStringExtra("student_id");
            encryptionKey = video.getStringExtra("Encryption_Key");
            allottedTime = video.getStringExtra("allotted_time");
            watchedTime = video.getStringExtra("watched_time");
            durationText.setText(video.getStringExtra("video_duration"));

            videoDuration = video.getStringExtra("video_duration");

            // The duration must be in H:M:S form, for example "01:02:03", which gives 3600 + 120 +
            // 3 = 3723 seconds. Fewer than three parts throws ArrayIndexOutOfBoundsException, a
            // non-number throws NumberFormatException, and a missing extra throws
            // NullPointerException at trim().
            String[] timeParts = videoDuration.trim().split(":");

            int hourToSeconds = Integer.parseInt(timeParts[0]) * 3600;
            int minutesToSeconds = Integer.parseInt(timeParts[1]) * 60;
            totalSeconds = Integer.parseInt(timeParts[2]);

            totalSeconds = totalSeconds + minutesToSeconds + hourToSeconds;

            String videoTime = video.getStringExtra("video_time");

            Log.d("videolog", "watched_time : " + watchedTime);

            totalTimeText.setText("Total Time:" + allottedTime);
            playedTimeText.setText("Played Time:" + watchedTime);
            // Both extras must parse as ints, for example "120" minus "45" shows "Remaining
            // Time:75". Any non-numeric value throws here.
            remainingTimeText.setText("Remaining Time:" + (Integer.parseInt(allottedTime) - Integer.parseInt(watchedTime))); //getting remaining time by subtracting allotted and Watched time


            File videoFile = new File(videoUrl);

            // The size is in whole megabytes, rounded: 1,572,864 bytes / 1,048,576 is 1.5, which
            // rounds to 2. If the file is missing, file_size stays 0 and the space check below
            // always passes.
            double file_size = 0;

            if (videoFile.exists() && videoFile.isFile()) {
                Log.d("resresres", videoFile.length() + "");
                Log.d("resresres", Math.round(videoFile.length() / 1024d) + "");
                Log.d("resresres", Math.round(videoFile.length() / (1024d * 1024d)) + "");
                file_size = Math.round(videoFile.length() / (1024d * 1024d));
            }

            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            // The product is computed as a long before dividing, for example 262,144 blocks × 4096
            // bytes gives 1024 MB.
            long availableMegaBytes = (availableBlocks*blockSize)/(1024*1024);
            Log.d("resresres","Available MB : "+availableMegaBytes);


            // The encrypted file's size is used as the space the decrypted copy needs.
            if (file_size <= availableMegaBytes) {
                String requestedfile = videoUrl;
                String reqDecryptionKey = encryptionKey;

                //unique id for the decrypted file name
                //decryptedFile is the global variable
                uniqueFileId = UUID.randomUUID().toString();
                // getDir returns, and creates if needed, an app-private directory. The leading dot
                // hides the file, and the random UUID gives each opening its own copy;
                // decryptedFile points at the same path as destFilePath.
                File privateStorage = getDir("media", Context.MODE_PRIVATE);
                String destFilePath = new File(privateStorage,"." + uniqueFileId + ".mp4").getPath();
                decryptedFile = new File(privateStorage,"." + uniqueFileId + ".mp4");

                // FFmpeg's -decryption_key input option decrypts the input, and "-c copy" copies
                // the streams into destFilePath without re-encoding.
                String[] coppergate = {"-decryption_key", reqDecryptionKey, "-i", requestedfile, "-preset", "ultrafast", "-c", "copy", destFilePath};

                // The dialog cannot be cancelled, so the user cannot dismiss it while the task
                // runs. Progress is set to 0 and then incremented to 1 before the maximum of 100
                // is set.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait loading video from internal storage..");
                progressDialog.setIndeterminate(false);
                progressDialog.setProgress(0);
                progressDialog.incrementProgressBy(1);
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();

                Config.b_4 = new VideoScreenHolder(Videoactivity.this);
                VideoActivityListener vListener = new VideoActivityListener(this);


                // incrementAndGet on FFmpeg's shared counter gives an id that differs from every
                // id drawn from it earlier.
                long executionId = FFmpeg.executionIdCounter.incrementAndGet();

                // THREAD_POOL_EXECUTOR runs the decrypt off the UI thread, and vListener receives
                // the outcome.
                new AsyncFFmpegExecuteTask(executionId,coppergate,vListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else {
                // In the no-space path, watchTime is set to the incoming watched_time, so a later
                // save writes back the unchanged value. A non-numeric value throws here.
                watchTime = Long.parseLong(watchedTime);
                Log.d("videolog", "watch_time : " + watchTime);
                // For example, a 500 MB file with 300 MB available shows "You need extra 200 MB
                // space".
                showErrorDialog("No space left on device\nYou need extra "+((long) file_size - availableMegaBytes)+" MB space to play this video");

            }




            speedOptionNormal.setChecked(true);
            speedOptionNormal.setCheckMarkDrawable(getResources().getDrawable(R.drawable.ic_baseline_check_24));


            // The five option listeners are attached only after the speed button is tapped, and
            // each tap replaces them with new ones.
            speedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    speedLayout.setVisibility(View.VISIBLE);

                    speedOptionNormal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentSpeed = 1.0f;
                            // Only the Normal and 1.25x options add skipStep to speedChangeCount;
                            // the 1.5x, 1.75x and 2x options leave it unchanged.
                            speedChangeCount = speedChangeCount + skipStep;
                            selectSpeed(Videoactivity.this, speedOptionNormal, speedOption1_25x, speedOption1_5x, speedOption1_75x, speedOption2x,1.0f);
                        }
                    });

                    speedOption1_25x.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentSpeed = 1.25f;
                            speedChangeCount = speedChangeCount + skipStep;
                            selectSpeed(Videoactivity.this, speedOption1_25x, speedOptionNormal, speedOption1_5x, speedOption1_75x, speedOption2x,1.25f);
                        }
                    });

                    speedOption1_5x.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentSpeed = 1.5f;
                            selectSpeed(Videoactivity.this, speedOption1_5x, speedOptionNormal, speedOption1_25x, speedOption1_75x, speedOption2x,1.5f);
                        }
                    });

                    speedOption1_75x.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentSpeed = 1.75f;
                            selectSpeed(Videoactivity.this, speedOption1_75x, speedOptionNormal, speedOption1_25x, speedOption1_5x, speedOption2x,1.75f);
                        }
                    });

                    speedOption2x.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentSpeed = 2.0f;
                            selectSpeed(Videoactivity.this, speedOption2x, speedOptionNormal, speedOption1_25x, speedOption1_5x, speedOption1_75x,2.0f);
                        }
                    });
                }
            });

        }

    }

    /**
     * Marks the chosen option with a check and clears the other four, then applies the speed with
     * pitch 1.0. vid.player must already be set, because the field starts as null.
     */
    public static void selectSpeed(Videoactivity vid, CheckedTextView selected, CheckedTextView other1, CheckedTextView other2, CheckedTextView other3, CheckedTextView other4, float value) {
        selected.setChecked(true);
        selected.setCheckMarkDrawable(vid.getResources().getDrawable(R.drawable.ic_baseline_check_24));
        other1.setChecked(false);
        other1.setCheckMarkDrawable(null);
        other2.setChecked(false);
        other2.setCheckMarkDrawable(null);
        other3.setChecked(false);
        other3.setCheckMarkDrawable(null);
        other4.setChecked(false);
        other4.setCheckMarkDrawable(null);
        vid.speedParams = new PlaybackParameters(value, 1.0f);
        vid.player.setPlaybackParameters(vid.speedParams);
        // selected was checked a few lines above, so the menu is hidden after every choice.
        if (selected.isChecked()) {
            vid.speedLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Runs the same cleanup as back. If an earlier path already saved, saveWatchedTime returns
     * without touching the database.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(0);

        if (route.getPresentationDisplay() != null) {
            return;
        } else {

            if (decryptedFile!=null){
                decryptedFile.delete();
            }

            saveWatchedTime();

            if (player != null) {
                player.setPlayWhenReady(false);
            }

            Config.b();
        }
    }

    /**
     * Looks up the row for videoId and, if one exists, stores watchTime as a string in
     * watched_time. watchedSaved becomes true only after an update, so when there is no row a
     * later call tries again. The cursor is closed in finally even if the update throws.
     */
    public void saveWatchedTime() {

        if (!watchedSaved) {

            try {
                cursor = videoDatabase.getVideoById(videoId);

                if (cursor.getCount() > 0 && cursor.moveToNext()) {
                    Log.d("videolog", "Database : " + watchTime);
                    // The values are bound as SQL parameters, not concatenated into the statement.
                    videoDatabase.getWritableDatabase().execSQL("update videos set watched_time=? where video_id=?", new Object[]{String.valueOf(watchTime), videoId});
                    dbUpdated = true;
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (Boolean.TRUE.equals(dbUpdated)) {
                watchedSaved = true;
            }
        }
    }

    /**
     * The decrypted copy is deleted here too, and onStop also runs when the activity only goes to
     * the background.
     */
    @Override
    public void onStop() {
        super.onStop();

        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(0);

        if (route.getPresentationDisplay() != null) {
            return;
        } else {

            if (decryptedFile!=null){
                decryptedFile.delete();
            }


            saveWatchedTime();


            Config.b();
        }

    }

    /**
     * stop(false) halts playback without resetting the player, and prepare() makes it ready to
     * load again.
     */
    @Override
    public void onPause() {
        super.onPause();

        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(0);

        if (route.getPresentationDisplay() != null) {
            return;
        } else {


            if(player!=null){
                player.stop(false);
                player.prepare();
            }

            Config.b();
        }



    }

    /**
     * Calls prepare() again when the activity comes back from being stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(0);

        if (route.getPresentationDisplay() != null) {
            return;
        } else {
            if(player!=null){
                player.prepare();

            }

        }

    }

    /**
     * This acts only when a presentation display is attached, swapping to the blank layout so the
     * video is not shown there after the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(0);

        if (route.getPresentationDisplay() != null) {
            setContentView(R.layout.activity_blank);
        } else {
            return;
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK saves the watched time and
     * then calls onBackPressed, which finishes the activity and repeats the cleanup; the second
     * save is skipped if the first one succeeded.
     */
    public void showErrorDialog(String message) {

        final Dialog dialog = new Dialog(Videoactivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog2);
        final Button okButton = dialog.findViewById(R.id.btn_ok);
        final TextView errorMessage = dialog.findViewById(R.id.txt_message);
        errorMessage.setText(message);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveWatchedTime();
                onBackPressed();
            }
        });
        dialog.show();

    }
}
