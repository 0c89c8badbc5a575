/*
 * Lazily creates one static instance that loads two typeface collections from assets. The asset
 * paths are read from string resources through ResourceStrings. Loading also registers the Roboto
 * collection with TypefaceHelper.init, so that registration happens as a side effect of the first
 * getInstance call. The Proxima Nova collection is built at the same time and kept in a field.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.util;

import android.content.Context;
import android.graphics.Typeface;

import com.fonts.typeface.TypefaceCollection;
import com.fonts.typeface.TypefaceHelper;
import com.game.booster.play.speed.games.faster.pro.youpal.R;

public class FontCache {
  private static FontCache instance;
  private TypefaceCollection proximaNovaFonts;
  private TypefaceCollection robotoFonts;

  private FontCache(Context context) {
    loadFonts(context);
  }

  public static FontCache getInstance(Context context) {
    // Only the first call's context is used; later calls ignore their argument and get the same
    // instance.
    if (instance == null) {
      // The application context is stored so the static instance does not hold a shorter-lived
      // context such as an Activity.
      instance = new FontCache(context.getApplicationContext());
    }
    return instance;
  }

  private void loadFonts(Context context) {
    // Style slots map to weights: NORMAL is regular, BOLD is semibold and ITALIC is light.
    proximaNovaFonts =
        new TypefaceCollection.Builder()
            .set(
                Typeface.NORMAL,
                Typeface.createFromAsset(
                    context.getAssets(),
                    ResourceStrings.resolveString(context, R.string.font_proximanova_regular)))
            .set(
                Typeface.BOLD,
                Typeface.createFromAsset(
                    context.getAssets(),
                    ResourceStrings.resolveString(context, R.string.font_proximanova_semibold)))
            .set(
                Typeface.ITALIC,
                Typeface.createFromAsset(
                    context.getAssets(),
                    ResourceStrings.resolveString(context, R.string.font_proximanova_light)))
            .create();
    // For Roboto, BOLD is bold, NORMAL is regular, ITALIC is light and BOLD_ITALIC is thin.
    robotoFonts =
        new TypefaceCollection.Builder()
            .set(
                Typeface.BOLD,
                Typeface.createFromAsset(
                    context.getAssets(),
                    ResourceStrings.resolveString(context, R.string.font_roboto_bold)))
            .set(
                Typeface.NORMAL,
                Typeface.createFromAsset(
                    context.getAssets(),
                    ResourceStrings.resolveString(context, R.string.font_roboto_regular)))
            .set(
                Typeface.ITALIC,
                Typeface.createFromAsset(
                    context.getAssets(),
                    ResourceStrings.resolveString(context, R.string.font_roboto_light)))
            .set(
                Typeface.BOLD_ITALIC,
                Typeface.createFromAsset(
                    context.getAssets(),
                    ResourceStrings.resolveString(context, R.string.font_roboto_thin)))
            .create();
    // This runs after the Roboto collection exists, because init receives the fully built
    // collection.
    TypefaceHelper.init(robotoFonts);
  }

  public TypefaceCollection getRobotoFonts() {
    return robotoFonts;
  }
}
