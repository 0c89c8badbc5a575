/*
 * Binds a list of AppInfo entries to list rows, showing each app's name, icon and a subtitle
 * chosen by displayMode. Ticking a row's checkbox writes straight back into that entry's checked
 * flag, so the caller reads selections from the shared apps list. Rows built within one second of
 * construction slide in, and each later row takes a little longer.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.model.AppInfo;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Selects the subtitle: 0 or 2 shows the installed date, 1 shows the file size, and any other
	 * value leaves the layout's own text.
	 */
	public int displayMode = 0;
	public ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
	/**
	 * Construction time in milliseconds; getView compares against it so that only the first burst
	 * of rows is animated.
	 */
	private Long createdTime;

	public AppAdapter(Context context, ArrayList<AppInfo> apps, int displayMode) {
		this.context = context;
		this.apps = apps;
		this.displayMode = displayMode;
		createdTime = System.currentTimeMillis();
	}

	public int getCount() {
		return apps.size();
	}

	/**
	 * Returns no item for every position; rows are read from apps by index instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// A new row is inflated on every call and convertView is not reused, so each row gets a
		// fresh listener and animation.
		View rowView = inflater.inflate(R.layout.list_item, null);
		TextView subtitleTextView = (TextView) rowView.findViewById(R.id.subtitle);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.image);

		String subtitle;
		((TextView) rowView.findViewById(R.id.title)).setText(this.apps.get(position).appName);

		switch (displayMode) {
			case 0:
			case 2:
				subtitle = apps.get(position).installedDate;
				subtitleTextView.setText(subtitle);
				break;
			case 1:
				subtitle = apps.get(position).fileSize;
				subtitleTextView.setText(subtitle);
				break;
			default:
				break;
		}

		imageView.setImageDrawable(apps.get(position).icon);
		CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
		// The box is set before the listener is attached, so restoring the stored state does not
		// write back into the entry.
		checkBox.setChecked(apps.get(position).checked);
		checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton visibilityBtn, boolean isChecked) {
				apps.get(position).checked = isChecked;
			}
		});

		if (createdTime + 1000 >= System.currentTimeMillis()) {
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_left);
			// Each position adds 40 ms: row 0 takes 400 ms and row 5 takes 600 ms, which gives a
			// staggered cascade.
			long duration = 400 + (position * 40);
			animation.setDuration(duration);
			animation.setInterpolator(new AccelerateInterpolator());
			rowView.startAnimation(animation);
		}

		return rowView;
	}
}
