package com.game.booster.play.speed.games.faster.pro.youpal.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {
    /**
     * Opens the URL in whatever handles ACTION_VIEW for it, the store app for a market URL.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
