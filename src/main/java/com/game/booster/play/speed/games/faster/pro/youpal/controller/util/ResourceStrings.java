/*
 * Resolves a string resource id to its text through the given Context.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.util;

import android.content.Context;

public final class ResourceStrings {
    public static String resolveString(Context context, int resId) {
        return context.getString(resId);
    }
}
