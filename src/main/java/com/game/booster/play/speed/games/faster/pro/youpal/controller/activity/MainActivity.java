package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter.AppGridAdapter;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter.ModeIconAdapter;
import com.game.booster.play.speed.games.faster.pro.youpal.export.ModeExport;
import com.game.booster.play.speed.games.faster.pro.youpal.model.AppInfo;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;
import com.game.booster.play.speed.games.faster.pro.youpal.shortcut.GameBoosterShortcut;

import java.util.ArrayList;

/**
 * The main screen: the shortcut screen's grid, boost and add tile, plus the Modes, Sort, Settings
 * and Select controls that only this screen shows. apps and modes are the shortcut screen's lists.
 */
public class MainActivity extends GameBoosterShortcut {
    public static Boolean isPro = false;
    public static MainActivity activeInstance;
    public static ArrayList<AppInfo> apps = appList;
    public static ArrayList<ModeInfo> modes = modeList;
    public static int selectedCount;
    private ListView applyModeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;

        showControl(R.id.btn_modes, EditModes.class);
        showControl(R.id.btn_sort, MainSort.class);
        showControl(R.id.btn_settings, Settings.class);
        View selectButton = findViewById(R.id.btn_select);
        selectButton.setVisibility(View.VISIBLE);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelection();
            }
        });

        applyModeList = (ListView) findViewById(R.id.apply_mode_list);
        applyModeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.isEnabled()) {
                    applyMode(modeList.get(position));
                }
            }
        });
    }

    private void showControl(int controlId, final Class<?> screen) {
        View control = findViewById(controlId);
        control.setVisibility(View.VISIBLE);
        control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /** Shows check boxes on the games and opens the apply panel, the reverse of hideApplyMode. */
    private void startSelection() {
        for (AppInfo app : appList) {
            app.checked = false;
        }
        selectedCount = 0;
        adapterMode = 1;
        gridAdapter = new AppGridAdapter(appList, true, this, false);
        appGrid.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();

        coverShown = true;
        appIcon.setVisibility(View.INVISIBLE);
        coverFrame.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 0));
        applyModeList.setAdapter(new ModeIconAdapter(this, modeList));
        applyModeLayout.setVisibility(View.VISIBLE);
        applyModeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_left));
        updateApplyButtons();
    }

    /** The panel's modes can be picked only while a game is checked. */
    public void updateApplyButtons() {
        applyModeList.setEnabled(selectedCount > 0);
        applyModeList.setAlpha(selectedCount > 0 ? 1f : 0.4f);
    }

    /** Gives every checked game the mode, saves the games and leaves selection as BACK does. */
    private void applyMode(ModeInfo mode) {
        for (AppInfo app : appList) {
            if (app.checked) {
                app.mode = mode;
            }
        }
        ModeExport modeExport = new ModeExport();
        modeExport.apps = appList;
        prefsEditor.putString("apps", modeExport.appsToJson()).commit();
        onBackPressed();
    }

    /** The built-in modes hold ids 0 to 2, so without a stored value the highest id is 2. */
    public int getMaxModeId() {
        return prefs.getInt("max_mode_id", 2);
    }

    public void setMaxModeId(int maxModeId) {
        prefsEditor.putInt("max_mode_id", maxModeId).commit();
    }
}
