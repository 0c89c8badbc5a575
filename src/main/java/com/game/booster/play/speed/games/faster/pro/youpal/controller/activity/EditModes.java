/*
 * Lists the modes and sends the user to the add, edit and delete screens, holding the shared state
 * those screens read. The static modes and apps fields are assigned MainActivity's lists, so
 * changes made through them change those lists too. Clicking the last row opens AddModes to create
 * a mode; any other row sets editing, selectedIndex and selectedMode before opening it. Each
 * onResume clears editing, rebuilds the adapter and commits the modes as JSON, so changes made on
 * the other screens are shown and stored on return.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter.ModeListAdapter;
import com.game.booster.play.speed.games.faster.pro.youpal.export.ModeExport;
import com.game.booster.play.speed.games.faster.pro.youpal.model.AppInfo;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class EditModes extends BaseActivity {
//edit mode activity

	public static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
	/**
	 * AddModes reads this in its onCreate; it is true only between an item click and the next
	 * onResume.
	 */
	public static Boolean editing = false;
	public static int selectedIndex;
	public static ModeInfo selectedMode;
	// UI
	public ListView modeList;

	public static ModeListAdapter adapter;
	public static ArrayList<ModeInfo> modes = new ArrayList<ModeInfo>();
	public ImageView deleteIcon;

	// inserts before the last list entry
	public static void addMode(ModeInfo mode) {

		// Needs at least one entry, since inserting at size() - 1 on an empty ArrayList throws
		// IndexOutOfBoundsException; with entries A, B and the add row, the new mode lands between
		// B and the add row.
		modes.add(modes.size() - 1, mode);

	}
	private InterstitialAd interstitialAd;
	AdRequest adRequest;

	private void loadInterstitial() {

		if (!MainActivity.isPro) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			adRequest = new AdRequest.Builder().build();


			// The ad is shown as soon as it finishes loading, so the listener is set before
			// loadAd.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});

			interstitialAd.loadAd(adRequest);
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_modes);
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		if(!MainActivity.isPro){
			loadInterstitial();
		}

		modes = MainActivity.modes;
		apps = MainActivity.apps;

		adapter = new ModeListAdapter(this, modes, false);
		modeList = (ListView) this.findViewById(R.id.ModeList);
		modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The last row is the add entry, so AddModes opens with editing still false from
				// onResume.
				if (position == modes.size() - 1){
					startActivity(new Intent(EditModes.this, AddModes.class));
				}
				else {
					// Launch config activity and identify to config activity
					// the mode selected
					editing = true;
					selectedIndex = position;
					selectedMode = modes.get(position);
					startActivity(new Intent(EditModes.this, AddModes.class));

				}
			}
		});

		modeList.setAdapter(adapter);
		adapter.notifyDataSetChanged();



		deleteIcon = (ImageView) this.findViewById(R.id.btn_del_icon);
		deleteIcon.setOnClickListener(new View.OnClickListener() {
			// Delete Icon

			@Override
			public void onClick(View v) {
				startActivity(new Intent(EditModes.this, DeleteModes.class));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		editing = false;
		adapter = new ModeListAdapter(this, modes, false);
		modeList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		ModeExport modeExport = new ModeExport();
		modeExport.modes = modes;
		MainActivity.activeInstance.prefsEditor.putString("modes",
				modeExport.modesToJson()).commit();
	}

}
