/*
 * Reports whether the active network is connected or connecting, using the ConnectivityManager
 * obtained through MyApplication.instance. If there is no active network, it returns false.
 */
package app.form.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridenia.coppergate.MyApplication;

public class NetworkChecker
{
    public boolean isNetworkAvailable() {
        boolean z = false;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) MyApplication.instance.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            z = true;
        }
        return z;
    }
}
