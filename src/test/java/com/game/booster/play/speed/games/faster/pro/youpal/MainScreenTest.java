/*
 * End-to-end tests of the main screen. They cover the splash to main path on a first run, the
 * splash image per locale, and reloading saved games with a custom mode while dropping uninstalled
 * ones. They also cover selection mode, where checked games take a picked mode that is saved, BACK
 * closing the panel without changes, the three control buttons, and BACK twice within two seconds
 * to exit.
 */
package com.game.booster.play.speed.games.faster.pro.youpal;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.EditModes;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainSort;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.Settings;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.SplashScreen;
import com.game.booster.play.speed.games.faster.pro.youpal.export.ModeExport;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void firstStartGoesFromSplashToMainWithOnlyTheAddTile() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ImageView image = splash.findViewById(R.id.image_splash_text);
        // getCreatedFromResId shows which drawable was set; without a locale qualifier, the
        // English image is used.
        assertEquals(R.drawable.text_en_splash, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The splash finishes once 2000 ms of looper time have passed.
        idle(2000);
        assertTrue(splash.isFinishing());

        MainActivity main = follow(splash, MainActivity.class);
        GridView grid = main.findViewById(R.id.GridView);
        // With empty preferences, the grid holds only the add tile and the centre text asks the
        // user to add games.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Add Games", text(row(grid, 0), R.id.title));
        assertEquals("Add", text(main, R.id.game_boost_center_title1));
        assertEquals("your games", text(main, R.id.game_boost_center_title2));
        for (int control : new int[] {R.id.btn_modes, R.id.btn_sort, R.id.btn_settings, R.id.btn_select}) {
            assertTrue(main.findViewById(control).isShown());
        }
        // Three built-in modes plus the Add Mode entry, which comes last.
        assertEquals(4, MainActivity.modes.size());
        assertEquals("Gaming", MainActivity.modes.get(0).name);
        assertEquals("Battery Saver", MainActivity.modes.get(2).name);
        assertEquals("Add Mode", MainActivity.modes.get(3).name);
    }

    @Test
    @Config(qualifiers = "ja")
    public void japaneseSplashImage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ImageView image = splash.findViewById(R.id.image_splash_text);
        assertEquals(R.drawable.text_jp_splash, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void savedGamesComeBackInOrderWithTheirModes() throws Exception {
        install("com.example.alpha", "Alpha", 1, 1, 10);
        install("com.example.beta", "Beta", 1, 1, 10);
        // Starting once fills the built-in modes, so they can be exported along with the custom
        // one.
        startMain();
        // Id 7 is above the built-in ids. Inserting at index 3 keeps Add Mode last.
        ModeInfo racing = new ModeInfo("Racing", null, 7);
        racing.iconId = R.drawable.icon_purp;
        racing.smallIconId = R.drawable.small_purp;
        racing.logoId = R.drawable.applymode_purp;
        racing.bluetooth = false;
        ModeExport export = new ModeExport();
        export.modes.addAll(MainActivity.modes);
        export.modes.add(3, racing);
        prefs.edit().putString("modes", export.modesToJson()).commit();
        // Gone is not installed, so it is dropped, leaving Alpha, Beta and the tile. Alpha's mode
        // id 7 should show the purple logo, and Beta's -1 shows no mode icon.
        saveGames(game("com.example.alpha", "Alpha", 7), game("com.example.gone", "Gone", 1),
                game("com.example.beta", "Beta", -1));
        newProcess();

        MainActivity main = startMain();
        GridView grid = main.findViewById(R.id.GridView);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Alpha", text(row(grid, 0), R.id.title));
        assertEquals("Beta", text(row(grid, 1), R.id.title));
        assertEquals("Add Games", text(row(grid, 2), R.id.title));
        ImageView modeIcon = row(grid, 0).findViewById(R.id.mode_icon);
        assertEquals(R.drawable.applymode_purp, shadowOf(modeIcon.getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) row(grid, 1).findViewById(R.id.mode_icon)).getDrawable());
        // With games present, the centre title reads "Boost" instead of "Add".
        assertEquals("Boost", text(main, R.id.game_boost_center_title1));

        // A second restart shows the mode survives a full round trip: its name, its false
        // bluetooth setting and the description "Your own mode", although it was built with a null
        // description.
        newProcess();
        startMain();
        // Subtracting 1 leaves out the add tile.
        assertEquals(2, MainActivity.apps.size() - 1);
        assertEquals("Racing", MainActivity.apps.get(0).mode.name);
        assertFalse(MainActivity.apps.get(0).mode.bluetooth);
        assertEquals("Your own mode", MainActivity.modes.get(3).description);
    }

    @Test
    public void checkedGamesTakeThePickedMode() throws Exception {
        install("com.example.alpha", "Alpha", 1, 1, 10);
        install("com.example.beta", "Beta", 1, 1, 10);
        install("com.example.gamma", "Gamma", 1, 1, 10);
        saveGames(game("com.example.alpha", "Alpha", -1), game("com.example.beta", "Beta", -1),
                game("com.example.gamma", "Gamma", -1));
        MainActivity main = startMain();
        // During selection the grid has no add tile, 3 entries instead of 4, and the panel lists 3
        // modes.
        click(main, R.id.btn_select);
        GridView grid = main.findViewById(R.id.GridView);
        ListView panel = main.findViewById(R.id.apply_mode_list);
        assertTrue(main.findViewById(R.id.ApplyMode).isShown());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, panel.getAdapter().getCount());

        // With nothing checked the panel is disabled, so the click is ignored and no mode is set.
        clickItem(panel, 1);
        assertNull(MainActivity.apps.get(0).mode);

        // Checking rows 0 and 2 enables the panel. Position 1 is Balanced, which is saved as
        // mode_id 1.
        row(grid, 0).findViewById(R.id.checkBox).performClick();
        row(grid, 2).findViewById(R.id.checkBox).performClick();
        assertTrue(((CheckBox) row(grid, 0).findViewById(R.id.checkBox)).isChecked());
        clickItem(panel, 1);
        assertEquals("Balanced", MainActivity.apps.get(0).mode.name);
        assertNull(MainActivity.apps.get(1).mode);
        assertEquals("Balanced", MainActivity.apps.get(2).mode.name);
        JSONObject saved = new JSONObject(prefs.getString("apps", null));
        assertEquals(1, saved.getJSONArray("apps").getJSONObject(2).getInt("mode_id"));
        assertFalse(main.findViewById(R.id.ApplyMode).isShown());
        // Applying leaves selection, so the add tile is back and the count is 4.
        assertEquals(4, ((GridView) main.findViewById(R.id.GridView)).getAdapter().getCount());
    }

    @Test
    public void backClosesTheOpenPanelAndChangesNothing() throws Exception {
        install("com.example.alpha", "Alpha", 1, 1, 10);
        saveGames(game("com.example.alpha", "Alpha", -1));
        MainActivity main = startMain();
        click(main, R.id.btn_select);
        GridView grid = main.findViewById(R.id.GridView);
        row(grid, 0).findViewById(R.id.checkBox).performClick();

        // BACK during selection closes the panel and restores the grid with its tile, but does not
        // leave the screen or apply a mode.
        main.onBackPressed();
        assertFalse(main.findViewById(R.id.ApplyMode).isShown());
        assertEquals(2, ((GridView) main.findViewById(R.id.GridView)).getAdapter().getCount());
        assertNull(MainActivity.apps.get(0).mode);
        assertFalse(main.isFinishing());
    }

    @Test
    public void controlsOpenModesSortAndSettings() {
        MainActivity main = startMain();
        // Each click queues one intent, and they are read back in click order.
        click(main, R.id.btn_modes);
        assertEquals(EditModes.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.btn_sort);
        assertEquals(MainSort.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.btn_settings);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startMain();
        // The first BACK only shows the toast. After 2100 ms the window has passed, so the second
        // BACK counts as a first one again. The third comes 1000 ms later, inside the window, and
        // exits.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
