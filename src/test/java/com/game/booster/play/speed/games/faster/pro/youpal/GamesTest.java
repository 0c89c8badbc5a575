/*
 * Scenario tests for the game grid. They cover adding installed apps through the add tile and
 * seeing them survive a fresh process, storing the sort choice only on save, and the boost run. In
 * the boost run, a tapped game's name appears, progress climbs, a "Boosted" toast shows and the
 * game launches in a new, cleared task. Background timer threads must also stop once the screen is
 * destroyed.
 */
package com.game.booster.play.speed.games.faster.pro.youpal;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainSort;
import com.game.booster.play.speed.games.faster.pro.youpal.shortcut.GameBoosterShortcut;
import com.game.booster.play.speed.games.faster.pro.youpal.shortcut.ShortcutAddApps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamesTest extends AppTest {

    @Test
    public void checkedAppsJoinTheGridBeforeTheAddTileAndStay() throws Exception {
        // Install times 1 to 3 and update times 300 to 100 let the default sort (newest update
        // first) give Alpha, then Beta. Gamma is already saved, so the add list holds 2 apps.
        install("com.example.alpha", "Alpha", 1, 300, 10);
        install("com.example.beta", "Beta", 2, 200, 10);
        install("com.example.gamma", "Gamma", 3, 100, 10);
        saveGames(game("com.example.gamma", "Gamma", -1));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The grid is [Gamma, Add Games], so position 1 is the add tile.
        clickItem((GridView) main.get().findViewById(R.id.GridView), 1);
        ShortcutAddApps add = follow(main.get(), ShortcutAddApps.class);

        ListView list = add.findViewById(R.id.app_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alpha", text(row(list, 0), R.id.title));
        assertEquals("Beta", text(row(list, 1), R.id.title));
        row(list, 0).findViewById(R.id.checkBox).performClick();
        row(list, 1).findViewById(R.id.checkBox).performClick();
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        // Resuming the main screen is what stores the grid. newProcess and a new MainActivity then
        // show that the three games and the tile come back from the preferences.
        main.pause().resume();

        newProcess();
        GridView grid = startMain().findViewById(R.id.GridView);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Gamma", text(row(grid, 0), R.id.title));
        assertEquals("Alpha", text(row(grid, 1), R.id.title));
        assertEquals("Beta", text(row(grid, 2), R.id.title));
        assertEquals("Add Games", text(row(grid, 3), R.id.title));
        assertEquals("com.example.beta", MainActivity.apps.get(2).packageName);
        // The reloaded game has its icon again.
        assertNotNull(MainActivity.apps.get(2).icon);
    }

    @Test
    public void sortByNameIsSavedAndOrdersTheAddList() throws Exception {
        // Zed is the more recently updated app, so only a name sort puts "alpha" first. The
        // lowercase name checks that case is ignored.
        install("com.example.zed", "Zed", 1, 300, 2048);
        install("com.example.alpha", "alpha", 2, 100, 10);
        MainActivity main = startMain();
        click(main, R.id.btn_sort);
        MainSort sort = follow(main, MainSort.class);
        // With no stored choice, the recent button starts checked.
        assertTrue(((RadioButton) sort.findViewById(R.id.recent)).isChecked());
        sort.findViewById(R.id.name).performClick();
        click(sort, R.id.btn_save);
        // A name sort is stored as 1.
        assertEquals(1, prefs.getInt("main_sort", -1));
        assertTrue(sort.isFinishing());

        ListView list = Robolectric.buildActivity(ShortcutAddApps.class).setup().get().findViewById(R.id.app_list);
        assertEquals("alpha", text(row(list, 0), R.id.title));
        assertEquals("Zed", text(row(list, 1), R.id.title));
        assertEquals("10 B", text(row(list, 0), R.id.subtitle));
    }

    @Test
    public void leavingSortWithoutSaveKeepsTheStoredChoice() {
        // Stored value 2 shows as the installed button.
        prefs.edit().putInt("main_sort", 2).commit();
        MainActivity main = startMain();
        click(main, R.id.btn_sort);
        MainSort sort = follow(main, MainSort.class);
        assertTrue(((RadioButton) sort.findViewById(R.id.installed)).isChecked());
        sort.findViewById(R.id.name).performClick();
        // Leaving with BACK skips the write, so the stored 2 stays.
        sort.onBackPressed();
        assertEquals(2, prefs.getInt("main_sort", -1));
    }

    /** Runs the main looper in real time until the condition holds or 15 s have passed. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Real sleeps let background threads run, and idle(0) then runs whatever they posted to
        // the main looper.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle(0);
        }
    }

    @Test
    public void tappedGameIsBoostedThenLaunched() throws Exception {
        install("com.example.alpha", "Alpha", 1, 1, 10);
        saveGames(game("com.example.alpha", "Alpha", -1));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        GridView grid = main.findViewById(R.id.GridView);
        // Left over from an earlier screen whose grid was longer.
        GameBoosterShortcut.selectedIndex = 3;
        // Baseline count of timer and pool threads before the boost starts.
        long before = boostThreads();
        // The title is checked on each side of 2000 ms after the first tap: it is not yet Alpha at
        // 1900 ms and is Alpha at 2000 ms.
        clickItem(grid, 0);
        idle(1900);
        clickItem(grid, 0);
        assertNotEquals("Alpha", text(main, R.id.game_boost_center_title1));
        idle(100);
        assertEquals("Alpha", text(main, R.id.game_boost_center_title1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.game_boost_boosting_text).getVisibility());

        NumberProgressBar progress = main.findViewById(R.id.game_boost_progressbar);
        int[] seen = {0};
        waitFor(() -> {
            // The highest progress seen is kept, so the check holds even if the bar changes before
            // the screen finishes.
            seen[0] = Math.max(seen[0], progress.getProgress());
            return main.isFinishing();
        });
        assertTrue(seen[0] >= 90);
        assertTrue(main.isFinishing());
        assertEquals("Boosted", ShadowToast.getTextOfLatestToast());
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.alpha", launch.getComponent().getPackageName());
        // Masking the flags checks that both NEW_TASK and CLEAR_TASK are set, whatever other flags
        // are present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                launch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Only the game's launch was started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the screen is gone, the progress timer and the fade loop stop.
        controller.destroy();
        // Waits until the thread count falls back to the baseline taken before the tap.
        waitFor(() -> boostThreads() == before);
        assertEquals(before, boostThreads());
    }

    /** Live threads of the kinds that java.util.Timer and Executors start. */
    private static long boostThreads() {
        // These prefixes are the default names of Timer threads and of threads from Executors'
        // default factory. Other such threads already in the JVM are covered by comparing with a
        // baseline.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") || thread.getName().startsWith("pool-")).count();
    }
}
