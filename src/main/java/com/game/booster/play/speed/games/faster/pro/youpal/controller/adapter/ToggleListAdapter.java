/*
 * Builds the settings rows for AddModes and writes every change straight into AddModes.instance.
 * Rows before BRIGHTNESS_ROW are check boxes bound by position to AddModes.instance.toggles. Row
 * BRIGHTNESS_ROW is brightness and any later row is sound; each of these is a radio group whose
 * value is the index of the checked button. The constructor must run after AddModes.instance
 * exists, because it seeds toggles from the stored states.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.AddModes;

import java.util.ArrayList;

/**
 * AddModes' settings: the four on/off settings in AddModes.toggles order, then brightness and
 * sound, one of three values each. Every change is written into AddModes.instance.
 */
public class ToggleListAdapter extends BaseAdapter {
    /**
     * Positions 0 to 3 are on/off rows, 4 is brightness and any position past 4 is read as sound.
     */
    private static final int BRIGHTNESS_ROW = 4;
    private Context context;
    private ArrayList<String> labels;
    /**
     * Both values are radio child indexes. They are kept here so a row that is built again checks
     * the button last picked.
     */
    private int sound;
    private int brightness;

    public ToggleListAdapter(Context context, ArrayList<String> labels, ArrayList<Boolean> states, int sound, int brightness) {
        this.context = context;
        this.labels = labels;
        this.sound = sound;
        this.brightness = brightness;
        // The stored states go into toggles first, so an edited mode saved untouched keeps them.
        for (int i = 0; i < states.size(); i++) {
            // toggles must be at least states.size() long, or this throws.
            AddModes.instance.toggles[i] = states.get(i);
        }
    }

    public int getCount() {
        return labels.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A new row is inflated on every call and convertView is never reused, so no listener from
        // an older row stays attached to a recycled view.
        View rowView = inflater.inflate(R.layout.toggle_list_item, null);
        ((TextView) rowView.findViewById(R.id.title)).setText(labels.get(position));
        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
        RadioGroup choices = (RadioGroup) rowView.findViewById(R.id.choices);

        if (position < BRIGHTNESS_ROW) {
            choices.setVisibility(View.GONE);
            // The saved state is set before the listener is attached, so filling in the row does
            // not write back into toggles.
            checkBox.setChecked(AddModes.instance.toggles[position]);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    AddModes.instance.toggles[position] = isChecked;
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
            // The loop labels one RadioButton per array entry, so the group needs at least as many
            // buttons as the array has values.
            String[] values = context.getResources().getStringArray(
                    position == BRIGHTNESS_ROW ? R.array.brightness_levels : R.array.sound_levels);
            for (int i = 0; i < values.length; i++) {
                ((RadioButton) choices.getChildAt(i)).setText(values[i]);
            }
            // The value picks the button by child index; for example, brightness 2 checks the
            // third button. This runs before the listener is attached, so showing the value does
            // not call it.
            choices.check(choices.getChildAt(position == BRIGHTNESS_ROW ? brightness : sound).getId());
            choices.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The checked id is turned back into a child index, so tapping the third
                    // button gives 2. The value is stored both here, for rebuilt rows, and in
                    // AddModes.instance.
                    int value = group.indexOfChild(group.findViewById(checkedId));
                    if (position == BRIGHTNESS_ROW) {
                        brightness = value;
                        AddModes.instance.brightness = value;
                    } else {
                        sound = value;
                        AddModes.instance.sound = value;
                    }
                }
            });
        }
        return rowView;
    }
}
