/*
 * Builds a market details link for the running app from the package name the package manager
 * reports for it. A failed lookup propagates as NameNotFoundException.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.market;

import android.content.Context;
import android.content.pm.PackageManager;

public class MarketLinks {
    public static String getMarketUrl(Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        return "market://details?id=" + packageName;
    }
}
