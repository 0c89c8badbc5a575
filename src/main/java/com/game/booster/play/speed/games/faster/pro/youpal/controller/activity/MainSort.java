/*
 * Lets the user choose one of three sort orders and stores the choice. The radio listener maps the
 * three buttons to the codes 0, 1 and 2 and keeps sortMode current, while the saved code picks the
 * button checked at start. Only the save button commits sortMode to the "main_sort" preference, so
 * leaving the screen any other way keeps the stored order.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainSort extends BaseActivity {
	//Sorting config activity


	public TextView sortTitle;
	public RadioButton recentButton;
	public RadioButton nameButton;
	public RadioButton installedButton;
	public int sortMode;

	public ImageButton saveButton;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_sort);
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		// The banner is loaded only when the user is not pro; otherwise adView stays null.
		if(!MainActivity.isPro){
			this.adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build(); //Call it to load an ad

			adView.loadAd(adRequest);
		}

		TextView titleView = (TextView) this.findViewById(R.id.activity_title);
		recentButton = (RadioButton)this.findViewById(R.id.recent);
		nameButton = (RadioButton)this.findViewById(R.id.name);
		installedButton = (RadioButton)this.findViewById(R.id.installed);
		sortTitle = (TextView)this.findViewById(R.id.sort_title);
		saveButton = (ImageButton) this.findViewById(R.id.btn_save);

		// The three options and the heading share the title font held by MainActivity.
		recentButton.setTypeface(MainActivity.titleFont);
		nameButton.setTypeface(MainActivity.titleFont);
		installedButton.setTypeface(MainActivity.titleFont);
		sortTitle.setTypeface(MainActivity.titleFont);

		
		
		//Animations
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
		// The same slide-in with durations of 500, 600 and 700 ms makes the three buttons arrive
		// one after another.
		animation1.setDuration(500);
		animation1.setInterpolator(new DecelerateInterpolator());
		recentButton.startAnimation(animation1);           

		Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
		animation2.setDuration(600);
		animation2.setInterpolator(new DecelerateInterpolator());
		nameButton.startAnimation(animation2);  

		Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
		animation3.setDuration(700);
		animation3.setInterpolator(new DecelerateInterpolator());
		installedButton.startAnimation(animation3);  

		
		
		//edit button  
		RadioGroup buttons = (RadioGroup)this.findViewById(R.id.radiogroup);
		// start from the saved sort so saving without a change keeps it
		this.sortMode = MainActivity.activeInstance.prefs.getInt("main_sort", this.sortMode);
		// A code outside 0 to 2 checks no button, and sortMode keeps that code until the user
		// picks one.
		switch (this.sortMode) {
		case 0:
			recentButton.setChecked(true);
			break;
		case 1:
			nameButton.setChecked(true);
			break;
		case 2:
			installedButton.setChecked(true);
			break; 
		default:
			break;
		}

		//add listener on changed
		buttons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.recent:
					sortMode = 0;
					break;
				case R.id.name:
					sortMode = 1;
					break;
				case R.id.installed:
					sortMode = 2;
					break;
				default:
					break;
				}
			}
		});

		//Apply settings
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// commit writes the preference synchronously before the screen closes.
				MainActivity.activeInstance.prefsEditor.putInt("main_sort", sortMode).commit();
				finish();
			}
		});
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
