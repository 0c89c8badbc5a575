/*
 * Lists modes as compact rows, each showing the mode's name in MainActivity's title font and its
 * small icon. A fresh row is built for every position.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;

import java.util.ArrayList;

public class ModeIconAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller; getView reads it by index and never changes it.
     */
    public ArrayList<ModeInfo> modes = new ArrayList<ModeInfo>();

    public ModeIconAdapter(Context context, ArrayList<ModeInfo> modes){
        this.context = context;
        this.modes = modes;
    }

    /**
     * The last mode is never listed: with 5 modes, only positions 0 to 3 are shown.
     */
    public int getCount() {
        return (modes.size()-1);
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
        View rowView = inflater.inflate(R.layout.apply_mode_list_item,  null);
        TextView titleTextView = (TextView) rowView.findViewById(R.id.title);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);

        titleTextView.setTypeface(MainActivity.titleFont);

        titleTextView.setText(modes.get(position).name);
        // smallIconId must be a valid drawable resource id, otherwise getDrawable throws
        // Resources.NotFoundException.
        imageView.setImageDrawable(context.getResources().getDrawable(modes.get(position).smallIconId));


        return rowView;
    }
}
