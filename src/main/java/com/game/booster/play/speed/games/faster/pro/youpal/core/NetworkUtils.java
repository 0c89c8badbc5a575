/*
 * Reports whether the device currently has a connected active network.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

public class NetworkUtils {

    private static PowerManager.WakeLock wakeLock;
    private static KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Queries the system connectivity service, which requires the network-state permission for
     * this call.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any missing piece, whether no connectivity service or no active network, yields false
        // rather than an exception.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null)
                return networkInfo.isConnected();
        }
        return false;
    }


}
