/*
 * Base class for the Robolectric tests. Before each test it fetches the application and the
 * "my_shared_pref" preferences, then clears the screens' static lists. The helpers register fake
 * launchable packages with the shadow package manager and build the JSON stored under "apps".
 * Other helpers start activities and follow their next started intent, advance the paused main
 * looper, and click or read views, so each test reads as the steps a user takes.
 */
package com.game.booster.play.speed.games.faster.pro.youpal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.shortcut.GameBoosterShortcut;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared setup: a fresh process's state, installed games, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected SharedPreferences prefs;

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
        // The static lists outlive an activity within one JVM, so each test resets them before it
        // starts.
        newProcess();
    }

    /** A new process starts with the screens' static lists empty. */
    protected static void newProcess() {
        // With the lists empty, the next MainActivity has to rebuild its games and modes from the
        // preferences. This is how the tests check that data really persisted.
        GameBoosterShortcut.appList.clear();
        GameBoosterShortcut.modeList.clear();
        GameBoosterShortcut.selectedIndex = 0;
    }

    /** Installs a launchable app whose APK has the given size in bytes. */
    protected void install(String packageName, String label, long installed, long updated, int apkBytes)
            throws IOException, PackageManager.NameNotFoundException {
        // The file holds apkBytes zero bytes, so its length, and the size text built from it, is
        // exact; 10 bytes shows as "10 B".
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkBytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installed;
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns this nonLocalizedLabel, which becomes the app's name in the add list.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).installPackage(info);
        // The colour comes from the label length and only gives each app a non-null icon.
        shadowOf(pm).setApplicationIcon(packageName, new ColorDrawable(label.length()));
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        // The activity and its MAIN/LAUNCHER filter together make queryIntentActivities in
        // ShortcutAddApps return this package.
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
    }

    /** One saved game in the form that the app stores, with the mode id or -1 for none. */
    protected static String game(String packageName, String name, int modeId) {
        // A modeId of 7, for example, links the game to the mode with id 7. The times and text
        // fields are fixed placeholders.
        return "{\"package_name\":\"" + packageName + "\",\"appname\":\"" + name + "\",\"updated\":1,"
                + "\"added\":1,\"file_size\":\"1 kB\",\"installed_date\":\"Jan 1, 2026\",\"mode_id\":" + modeId + "}";
    }

    protected void saveGames(String... games) {
        // The games are wrapped as {"apps":[...]} under the "apps" key. commit() writes them
        // before the next activity reads them.
        prefs.edit().putString("apps", "{\"apps\":[" + String.join(",", games) + "]}").commit();
    }

    protected static MainActivity startMain() {
        // setup() drives the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Checks that the activity started the given screen, and starts it with that intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Each call takes the next queued intent, so successive calls check the screens in the
        // order they were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void idle(long millis) {
        // Runs every main-looper task whose delay falls within millis, advancing the looper clock
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        // Calls the item click listener with a null view and id 0. MainActivity's panel listener
        // still checks that the list is enabled.
        list.performItemClick(null, position, 0);
    }

    /** The row view that the list's adapter gives for a position. */
    protected static View row(AdapterView<?> list, int position) {
        // getView builds a fresh row, but clicks on its check box still go through the adapter's
        // listeners into the model.
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // The decor view covers the whole window, so any id on screen can be found.
        return text(activity.getWindow().getDecorView(), id);
    }
}
