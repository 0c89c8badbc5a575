/*
 * Fills a grid with app cells showing the name, the icon and, when the app has a mode, that mode's
 * logo. In edit mode each cell gets a checkbox. Its changes update the entry's checked flag and
 * MainActivity's shared selectedCount, and refresh the apply buttons through
 * MainActivity.activeInstance; in this mode the last list entry is not shown. Outside edit mode,
 * cells created within one second of construction pop in with a fade and an overshooting scale,
 * then settle back.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.model.AppInfo;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {
    private Context context;
    private Boolean editMode;
    private ArrayList<AppInfo> apps;
    /**
     * When false, the pop-in animation is skipped even for the first cells.
     */
    public Boolean animate = true;
    private Long createdTime;

    public AppGridAdapter(ArrayList<AppInfo> apps, Boolean editMode, Context context, Boolean animate){
        this.context = context;
        this.editMode = editMode;
        this.apps = apps;
        this.animate = animate;
        this.createdTime = System.currentTimeMillis();
    }

    public int getCount() {
        // Edit mode hides the final entry: with 10 apps, only indexes 0 to 8 become cells.
        if(editMode){
            return apps.size()-1;
        }else{
	        return apps.size();
        }
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Final because the touch and animation listeners below still act on this row after
        // getView returns.
        final View rowView = inflater.inflate(R.layout.list_item_grid,  null);
        TextView titleTextView = (TextView) rowView.findViewById(R.id.title);
        titleTextView.setTypeface(MainActivity.titleFont);
        titleTextView.setTextColor(Color.BLACK);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);

        // The checkbox is set from the stored checked flag before its listener is attached.
        if(editMode){
            CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
	        checkBox.setVisibility(View.VISIBLE);
	        checkBox.setChecked(apps.get(position).checked);
	        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	            public void onCheckedChanged(CompoundButton visibilityBtn, boolean isChecked) {
		            // selectedCount moves by one per change, so it matches the flags only while
		            // every toggle goes through this listener.
		            apps.get(position).checked = isChecked;

		            if(isChecked) {
		                MainActivity.selectedCount++;
		            }else{

			            MainActivity.selectedCount--;
		            }

		            // activeInstance must be set whenever a box can be toggled, since it is
		            // dereferenced here.
		            MainActivity.activeInstance.updateApplyButtons();
	            }
	        });

	        checkBox.setOnTouchListener(new View.OnTouchListener(){

            public boolean onTouch(View v, MotionEvent event) {

                // Down, up and cancel all paint the cell the same highlight colour. Every path
                // returns false, so the checkbox still handles the touch itself and toggles.
                switch (event.getAction()) {



                    case MotionEvent.ACTION_DOWN:
                        rowView.setBackgroundColor(Color.parseColor("#92d5e8"));
                        break;

	                case MotionEvent.ACTION_UP:
		                rowView.setBackgroundColor(Color.parseColor("#92d5e8"));
		                break;

	                case MotionEvent.ACTION_CANCEL: {
		                rowView.setBackgroundColor(Color.parseColor("#92d5e8"));
		                break;
	                }


                    default:
                        return false;
                }
                return false;

            }

        });
        }else{
	        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
	        // Outside edit mode the box gets no listener, so the entry's checked flag is left as
	        // it is.
	        checkBox.setVisibility(View.INVISIBLE);
        }

	    // Apps without a mode keep whatever the layout shows in mode_icon.
	    if(apps.get(position).mode!=null) {
		    ImageView modeIcon = (ImageView) rowView.findViewById(R.id.mode_icon);
		    modeIcon.setImageDrawable(context.getResources().getDrawable(apps.get(position).mode.logoId));
	    }


        titleTextView.setText(apps.get(position).appName);
        imageView.setImageDrawable(apps.get(position).icon);

        // Three conditions gate the pop-in: the cell is built within 1000 ms of construction,
        // animate is true, and edit mode is off.
        if(createdTime + 1000 >= System.currentTimeMillis() && animate && !editMode) {
	        Animation alphaAnimation = new AlphaAnimation(0, 1);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.05f, 0, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.05f, 1, 1.05f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            // The stagger depends on position: cell 0 runs 300 ms and cell 3 runs 420 ms, while
            // the settle step is always 200 ms.
            long duration = 300+(position * 40);
            alphaAnimation.setDuration(duration);
            scaleAnimation.setDuration(duration);
            scaleAnimation2.setDuration(200);
            scaleAnimation2.setInterpolator(new AccelerateInterpolator());


            // Passing true makes both parts share the set's decelerate interpolator; fill-after
            // holds the 1.05 end scale until the settle animation replaces it.
            AnimationSet animation = new AnimationSet(true);
	        animation.addAnimation(alphaAnimation);
            animation.addAnimation(scaleAnimation);
	        animation.setFillAfter(true);
	        animation.setInterpolator(new DecelerateInterpolator());
	        final Animation finalScaleAnimation = scaleAnimation2;
	        animation.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationStart(Animation animation) {

	            }

	            // Chaining here starts the 1.05-to-1 shrink only after the grow-and-fade ends,
	            // which produces a small overshoot.
	            public void onAnimationEnd(Animation animation) {
		            rowView.startAnimation(finalScaleAnimation);
	            }

	            public void onAnimationRepeat(Animation animation) {

	            }
	        });

	        rowView.startAnimation(animation);
        }

        return rowView;
    }
}
