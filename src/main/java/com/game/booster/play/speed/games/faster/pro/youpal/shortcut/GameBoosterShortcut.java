/*
 * Runs a game booster screen that shows the saved games in a grid, runs a timed boost animation
 * when one is tapped, and then starts that game. onCreate reads the modes and then the games from
 * shared preferences into the static modeList and appList, binds the grid, and installs the tap
 * handler. A tap waits two seconds, then starts a fade loop, a blink and a Timer that fills the
 * number progress bar; at 90 the Timer starts a BoostTask, which sleeps and then launches the game
 * or resets the screen so another game can be tapped. onPostResume writes appList back to
 * preferences, and onDestroy stops the boost's timer and fade loop.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.shortcut;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.fonts.typeface.TypefaceHelper;
import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.BaseActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.SplashScreen;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.adapter.AppGridAdapter;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.fragment.ReviewDialogFragment;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.util.AnimatorHelper;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.util.FontCache;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.util.ResourceStrings;
import com.game.booster.play.speed.games.faster.pro.youpal.export.ModeExport;
import com.game.booster.play.speed.games.faster.pro.youpal.model.AppInfo;
import com.game.booster.play.speed.games.faster.pro.youpal.model.ModeInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameBoosterShortcut extends BaseActivity implements OnProgressBarListener, ReviewDialogFragment.ReviewListener {
    /**
     * Shared across instances of this screen and filled in onCreate; it is cleared only when saved
     * apps exist, so entries from an earlier instance can remain and must be checked before the
     * add tile is appended.
     */
    public static ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * Must be filled before appList, because parseApps resolves each game's mode_id against these
     * entries.
     */
    public static ArrayList<ModeInfo> modeList = new ArrayList<>();
    // Icon, small icon and logo of the three built-in modes
    private static final int[][] BUILT_IN_ICONS = {
            {R.drawable.icon_orange, R.drawable.small_orange, R.drawable.applymode_orange},
            {R.drawable.icon_blue, R.drawable.small_blue, R.drawable.applymode_blue},
            {R.drawable.icon_green, R.drawable.small_green, R.drawable.applymode_green}};
    /**
     * The tapped game's position, set on a grid tap; selectedApp, selectedIcon and selectedName
     * are set with it and read later by the delayed boost and by BoostTask.
     */
    public static int selectedIndex;
    public static AppInfo selectedApp;
    public static Context appContext;
    public static int adapterMode;
    public static Drawable selectedIcon;
    public static String selectedName;
    public static Typeface titleFont;
    public static Typeface numberTypeface;
    public static GridView appGrid;
    public static AppGridAdapter gridAdapter;
    public static FrameLayout coverFrame;
    public static GameBoosterShortcut instance;
    public static int currentIndex = 1;
    public static int pendingCount;
    public static int stateFlag = 1;
    public static FrameLayout boostFrame;
    public static int flashCount;
    public static int notificationCount;
    public static Boolean notificationOn = true;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public Boolean boosting = false;
    public Boolean coverShown = false;
    public Boolean launching = false;
    public ImageView iconRight;
    public ImageView spinnerIcon;
    public ImageView appIcon;
    public int coverHeight;
    public int totalExecution = 0;
    public LinearLayout applyModeLayout;
    public RelativeLayout gridLayout;
    AdRequest adRequest;
    TextView titleTop;
    TextView titleBottom;
    LinearLayout mainCover;
    TextView boostingText;
    ProgressBar progressBar;
    boolean backPressed = false;
    private InterstitialAd interstitialAd;
    private NumberProgressBar numberProgress;
    private ScheduledExecutorService progressExecutor;
    private Timer boostTimer;
    private Handler uiHandler = new Handler();
    /**
     * Maps an animation fraction to an Integer as fraction times (valueTo - valueFrom), rounded;
     * with the 0 to 100 range of createProgressAnimator, a fraction of 0.25 gives 25.
     */
    private TypeEvaluator<Integer> integerEvaluator = new TypeEvaluator<Integer>() {
        @Override
        public Integer evaluate(float fraction, Integer valueFrom, Integer valueTo) {
            return Math.round(fraction * (valueTo - valueFrom));
        }
    };
    /**
     * Pushes each integer produced by a progress animator into progressBar as the new progress.
     */
    private ValueAnimator.AnimatorUpdateListener progressListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Integer value = (Integer) animation.getAnimatedValue();
            progressBar.setProgress(value);
        }
    };
    private AdView adView;

    /**
     * Builds a new interstitial on each call and shows it as soon as it has loaded, so each gift
     * tap triggers its own load and display.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(GameBoosterShortcut.this.
                getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();

        // Set an AdListener for the interstitial ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        interstitialAd.loadAd(adRequest);
    }

    // Repeatedly fades the boosting text in and out.
    private void startProgressLoop() {
        // Each call creates a new executor, and a new one is created for every boost that starts;
        // it is shut down when the boost fails or the screen is destroyed.
        progressExecutor = Executors.newScheduledThreadPool(2);
        progressExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fadeBoostingText();
                    }
                });
            }
        }, 0, 500, TimeUnit.MILLISECONDS);

    }

    /**
     * One cycle is a 250 ms fade in followed by a 250 ms fade out, 500 ms in all, which matches
     * the 500 ms delay of startProgressLoop. Each scheduled run only posts this method, so a new
     * cycle can start before the last one has finished.
     */
    private void fadeBoostingText() {
        List<Animator> animators = new ArrayList<>();

        ObjectAnimator increase = ObjectAnimator.ofFloat(boostingText, "alpha",
                0, 1).setDuration(250);
        ObjectAnimator decrease = ObjectAnimator.ofFloat(boostingText, "alpha",
                1, 0).setDuration(250);

        animators.add(increase);
        animators.add(decrease);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }

    /**
     * Animates integers from 0 to 100 over 2000 ms at linear speed; integerEvaluator produces each
     * value, and progressListener writes it into progressBar.
     */
    private Animator createProgressAnimator() {
        ValueAnimator progressAnimator = new ValueAnimator();

        progressAnimator.setObjectValues(0, 100);
        progressAnimator.setEvaluator(integerEvaluator);
        progressAnimator.addUpdateListener(progressListener);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(2000);

        return progressAnimator;
    }

    /**
     * Starts the rotate_circle view animation on the spinner; the delayed boost step and onDestroy
     * clear it again.
     */
    private void startSpinner() {
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_circle);
        spinnerIcon.setAnimation(rotation);
        spinnerIcon.startAnimation(rotation);
    }

    /**
     * More than one grid entry means at least one game besides the trailing add tile, so the
     * titles prompt to boost; with only the add tile, or with no adapter yet, they prompt to add a
     * game.
     */
    private void updateTitles() {
        if (gridAdapter != null && gridAdapter.getCount() > 1) {
            titleTop.setText(ResourceStrings.resolveString(this, R.string.gameboost_top_boost));
            titleBottom.setText(ResourceStrings.resolveString(this, R.string.gameboost_top_ready));
        } else {
            titleTop.setText(ResourceStrings.resolveString(this, R.string.gameboost_top_add));
            titleBottom.setText(ResourceStrings.resolveString(this, R.string.gameboost_top_game));
        }
    }

    /**
     * Applies the Roboto typeface held by FontCache to both title lines.
     */
    private void tintTitles() {
        TypefaceHelper.typeface(titleTop, FontCache.getInstance(this).getRobotoFonts());
        TypefaceHelper.typeface(titleBottom, FontCache.getInstance(this).getRobotoFonts());
    }

    /**
     * Builds AppInfo objects from the "apps" array of the stored JSON and keeps only games whose
     * package is still installed. A JSONException anywhere stops the loop and returns the games
     * read so far, and an app whose icon cannot be loaded is kept without one.
     */
    public ArrayList<AppInfo> parseApps(String appsJson) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(appsJson);
            JSONArray appsIndex = obj.getJSONArray("apps");
            for (int i = 0; i < appsIndex.length(); i++) {
                JSONObject item = appsIndex.getJSONObject(i);
                AppInfo appInfo = new AppInfo();
                appInfo.packageName = item.getString("package_name");
                if (isPackageInstalled(appInfo.packageName)) {
                    appInfo.appName = item.getString("appname");
                    appInfo.updatedTime = item.getLong("updated");
                    appInfo.addedTime = item.getLong("added");
                    appInfo.fileSize = item.getString("file_size");
                    appInfo.installedDate = item.getString("installed_date");

                    // A mode_id of -1 leaves the game without a mode. The search stops one entry
                    // short of the end of modeList, the place that parseModes fills with the add
                    // entry.
                    int mode_id = item.getInt("mode_id");
                    if (mode_id != -1) {
                        for (int j = 0; j < modeList.size() - 1; j++) {
                            if (mode_id == modeList.get(j).id) {
                                appInfo.mode = modeList.get(j);
                                break;
                            }
                        }
                    }
                    try {
                        appInfo.icon = getPackageManager().getApplicationIcon(appInfo.packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    apps.add(appInfo);
                }
            }
        } catch (JSONException e) {
        }
        return apps;
    }

    /**
     * Reads the modes in the form ModeExport.modesToJson writes; with none stored, the three
     * built-in modes and the add entry. Descriptions are not stored, so they are set here.
     */
    public ArrayList<ModeInfo> parseModes(String modesJson) {
        // On a JSON error the list holds the modes read before the failing entry, and descriptions
        // are still set for them below.
        ArrayList<ModeInfo> modes = new ArrayList<>();
        if (modesJson == null) {
            // The three built-in modes get ids 0, 1 and 2 from the loop index and the icon triple
            // in the same row of BUILT_IN_ICONS, so names, icons and ids share one order.
            String[] names = getResources().getStringArray(R.array.builtin_mode_names);
            for (int i = 0; i < BUILT_IN_ICONS.length; i++) {
                ModeInfo mode = new ModeInfo(names[i], null, i);
                mode.iconId = BUILT_IN_ICONS[i][0];
                mode.smallIconId = BUILT_IN_ICONS[i][1];
                mode.logoId = BUILT_IN_ICONS[i][2];
                mode.mobileData = mode.bluetooth = mode.screenRotation = mode.autoSync = true;
                modes.add(mode);
            }
            // The add entry gets id -1, the value parseApps treats as having no mode, and it is
            // appended last.
            ModeInfo addEntry = new ModeInfo(getResources().getString(R.string.add_modes), null, -1);
            addEntry.iconId = R.drawable.ic_add;
            modes.add(addEntry);
        } else {
            try {
                JSONArray modesIndex = new JSONObject(modesJson).getJSONArray("modes");
                for (int i = 0; i < modesIndex.length(); i++) {
                    JSONObject item = modesIndex.getJSONObject(i);
                    ModeInfo mode = new ModeInfo();
                    mode.name = item.optString("name", null);
                    mode.id = item.getInt("id");
                    mode.logoId = item.getInt("logo_id");
                    mode.iconId = item.getInt("icon_id");
                    mode.smallIconId = item.getInt("small_icon_id");
                    mode.custom = item.optBoolean("custom");
                    mode.mobileData = item.optBoolean("mobiledata");
                    mode.bluetooth = item.optBoolean("bluetooth");
                    mode.autoBrightness = item.getInt("autobrightness");
                    mode.screenRotation = item.optBoolean("screenrotation");
                    mode.autoSync = item.optBoolean("autosync");
                    mode.sound = item.getInt("sound");
                    modes.add(mode);
                }
            } catch (JSONException e) {
            }
        }
        // The last entry gets the add description, earlier entries take builtin_mode_descs by
        // position, and entries past that array get the custom description. For example, with five
        // modes and three descriptions, entries 0 to 2 get the built-in texts, entry 3 gets the
        // custom text and entry 4 gets the add text.
        String[] descriptions = getResources().getStringArray(R.array.builtin_mode_descs);
        for (int i = 0; i < modes.size(); i++) {
            modes.get(i).description = i == modes.size() - 1 ? getResources().getString(R.string.add_mode_desc)
                    : i < descriptions.length ? descriptions[i] : getResources().getString(R.string.custom_mode_desc);
        }
        return modes;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception is the only case that returns false.
     */
    public Boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


    /**
     * Posts a notification that opens SplashScreen when tapped; because it always uses id 1, a new
     * notification replaces the one already shown.
     */
    public void showNotification() {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        //build notification
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.notification_message))
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, SplashScreen.class)
                        , 1)).build();

        //display the notification
        int notificationId = 1;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Returns the cover to its height from onCreate, shows the app icon, and removes the
     * apply-mode panel; it does nothing while coverShown is false.
     */
    public void hideApplyMode() {
        if (coverShown) {
            coverShown = false;

            appIcon.setVisibility(View.VISIBLE);
            coverFrame.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, coverHeight));
            applyModeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A second back press within 2000 ms of the first leaves the screen. While the apply-mode
     * cover is shown, back closes the cover instead: it rebuilds the grid adapter in mode 0 and
     * slides the panel out to the right.
     */
    @Override
    public void onBackPressed() {

        if (backPressed)
            super.onBackPressed();
        else if (coverShown) {
            hideApplyMode();
            adapterMode = 0;
            gridAdapter = new AppGridAdapter(appList, false, this, false);
            appGrid.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();

            appIcon.setVisibility(View.VISIBLE);
            coverFrame.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, coverHeight));
            Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_to_right);
            slideAnimation.setDuration(300);
            slideAnimation.setInterpolator(new AccelerateInterpolator());
            applyModeLayout.startAnimation(slideAnimation);
            applyModeLayout.setVisibility(View.GONE);
        } else {
            backPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_booster_shortcut);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Gets the ad view defined in the layout.
        adView = (AdView) findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        // Start loading the ad.
        adView.loadAd(adRequest);
        // The review dialog is offered only on a fresh start and not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            ReviewDialogFragment reviewDialog = ReviewDialogFragment.newInstanceWithDefaultFrequency(getString(R.string.app_name));
            reviewDialog.setTarget(this);
            reviewDialog.showIfNeeded(this, getSupportFragmentManager(), "");
        }
        mainCover = (LinearLayout) findViewById(R.id.main_cover);

        spinnerIcon = (ImageView) findViewById(R.id.iv2);
        iconRight = (ImageView) findViewById(R.id.iv3);
        titleTop = (TextView) findViewById(R.id.game_boost_center_title1);
        titleBottom = (TextView) findViewById(R.id.game_boost_center_title2);
        boostingText = (TextView) findViewById(R.id.game_boost_boosting_text);

        startSpinner();
        tintTitles();


        numberProgress = (NumberProgressBar) findViewById(R.id.game_boost_progressbar);
        numberProgress.setOnProgressBarListener(this);

        prefs = getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Counts launches. The stored count defaults to 1, and each launch saves the read value
        // plus one, so the first launch saves 2.
        totalExecution = prefs.getInt("total_execution", 1);
        prefsEditor.putInt("total_execution", totalExecution + 1).commit();

        titleFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "alieron_regular.otf");
        numberTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "octopus_rounded_300.otf");

        TextView activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText(getResources().getString(R.string.app_name));

        appContext = this;
        instance = this;

        // Modes come first: parseApps looks each game's mode up in modeList.
        modeList.clear();
        modeList.addAll(parseModes(prefs.getString("modes", null)));

        // The sentinel value marks that no apps were ever saved; appList is then left as it is,
        // possibly holding entries from an earlier instance.
        String appsJson = prefs.getString("apps", "appsnotfound");
        if (!appsJson.equals("appsnotfound")) {
            appList.clear();
            appList.addAll(parseApps(appsJson));
        }
        // The grid always ends with the add tile, which opens ShortcutAddApps.
        String addApps = getResources().getString(R.string.add_apps);
        // Appends the add tile only when the list does not already end with it, which stops a
        // second tile being added when static entries survive from an earlier instance.
        if (appList.isEmpty() || !addApps.equals(appList.get(appList.size() - 1).appName)) {
            appList.add(new AppInfo(addApps, getResources().getDrawable(R.drawable.ic_add)));
        }
        notificationOn = prefs.getBoolean("notification_on", true);
        // The saved count defaults to 1. At 1 or less a notification is posted and the count is
        // reset to 4, and it is then decreased and saved. Tracing it: launch one posts and saves
        // 3, launch two saves 2, launch three saves 1, and launch four posts again, so a
        // notification appears every third launch.
        if (notificationOn) {
            notificationCount = prefs.getInt("notification_count", 1);
            if (notificationCount <= 1) {
                showNotification();
                notificationCount = 4;
            }
            notificationCount--;
            prefsEditor.putInt("notification_count", notificationCount).commit();
        }

        coverFrame = (FrameLayout) findViewById(R.id.cover_fl);
        boostFrame = (FrameLayout) findViewById(R.id.boost_fl);

        gridLayout = (RelativeLayout) findViewById(R.id.RelativeGrid);
        appGrid = (GridView) findViewById(R.id.GridView);
        // Records the cover height from the layout so that hideApplyMode and onBackPressed can
        // restore it later.
        coverHeight = coverFrame.getLayoutParams().height;

        ImageView btnGift = (ImageView) findViewById(R.id.btn_gift);
        btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setupInterstitialAd();
            }
        });

        ImageView btnHome = (ImageView) findViewById(R.id.btn_home);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameBoosterShortcut.this, SplashScreen.class);
                startActivity(intent);
            }
        });

        appIcon = (ImageView) findViewById(R.id.iv1);
        applyModeLayout = (LinearLayout) findViewById(R.id.ApplyMode);

        // The grid ends up bound to the second adapter, built with false as its second argument;
        // adapterMode 0 goes with that adapter, as it does in onBackPressed.
        gridAdapter = new AppGridAdapter(appList, true, this, false);
        appGrid.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        adapterMode = 0;
        gridAdapter = new AppGridAdapter(appList, false, this, false);
        appGrid.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        updateTitles();

        appIcon.setVisibility(View.VISIBLE);
        coverFrame.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, coverHeight));

        /*
         * Grid View items click handler
         */
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mainCover.setVisibility(View.VISIBLE);
                appIcon.setVisibility(View.VISIBLE);
                spinnerIcon.setVisibility(View.VISIBLE);

                if (!launching) {
                    String add_apps = getResources().getString(R.string.add_apps);
                    // The add tile is matched by its label, so a game whose name equals the
                    // add_apps string would also open ShortcutAddApps.
                    if (add_apps.equals(appList.get(position).appName)) {
                        Intent intent = new Intent(GameBoosterShortcut.this, ShortcutAddApps.class);
                        startActivity(intent);
                    } else {
                        launching = true;
                        selectedIcon = appList.get(position).icon;
                        selectedName = appList.get(position).appName;
                        selectedApp = appList.get(position);
                        selectedIndex = position;
                        selectedApp = appList.get(selectedIndex);

                        // After 2000 ms the boost view replaces the idle one: the game's name and
                        // icon are shown, the spinner is stopped and hidden, and the boosting text
                        // starts fading in a loop.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                launching = true;
                                boostingText.setVisibility(View.VISIBLE);

                                spinnerIcon.setVisibility(View.INVISIBLE);
                                boostingText.setAlpha(0.f);

                                titleTop.setText(selectedName);
                                titleBottom.setText("");

                                startProgressLoop();

                                numberProgress.setVisibility(View.VISIBLE);

                                appIcon.setImageDrawable(selectedIcon);

                                spinnerIcon.clearAnimation();
                                spinnerIcon.setAnimation(null);

                                Animation blink_effect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                                appIcon.startAnimation(blink_effect);


                                AnimatorSet finishAnimatorSet = new AnimatorSet();
                                // These animators are only built; the set below is started without them.
                                Animator[] finishAnimators = new Animator[3];
                                finishAnimators[1] = AnimatorHelper.playTogether(
                                        AnimatorHelper.fadeIn(boostingText).setDuration(200),
                                        AnimatorHelper.fadeIn(titleBottom).setDuration(200));
                                finishAnimators[2] = AnimatorHelper.playTogether(
                                        createProgressAnimator(),

                                        AnimatorHelper.animateWithInterpolator(
                                                spinnerIcon,
                                                new AccelerateDecelerateInterpolator(),
                                                AnimatorHelper.rotationHolder(0.f, 1440.f))
                                                .setDuration(1000 * 2));

                                // Starting 1000 ms after scheduling, every 100 ms, the bar grows
                                // by 5 on the UI thread. The 18th tick, about 2700 ms in, reaches
                                // exactly 90 and starts the BoostTask once. This works only while
                                // each boost starts from a progress of 0, which the failure path
                                // restores.
                                boostTimer = new Timer();
                                boostTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                numberProgress.incrementProgressBy(5);
                                                if (numberProgress.getProgress() == 90) {
                                                    BoostTask boostTask = new BoostTask(selectedApp, GameBoosterShortcut.this);
                                                    boostTask.execute(new String[0]);
                                                }
                                            }
                                        });
                                    }
                                }, 1000, 100);

                                finishAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                    }
                                });
                                finishAnimatorSet.start();


                            }
                        }, 2000);
                    }
                }
            }
        });

    }

    /**
     * Stops the spinner and ends any running boost timer and fade loop, so none of them touch the
     * views once the screen is gone. The null checks cover the case where no game was ever
     * boosted.
     */
    protected void onDestroy() {
        spinnerIcon.clearAnimation();
        spinnerIcon.setAnimation(null);
        // A boost's timer and fade loop end with the screen.
        if (boostTimer != null) {
            boostTimer.cancel();
        }
        if (progressExecutor != null) {
            progressExecutor.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Runs on every resume: it hides the spinner and right icon, closes the apply-mode cover, and
     * saves appList, add tile included, as JSON under "apps" for the next onCreate to read.
     */
    protected void onPostResume() {
        ImageView spinner = (ImageView) findViewById(R.id.iv2);
        ImageView rightIcon = (ImageView) findViewById(R.id.iv3);
        spinner.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);

        appIcon.setVisibility(View.VISIBLE);
        hideApplyMode();

        ModeExport exporter = new ModeExport();
        exporter.apps = appList;
        prefsEditor.putString("apps", exporter.appsToJson()).commit();

        super.onPostResume();
    }

    @Override
    public void onProgressChange(int current, int max) {
        if (current == max) {
            numberProgress.setProgress(100);
        }
    }

    @Override
    public void onNeverClicked() {

    }

    @Override
    public void onRateClicked() {

    }

    @Override
    public void onLaterClicked() {

    }

    /** BOOST APP **/
    public class BoostTask extends AsyncTask {
        /**
         * The game to launch, taken from selectedApp when the Timer reaches 90.
         */
        private AppInfo app;
        /**
         * The game's mode is stored here but is not read by any of the task's methods.
         */
        private ModeInfo mode;
        private Context context;

        public BoostTask(AppInfo app, Context context) {
            this.app = app;
            mode = this.app.mode;
            this.context = context;
        }

        /**
         * Runs on the background thread and sleeps four times for 400 ms, about 1.6 s in all, and
         * always returns null. An interrupt only prints the stack trace and moves on to the next
         * sleep.
         */
        protected String simulateBoost(String... params) {
            for (int i = 0; i < 4; i++) {
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after the wait. With a launch intent it finishes this screen,
         * which lets onDestroy stop the timer and fade loop, and then starts the game. With no
         * launch intent it throws NameNotFoundException so that both failure cases end in one
         * catch.
         */
        protected void launchBoostedApp(String result) {
            Toast.makeText(GameBoosterShortcut.this, "Boosted", Toast.LENGTH_LONG).show();
            try {
                Intent launchIntent = getPackageManager()
                        .getLaunchIntentForPackage(app.packageName);
                if (launchIntent != null) {
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Added to the new-task flag that the launch intent already carries.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    finish();
                    startActivity(launchIntent);

                } else
                    throw new PackageManager.NameNotFoundException();
            } catch (PackageManager.NameNotFoundException e) {
                // Nothing to launch: this boost ends here, so that another game can be tapped.
                boostTimer.cancel();
                progressExecutor.shutdown();
                numberProgress.setProgress(0);
                launching = false;
            }
            // Calls the base AsyncTask onPostExecute, which this task overrides to reach this
            // method.
            super.onPostExecute(result);
        }


        /**
         * The raw AsyncTask passes its arguments as an Object array; the cast requires a String
         * array, which is why the Timer calls execute with new String[0].
         */
        protected Object doInBackground(Object[] params) {
            return simulateBoost((String[]) params);
        }

        /**
         * Hands the null result from simulateBoost to launchBoostedApp on the UI thread.
         */
        protected void onPostExecute(Object result) {
            launchBoostedApp((String) result);
        }

        /**
         * Adds nothing beyond the base AsyncTask behaviour before the background work starts.
         */
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
}
