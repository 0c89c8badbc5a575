/*
 * Makes no assertions and only prints what the app shows, so it fails only where a step throws.
 * Control passes from the splash to the main screen through the intent the splash started, which
 * MainActivity is then built with.
 */
package com.game.booster.play.speed.games.faster.pro.youpal;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Starts the app as its host would: SplashScreen, its animation to the end, then the activity it
 * starts, and prints what that screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the main-looper tasks due within five seconds of paused time. If the splash has
        // started nothing by then, next is null and the print below throws.
        idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", starts " + next.getComponent().getShortClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        System.out.println("Title: " + text(main, R.id.activity_title));
        System.out.println("Cover: " + text(main, R.id.game_boost_center_title1) + " " + text(main, R.id.game_boost_center_title2));
        // Each control is cast to TextView, so each must be one or a subclass such as Button.
        // isShown is false when the control or any ancestor is not visible.
        for (int id : new int[] {R.id.btn_modes, R.id.btn_sort, R.id.btn_settings, R.id.btn_select}) {
            View control = main.findViewById(id);
            System.out.println("Control: " + ((TextView) control).getText() + (control.isShown() ? "" : " (hidden)"));
        }
        GridView grid = main.findViewById(R.id.GridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView builds each tile from the adapter with no recycled view, so every item
            // prints, including items that a laid-out grid would not show.
            View tile = grid.getAdapter().getView(i, null, grid);
            System.out.println("Tile " + i + ": " + ((TextView) tile.findViewById(R.id.title)).getText());
        }
    }

    private static CharSequence text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
