/*
 * Startup screen. It ends the process when the app's files directory path contains "999" or more
 * than three dots. It then reads the "Authorize" flag, deletes the "pridenia" app directory and
 * marks the window secure. With no presentation display on the selected media route, it plays a
 * logo animation and after 2300 ms opens Login when the flag is "Yes", otherwise PreLogin. With a
 * presentation display, it only shows a blank layout and never navigates on. The static device-ID
 * helper is also used by Registration.
 */
package com.pridenia.coppergate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

public class Splashscreen extends AppCompatActivity {

    public ImageView logoView;
    public Animation logoAnimation;
    public SharedPreferences prefs;
    public String authorizeFlag;


    /***************************************************************************
     * Application initializer */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Exit when the files directory path contains "999" or more than three dots
        String path = getFilesDir().getPath();
        if (path.contains("999")) {
            finish();
            // finish marks the activity done, and killProcess ends the app's own process.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            int c = 0;
            // The loop stops early once the count reaches 4. For example, a path with four dots
            // gives c = 4 and exits, while three dots gives c = 3 and continues.
            for (int i=0; i<path.length() && c<=3; i++) {
                if (path.charAt(i)== '.') ++c;
            }
            if (c>3) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }


        // super.onCreate is reached only after both path checks pass.
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(".Vplayer",MODE_PRIVATE);
        // Defaults to "No", so without a stored flag the app goes to PreLogin.
        authorizeFlag = prefs.getString("Authorize","No");
        Log.d("Authorizeflag", authorizeFlag);
        // Clears the "pridenia" app directory on every launch.
        deleteRecursively(getDir("pridenia", Context.MODE_PRIVATE));

        // FLAG_SECURE blocks screenshots and keeps the window contents off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        MediaRouter mMediaRouter = (MediaRouter) getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(0);
        // A non-null display means the route has a presentation display, such as an external
        // screen, and only the blank layout is shown.
        Display presentationDisplay = route.getPresentationDisplay();
        if(presentationDisplay==null) {
            setContentView(R.layout.activity_splashscreen);
            logoView=(ImageView)findViewById(R.id.splash_logo);

            logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.zoomin_anim);
            logoView.setAnimation(logoAnimation);

            // After 2300 ms the next screen opens, and the splash is finished so back does not
            // return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    if (authorizeFlag.equalsIgnoreCase("Yes")) {
                        intent = new Intent(Splashscreen.this, Login.class);
                    }
                    else {
                        intent = new Intent(Splashscreen.this, PreLogin.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    finish();
                }
            }, 2300);
        }
        else{
            setContentView(R.layout.activity_blank);
        }

    }

    /**
     * Children are deleted before their directory, because File.delete only removes an empty
     * directory.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    public static String getWidevineDeviceId() {
        final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        final String WIDEVINE_DEVICE_ID_PROPERTY = "deviceUniqueId";
        try {
            MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
            // Reads the "deviceUniqueId" byte property; the MediaDrm instance is released before
            // the bytes are formatted.
            byte[] wvDeviceId = wvDrm.getPropertyByteArray(WIDEVINE_DEVICE_ID_PROPERTY);
            wvDrm.release();
            // Arrays.toString on bytes {1, -2, 3} gives "[1, -2, 3]". Removing ", " gives
            // "[1-23]", and stripping the brackets gives "1-23". Signed values are joined with no
            // separator.
            String deviceID=Arrays.toString(wvDeviceId);
            deviceID=deviceID.replaceAll(", ","");
            deviceID=deviceID.replace("[","");
            deviceID=deviceID.replace("]","");
            return deviceID;
        } catch (Exception e) {
            // Any failure, such as an unsupported DRM scheme, yields null instead of an ID.
            return null;
        }
    }
}
