/*
 * Shows modes as rows with a name, a description and an icon, all in MainActivity's title font. In
 * edit mode the last mode is dropped, and rows from index 3 on get a checkbox that writes into
 * that mode's checked flag; the first three rows never get one. Rows built within one second of
 * construction slide in with a staggered delay.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;

import java.util.ArrayList;

public class ModeListAdapter extends BaseAdapter {
    private Context context;
    private Boolean editMode;
    public ArrayList<ModeInfo> modes = new ArrayList<ModeInfo>();
    /**
     * Construction time in milliseconds, compared in getView so that only rows built right after
     * the adapter appears are animated.
     */
    private Long createdTime;

    public ModeListAdapter(Context context,ArrayList<ModeInfo> modes, Boolean editMode){
        this.context = context;
        this.modes = modes;
        this.editMode = editMode;
        createdTime = System.currentTimeMillis();
    }

    public int getCount() {
        // With 6 modes, edit mode shows indexes 0 to 4 and normal mode shows 0 to 5.
        if(editMode){
            return modes.size()-1;
        }else{
            return modes.size();
        }
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.list_item_mode,  null);
        TextView titleTextView = (TextView) rowView.findViewById(R.id.title);
        TextView subtitleTextView = (TextView) rowView.findViewById(R.id.subtitle);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);

        titleTextView.setTypeface(MainActivity.titleFont);
        subtitleTextView.setTypeface(MainActivity.titleFont);

        titleTextView.setText(modes.get(position).name);
        subtitleTextView.setText(modes.get(position).description);
        imageView.setImageDrawable(context.getResources().getDrawable(modes.get(position).iconId));

	    final CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);

	    // Positions 0, 1 and 2 keep the layout's checkbox state and get no listener, so their
	    // checked flags cannot be changed from this list.
	    if (position > 2 && editMode) {
		    checkBox.setVisibility(View.VISIBLE);
		    // Restored before the listener is attached, so the initial set does not write back.
		    checkBox.setChecked(modes.get(position).checked);
		    checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			    public void onCheckedChanged(CompoundButton visibilityBtn, boolean isChecked) {
				    modes.get(position).checked = isChecked;
			    }
		    });
	    }

	    if(createdTime + 1000 >= System.currentTimeMillis()) {
		    Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_left);
		    // Row 0 runs 500 ms and each later row 40 ms more; for example, row 4 runs 660 ms.
		    long duration = 500+(position * 40);
		    animation.setDuration(duration);
		    animation.setInterpolator(new DecelerateInterpolator());
		    rowView.startAnimation(animation);
	    }
        return rowView;
    }
}
