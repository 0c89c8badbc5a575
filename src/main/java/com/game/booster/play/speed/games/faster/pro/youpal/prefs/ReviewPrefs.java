/*
 * Reads and writes the review-dialog settings in a private preferences file: a launch counter that
 * defaults to 0 and a show flag that defaults to true.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ReviewPrefs {

    public static int getLaunchCount(SharedPreferences prefs){
        return prefs.getInt("launch_count", 0);
    }

    /**
     * The setters only stage values on the editor they return, so calls can be chained; nothing is
     * stored until the caller applies or commits.
     */
    public static SharedPreferences.Editor setLaunchCount(SharedPreferences.Editor editor, int launchCount){
        return editor.putInt("launch_count", launchCount);
    }

    public static SharedPreferences.Editor setAllowReviewDialog(SharedPreferences.Editor editor, boolean allowReviewDialog){
        return editor.putBoolean("is_allow_show_review_dialog", allowReviewDialog);
    }

    public static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences("pref_name_review_dialog", Context.MODE_PRIVATE);
    }

    public static boolean isAllowReviewDialog(SharedPreferences prefs){
        return prefs.getBoolean("is_allow_show_review_dialog", true);
    }
}
