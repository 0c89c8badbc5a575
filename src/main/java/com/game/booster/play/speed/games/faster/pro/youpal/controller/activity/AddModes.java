/*
 * Lets the user create a new custom mode or change an existing one, choosing its name, colour set,
 * four on/off toggles, brightness and sound. onCreate reads EditModes.editing and, when it is set,
 * copies the mode chosen in EditModes into this screen's fields. The colour radio group and the
 * toggle list adapter then work on those same fields. The save button writes the fields either
 * into the existing list entry, re-linking and storing the apps that use it, or into a new
 * ModeInfo with the next free id, and then closes the screen.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter.ToggleListAdapter;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;
import com.game.booster.play.speed.games.faster.pro.youpal.export.ModeExport;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;

public class AddModes extends BaseActivity {
//Config Activity for Modes

	//UI
	public EditText nameInput;
	public TextView titleView;
	public ImageButton saveButton;
	public RadioGroup radioGroup;

	//DATA
	public Boolean[] toggles = { true, true, true, true };
	public int brightness = 1;
	public Boolean editing = false;
	public String modeName;
	public int modeIndex;
	/**
	 * The radio listener changes the large, apply and small icon ids together, so a mode's three
	 * icons share one colour; orange is the starting set.
	 */
	public int iconRes = R.drawable.icon_orange;
	public int applyIconRes = R.drawable.applymode_orange;
	public ArrayList<String> toggleLabels = new ArrayList<String>();
	public ModeInfo mode;
	public int smallIconRes = R.drawable.small_orange;
	public int sound = 0;
	/**
	 * Filled only when editing, in the same order as toggles; for a new mode the adapter gets an
	 * empty list.
	 */
	public ArrayList<Boolean> toggleStates = new ArrayList<Boolean>();
	private AdView adView;

	//CONTEXT
	public static AddModes instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_modes);
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		if(!MainActivity.isPro){
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build(); //Call it to load an ad

			adView.loadAd(adRequest);
		}


		instance = this;

		// Copied once here; EditModes sets the flag before opening this screen for an existing
		// entry and clears it in its own onResume.
		editing = EditModes.editing;

		this.titleView = (TextView) this.findViewById(R.id.activity_title);
		this.titleView.setText(this.getResources().getString(R.string.add_modes));

		nameInput = (EditText) this.findViewById(R.id.et_name);

		radioGroup = (RadioGroup)this.findViewById(R.id.radio_group);

		// Registered before the editing block below, so checking the saved colour's button there
		// also runs this listener and loads that colour's three icon ids.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_orange:
					iconRes = R.drawable.icon_orange;
					applyIconRes = R.drawable.applymode_orange;
					smallIconRes = R.drawable.small_orange;
					break;
				case R.id.radio_blue:
					iconRes = R.drawable.icon_blue;
					applyIconRes = R.drawable.applymode_blue;
					smallIconRes = R.drawable.small_blue;
					break;
				case R.id.radio_green:
					iconRes = R.drawable.icon_green;
					applyIconRes = R.drawable.applymode_green;
					smallIconRes = R.drawable.small_green;
					break;
				case R.id.radio_purple:
					iconRes = R.drawable.icon_purp;
					applyIconRes = R.drawable.applymode_purp;
					smallIconRes = R.drawable.small_purp;
					break;
				case R.id.radio_pink:
					iconRes = R.drawable.icon_pink;
					applyIconRes = R.drawable.applymode_pink;
					smallIconRes = R.drawable.small_pink;
					break;
				case R.id.radio_tour:
					iconRes = R.drawable.icon_tour;
					applyIconRes = R.drawable.applymode_tour;
					smallIconRes = R.drawable.small_tour;
					break;
				case R.id.radio_tan:
					iconRes = R.drawable.icon_tan;
					applyIconRes = R.drawable.applymode_tan;
					smallIconRes = R.drawable.small_tan;
					break;
				default:
					break;
				}
			}
		});

		if (this.editing) {
			// modeIndex is the entry's position in EditModes.modes, and the save handler writes
			// back to that position.
			this.modeIndex = EditModes.selectedIndex;
			this.mode = EditModes.selectedMode;
			this.nameInput.setText(this.mode.name);

			if (mode.mobileData)
				this.toggleStates.add(true);
			else
				this.toggleStates.add(false);

			if (mode.bluetooth)
				this.toggleStates.add(true);
			else
				this.toggleStates.add(false);

			if (mode.screenRotation)
				this.toggleStates.add(true);
			else
				this.toggleStates.add(false);

			if (mode.autoSync)
				this.toggleStates.add(true);
			else
				this.toggleStates.add(false);

			// An icon id with no case leaves the radio group and the three icon fields at their
			// defaults.
			switch (this.mode.iconId) {
			case R.drawable.icon_orange:
				((RadioButton) this.findViewById(R.id.radio_orange))
				.setChecked(true);
				break;
			case R.drawable.icon_blue:
				((RadioButton) this.findViewById(R.id.radio_blue))
				.setChecked(true);
				break;
			case R.drawable.icon_pink:
				((RadioButton) this.findViewById(R.id.radio_pink))
				.setChecked(true);
				break;
			case R.drawable.icon_tour:
				((RadioButton) this.findViewById(R.id.radio_tour))
				.setChecked(true);
				break;
			case R.drawable.icon_green:
				((RadioButton) this.findViewById(R.id.radio_green))
				.setChecked(true);
				break;
			case R.drawable.icon_purp:
				((RadioButton) this.findViewById(R.id.radio_purple))
				.setChecked(true);
				break;
			case R.drawable.icon_tan:
				((RadioButton) this.findViewById(R.id.radio_tan))
				.setChecked(true);
				break;
			}
			// Only 0 to 2 are copied, so any other value keeps the default brightness of 1. The same
			// holds for sound below, where the default is 0.
			switch(this.mode.autoBrightness){

			case 0:
				this.brightness = 0;
				break;
			case 1:
				this.brightness = 1;
				break;
			case 2:
				this.brightness = 2;
				break;

			}

			switch(this.mode.sound){

			case 0:
				this.sound = 0;
				break;
			case 1:
				this.sound = 1;
				break;
			case 2:
				this.sound = 2;
				break;

			}


		}


		this.toggleLabels.addAll(Arrays.asList(this.getResources().getStringArray(R.array.mode_toggles)));

		ListView toggleList = (ListView) this.findViewById(R.id.toggle_list);
		// For a new mode the adapter gets the default values, sound 0 and brightness 1.
		ToggleListAdapter toggleAdapter = new ToggleListAdapter(this, this.toggleLabels, this.toggleStates, this.sound, this.brightness);
		toggleList.setAdapter(toggleAdapter);

		saveButton = (ImageButton) this.findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty name gets a generated one: the custom base string plus the lowest
				// number from 1 up that no entry from index 3 to the one before last already uses.
				if (nameInput.getText().toString().equals("")) {
					Boolean freeIndexFound = false;
					int index = 0;
					while (!freeIndexFound) {
						index++;
						int matchIndex = 3; // start at first custom mode
						// the index is free if no custom mode already uses this name
						while (matchIndex < (EditModes.modes.size() - 1)
								&& !EditModes.modes.get(matchIndex).name
										.equals(getResources()
												.getString(R.string.custom_mode_name)
												+ " " + index))
							matchIndex++;

						// Reaching the last index means no entry matched. Example with six entries
						// where index 3 is named base plus " 1": number 1 stops the scan at 3, and
						// number 2 scans 3 and 4, reaches 5, and is used.
						if (matchIndex == EditModes.modes.size() - 1)
							freeIndexFound = true;

					}
					modeName = getResources().getString(
							R.string.custom_mode_name)
							+ " " + index;
				}
				else
					modeName = nameInput.getText().toString();

				// Falls back to the orange icon if iconRes is 0.
				if (iconRes == 0)
					iconRes = R.drawable.icon_orange;

				// The entry is changed in place, so every holder of this ModeInfo sees the new
				// values; the modes list itself is stored later by EditModes.onResume.
				if (editing) {
					EditModes.modes.get(modeIndex).name = modeName;
					EditModes.modes.get(modeIndex).mobileData = toggles[0];
					EditModes.modes.get(modeIndex).bluetooth = toggles[1];
					EditModes.modes.get(modeIndex).autoBrightness = brightness;
					EditModes.modes.get(modeIndex).screenRotation = toggles[2];
					EditModes.modes.get(modeIndex).autoSync = toggles[3];
					EditModes.modes.get(modeIndex).sound = sound;
					EditModes.modes.get(modeIndex).iconId = iconRes;
					EditModes.modes.get(modeIndex).logoId = applyIconRes;
					EditModes.modes.get(modeIndex).smallIconId = smallIconRes;

					// Any app whose mode has the same id is switched to the list entry, so the
					// stored apps carry the edited values.
					for(int i=0;i<MainActivity.apps.size();i++){

						if(MainActivity.apps.get(i).mode!=null)
							if(EditModes.modes.get(modeIndex).id == MainActivity.apps.get(i).mode.id)
								MainActivity.apps.get(i).mode = EditModes.modes.get(modeIndex);

					}

					// The apps list is serialised to JSON and committed under the "apps" key.
					ModeExport modeExport = new ModeExport();
					modeExport.apps = MainActivity.apps;
					MainActivity.activeInstance.prefsEditor.putString("apps",
							modeExport.appsToJson()).commit();
				} else {
					// A new mode takes the highest id so far plus one, and the counter is raised
					// at once so the next new mode cannot reuse that id.
					ModeInfo newMode = new ModeInfo(modeName, getResources()
							.getString(R.string.custom_mode_desc),
							(MainActivity.activeInstance.getMaxModeId() + 1));
					MainActivity.activeInstance.setMaxModeId(newMode.id);
					newMode.mobileData = toggles[0];
					newMode.bluetooth = toggles[1];
					newMode.autoBrightness = brightness;
					newMode.screenRotation = toggles[2];
					newMode.autoSync = toggles[3];
					newMode.sound = sound;
					newMode.iconId = iconRes;
					newMode.logoId = applyIconRes;
					newMode.smallIconId = smallIconRes;
					// addMode inserts before the last entry, so the last entry stays the row that
					// opens this screen.
					EditModes.addMode(newMode);
				}
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
