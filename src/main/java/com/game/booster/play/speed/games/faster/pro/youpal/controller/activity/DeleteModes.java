/*
 * Shows the shared mode list with selectable rows and deletes the checked ones after the user
 * confirms. Clicking the delete button first looks for any checked row; without one, the screen
 * just closes. On confirmation each checked entry is removed from EditModes.modes, and before that
 * the apps linked to it by id lose their mode. Nothing is written to preferences here; EditModes
 * stores the list when it resumes.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter.ModeListAdapter;

import java.util.ArrayList;

public class DeleteModes extends BaseActivity {
//Delete modes activity
	//UI
	public ListView modeList;
	public TextView titleView;
	public ImageButton deleteButton;

	//DATA
	public ArrayList<Integer> selected = new ArrayList<Integer>();
	public ModeListAdapter adapter;
	private Boolean hasSelection = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_modes);

		this.titleView = (TextView) this.findViewById(R.id.activity_title);
		this.titleView.setText(this.getResources().getString(R.string.del_modes));

		modeList = (ListView) this.findViewById(R.id.ModeList);

		// Built over the same static list that EditModes edits, with true as the third argument
		// where EditModes passes false.
		adapter = new ModeListAdapter(this, EditModes.modes, true);
		modeList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		ImageView delIcon = (ImageView) this.findViewById(R.id.btn_del_icon);
		// This screen reuses the edit_modes layout, so the header's delete icon is hidden and the
		// delete button is shown in its place.
		delIcon.setVisibility(View.INVISIBLE);

		deleteButton = (ImageButton) this.findViewById(R.id.btn_del);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = adapter.getCount(); i >= 0; i--) {
					if (adapter.modes.get(i).checked) {
						hasSelection = true;
						break;
					}
				}
				if (hasSelection) {
					AlertDialog.Builder modeAlert = new AlertDialog.Builder(
							DeleteModes.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					modeAlert.setTitle("Delete Mode")
					.setMessage(
							"Are you sure you want to delete selected mode(s)?")
					.setPositiveButton("Delete",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							// Walks from the end toward the start, so removing an entry only
							// shifts entries already visited.
							for (int i = adapter
									.getCount(); i >= 0; i--) {
								if (adapter.modes
										.get(i).checked) {

									// Apps are cleared while index i still names the entry, before
									// the removal shifts later indexes.
									for(int n=0;n<MainActivity.apps.size();n++){

										if(MainActivity.apps.get(n).mode!=null)
											if(EditModes.modes.get(i).id == MainActivity.apps.get(n).mode.id)
												MainActivity.apps.get(n).mode = null;
									}
									EditModes.modes
									.remove(i);
								}
							}

							finish();

						}
					})
					.setNegativeButton("No Thankx",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							// Do nothing
						}
					});
					modeAlert.show();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
