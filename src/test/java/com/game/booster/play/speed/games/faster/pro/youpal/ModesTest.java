/*
 * Robolectric tests for the mode screens reached from MainActivity. EditModes lists the modes,
 * AddModes creates or edits one, and DeleteModes removes custom modes after an AlertDialog.
 * MainActivity.modes holds the built-in modes followed by an "Add Mode" entry. Tests insert custom
 * modes just before that entry to set up state, and they touch these static lists only after
 * openModes has started MainActivity. Results are read back from MainActivity.modes,
 * MainActivity.apps and the "modes" and "apps" preference entries.
 */
package com.game.booster.play.speed.games.faster.pro.youpal;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.AddModes;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.DeleteModes;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.EditModes;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModesTest extends AppTest {

    /** Opens EditModes from the main screen's Modes control. */
    private static ActivityController<EditModes> openModes() {
        MainActivity main = startMain();
        click(main, R.id.btn_modes);
        // The intent that MainActivity started on the Modes click is handed to EditModes, and
        // setup() takes it through creation to resume so its list is filled.
        return Robolectric.buildActivity(EditModes.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static ListView toggles(AddModes screen) {
        return screen.findViewById(R.id.toggle_list);
    }

    /**
     * Clicks the choice-th RadioButton in a toggle row's RadioGroup. Rows 4 and 5 hold the
     * brightness and sound choices, so pick(list, 4, 2) leads to autoBrightness 2.
     */
    private static void pick(ListView toggleList, int row, int choice) {
        ((RadioGroup) row(toggleList, row).findViewById(R.id.choices)).getChildAt(choice).performClick();
    }

    @Test
    public void listShowsEveryModeAndOpensAddModes() {
        EditModes edit = openModes().get();
        ListView list = edit.findViewById(R.id.ModeList);
        // Four rows: the built-in modes and, last, the entry that opens AddModes for a new mode.
        assertEquals(4, list.getAdapter().getCount());
        View gaming = row(list, 0);
        assertEquals("Gaming", text(gaming, R.id.title));
        assertEquals("Everything on for play", text(gaming, R.id.subtitle));
        ImageView icon = gaming.findViewById(R.id.image);
        // The icon is compared by the drawable resource it was created from, through its shadow.
        assertEquals(R.drawable.icon_orange, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Create a new mode", text(row(list, 3), R.id.subtitle));

        // Row 3 opens AddModes empty with editing false. Row 1 opens it filled from Balanced with
        // editing true.
        clickItem(list, 3);
        AddModes create = follow(edit, AddModes.class);
        assertFalse(create.editing);
        assertEquals("", ((EditText) create.findViewById(R.id.et_name)).getText().toString());

        clickItem(list, 1);
        AddModes change = follow(edit, AddModes.class);
        assertTrue(change.editing);
        assertEquals("Balanced", ((EditText) change.findViewById(R.id.et_name)).getText().toString());
        assertTrue(((RadioButton) change.findViewById(R.id.radio_blue)).isChecked());
        assertEquals("Mobile data", text(row(toggles(change), 0), R.id.title));
        assertTrue(((CheckBox) row(toggles(change), 0).findViewById(R.id.checkBox)).isChecked());
        RadioGroup brightness = row(toggles(change), 4).findViewById(R.id.choices);
        assertEquals(brightness.getChildAt(0).getId(), brightness.getCheckedRadioButtonId());
    }

    @Test
    public void createdModeIsSavedAndComesBack() {
        ActivityController<EditModes> editing = openModes();
        clickItem((ListView) editing.get().findViewById(R.id.ModeList), 3);
        AddModes add = follow(editing.get(), AddModes.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("sound");
        add.findViewById(R.id.radio_pink).performClick();
        // Toggle row 1 is Bluetooth, on by default, so this click turns it off while mobile data
        // in row 0 stays on.
        row(toggles(add), 1).findViewById(R.id.checkBox).performClick();
        pick(toggles(add), 4, 2);
        pick(toggles(add), 5, 1);
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        // EditModes goes through the pause and resume that follow AddModes finishing before the
        // checks run.
        editing.pause().resume();

        // The new mode is inserted at index 3, ahead of Add Mode, which moves to index 4; it gets
        // id 3, and the max id becomes 3.
        assertEquals(5, MainActivity.modes.size());
        assertEquals("sound", MainActivity.modes.get(3).name);
        assertEquals(3, MainActivity.modes.get(3).id);
        assertEquals(3, MainActivity.activeInstance.getMaxModeId());
        assertTrue(prefs.contains("modes"));

        // From here the mode is read back after newProcess() and a new start of MainActivity, so
        // every value below must survive that restart.
        newProcess();
        startMain();
        ModeInfo mode = MainActivity.modes.get(3);
        assertEquals("sound", mode.name);
        assertEquals(R.drawable.icon_pink, mode.iconId);
        assertEquals(R.drawable.applymode_pink, mode.logoId);
        assertTrue(mode.mobileData);
        assertFalse(mode.bluetooth);
        assertEquals(2, mode.autoBrightness);
        assertEquals(1, mode.sound);
        assertEquals("Add Mode", MainActivity.modes.get(4).name);
    }

    @Test
    public void emptyNameTakesTheFirstFreeNumberAndIdsKeepGrowing() {
        ActivityController<EditModes> editing = openModes();
        // Custom modes numbered 1 and 3 leave 2 as the lowest free number. Ids 3 and 9 with max id
        // 9 make the next id 10, not 4. Add Mode is now row 5.
        MainActivity.modes.add(3, new ModeInfo("Custom Mode 1", "", 3));
        MainActivity.modes.add(4, new ModeInfo("Custom Mode 3", "", 9));
        MainActivity.activeInstance.setMaxModeId(9);
        clickItem((ListView) editing.get().findViewById(R.id.ModeList), 5);
        AddModes add = follow(editing.get(), AddModes.class);
        // Saved with an empty name and no colour picked, the mode becomes Custom Mode 2 with id 10
        // and the orange icon, at index 5.
        click(add, R.id.btn_save);

        ModeInfo created = MainActivity.modes.get(5);
        assertEquals("Custom Mode 2", created.name);
        assertEquals(10, created.id);
        assertEquals(R.drawable.icon_orange, created.iconId);
    }

    @Test
    public void editedModeKeepsUntouchedSettingsAndReachesItsGames() throws Exception {
        install("com.example.alpha", "Alpha", 1, 1, 10);
        saveGames(game("com.example.alpha", "Alpha", 1));
        ActivityController<EditModes> editing = openModes();
        // The shared ModeInfo is changed after EditModes is open. The editor opened by the click
        // still shows these values, as the unchecked mobile-data box proves.
        MainActivity.modes.get(1).mobileData = false;
        MainActivity.modes.get(1).autoBrightness = 2;
        clickItem((ListView) editing.get().findViewById(R.id.ModeList), 1);
        AddModes add = follow(editing.get(), AddModes.class);
        assertFalse(((CheckBox) row(toggles(add), 0).findViewById(R.id.checkBox)).isChecked());
        ((EditText) add.findViewById(R.id.et_name)).setText("Fast");
        add.findViewById(R.id.radio_tan).performClick();
        // Only the name, the colour and the Bluetooth row change. Mobile data off, brightness 2,
        // screen rotation and id 1 must pass through the save unchanged.
        row(toggles(add), 1).findViewById(R.id.checkBox).performClick();
        click(add, R.id.btn_save);

        ModeInfo mode = MainActivity.modes.get(1);
        assertEquals("Fast", mode.name);
        assertEquals(R.drawable.icon_tan, mode.iconId);
        assertEquals(R.drawable.small_tan, mode.smallIconId);
        assertFalse(mode.bluetooth);
        assertFalse(mode.mobileData);
        assertTrue(mode.screenRotation);
        assertEquals(2, mode.autoBrightness);
        assertEquals(1, mode.id);
        // The game assigned to mode 1 sees the new name and Bluetooth value, and its saved entry
        // still points at mode_id 1.
        assertEquals("Fast", MainActivity.apps.get(0).mode.name);
        assertFalse(MainActivity.apps.get(0).mode.bluetooth);
        JSONObject saved = new JSONObject(prefs.getString("apps", null));
        assertEquals(1, saved.getJSONArray("apps").getJSONObject(0).getInt("mode_id"));
    }

    @Test
    public void deleteRemovesCheckedCustomModesOnlyAfterConfirming() throws Exception {
        install("com.example.alpha", "Alpha", 1, 1, 10);
        saveGames(game("com.example.alpha", "Alpha", -1));
        EditModes edit = openModes().get();
        ModeInfo mine = new ModeInfo("Mine", "", 3);
        mine.iconId = R.drawable.icon_tan;
        MainActivity.modes.add(3, mine);
        // The game now uses the custom mode, so deleting that mode must clear the game's mode to
        // null.
        MainActivity.apps.get(0).mode = mine;

        // With nothing checked, Delete finishes the screen without asking, and no AlertDialog is
        // created.
        click(edit, R.id.btn_del_icon);
        DeleteModes untouched = follow(edit, DeleteModes.class);
        click(untouched, R.id.btn_del);
        assertTrue(untouched.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(edit, R.id.btn_del_icon);
        DeleteModes delete = follow(edit, DeleteModes.class);
        ListView list = delete.findViewById(R.id.ModeList);
        // Four rows, not five, because the Add Mode entry is left out. Built-in row 2 has no
        // checkbox, while custom row 3 has one.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.checkBox).getVisibility());
        row(list, 3).findViewById(R.id.checkBox).performClick();
        assertTrue(((CheckBox) row(list, 3).findViewById(R.id.checkBox)).isChecked());
        click(delete, R.id.btn_del);
        // Cancelling deletes nothing, so the list still has five entries.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(5, MainActivity.modes.size());

        click(delete, R.id.btn_del);
        // Confirming removes the checked mode: Add Mode returns to index 3, the game's mode is
        // cleared and the screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(4, MainActivity.modes.size());
        assertEquals("Add Mode", MainActivity.modes.get(3).name);
        assertNull(MainActivity.apps.get(0).mode);
        assertTrue(delete.isFinishing());
    }
}
