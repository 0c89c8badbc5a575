/*
 * Base activity for the app's screens: it wraps each activity's base context with
 * CalligraphyContextWrapper so that Calligraphy can apply fonts when views are inflated.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap happens here, before any setContentView call, so every layout this activity
        // inflates goes through the wrapper.
        super.attachBaseContext(
                CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
