/*
 * A broadcast receiver whose onReceive takes no action for any intent; DEFAULT_STATE is a public
 * constant holding zero.
 */
package app.form.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver{
        public static final int DEFAULT_STATE = 0;

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
