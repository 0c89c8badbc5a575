/*
 * Collects launcher apps from the PackageManager, turns each into an AppInfo with its times,
 * install date and APK size, and sorts them. The ids, the package manager and the shared grid list
 * tie these steps together. loadApps must fill apps before the adapter is built from it in
 * onCreate. On save, checked apps move into the shared GameBoosterShortcut.appList and the shared
 * gridAdapter is told to redraw.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.BaseActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter.AppAdapter;
import com.game.booster.play.speed.games.faster.pro.youpal.model.AppInfo;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

/**
 * Lists the installed launchable apps that are not in the grid yet, ordered by the stored
 * "main_sort" (0 recently updated, 1 name, 2 recently installed). Save puts the checked ones
 * before the add tile; the grid screen saves them when it resumes.
 */
public class ShortcutAddApps extends BaseActivity {
    /**
     * Holds only the candidates from loadApps. The save button reads each one's checked flag.
     */
    public ArrayList<AppInfo> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_apps);
        ((TextView) findViewById(R.id.activity_title)).setText(getResources().getString(R.string.add_apps));

        // This is the same preference file and key the sort screen writes. With nothing stored, 0
        // (recently updated) applies, and the same value goes to the adapter.
        int sort = getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE).getInt("main_sort", 0);
        loadApps(sort);
        ListView appListView = (ListView) findViewById(R.id.app_list);
        appListView.setAdapter(new AppAdapter(this, apps, sort));

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AppInfo app : apps) {
                    if (app.checked) {
                        // The flag is cleared so the game does not arrive in the grid already
                        // checked.
                        app.checked = false;
                        // Inserting at size() - 1 keeps the add tile last and keeps the checked
                        // apps in list order. For example, [Gamma, Add] plus Alpha and Beta
                        // becomes [Gamma, Alpha, Add] and then [Gamma, Alpha, Beta, Add]. This
                        // needs appList to hold at least the add tile.
                        GameBoosterShortcut.appList.add(GameBoosterShortcut.appList.size() - 1, app);
                    }
                }
                GameBoosterShortcut.gridAdapter.notifyDataSetChanged();
                finish();
            }
        });
    }

    private void loadApps(final int sort) {
        PackageManager pm = getPackageManager();
        // The set is seeded with this app and every grid game, so add() returning false drops
        // those. It also drops a second launcher activity from a package already seen.
        HashSet<String> shown = new HashSet<>();
        shown.add(getPackageName());
        for (AppInfo app : GameBoosterShortcut.appList) {
            shown.add(app.packageName);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(launcher, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!shown.add(packageName)) {
                continue;
            }
            try {
                // If the package can no longer be found, the exception is swallowed and that app
                // is left out.
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                AppInfo app = new AppInfo(packageInfo.applicationInfo.loadLabel(pm).toString(),
                        pm.getApplicationIcon(packageInfo.applicationInfo));
                app.packageName = packageName;
                app.updatedTime = packageInfo.lastUpdateTime;
                app.addedTime = packageInfo.firstInstallTime;
                app.installedDate = DateFormat.getDateInstance().format(new Date(app.addedTime));
                // This is the byte length of the APK file at sourceDir in short form, so a 10-byte
                // file shows as "10 B".
                app.fileSize = Formatter.formatShortFileSize(this,
                        new File(packageInfo.applicationInfo.sourceDir).length());
                apps.add(app);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // Cases 2 and default compare b to a, so the newest comes first. Updated times 300, 200
        // and 100 give Alpha, Beta, Gamma. Case 1 ignores case, so "alpha" comes before "Zed".
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                switch (sort) {
                    case 1:
                        return a.appName.compareToIgnoreCase(b.appName);
                    case 2:
                        return b.addedTime.compareTo(a.addedTime);
                    default:
                        return b.updatedTime.compareTo(a.updatedTime);
                }
            }
        });
    }
}
