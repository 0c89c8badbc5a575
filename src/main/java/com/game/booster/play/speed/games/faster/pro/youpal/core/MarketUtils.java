package com.game.booster.play.speed.games.faster.pro.youpal.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {
    /**
     * Opens the URL in whatever handles ACTION_VIEW for it, the store app for a market URL; with no
     * such app the exception is only logged.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
