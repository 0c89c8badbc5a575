/*
 * Builds the settings screen. Unless MainActivity.isPro is set, it loads a banner ad and an
 * interstitial ad. It binds four text buttons with the shared title font and runs staggered fade
 * and slide-in animations. Review, Feedback and Share clicks go through onClick, and the Review
 * path writes through MainActivity.activeInstance's editor, so that instance must exist. One
 * SwitchButton stores the notification setting in MainActivity's static fields and preferences.
 * The other broadcasts launcher requests that add or remove a shortcut to GameBoosterShortcut.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.core.MarketUtils;
import com.game.booster.play.speed.games.faster.pro.youpal.export.ModeExport;
import com.game.booster.play.speed.games.faster.pro.youpal.shortcut.GameBoosterShortcut;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.suke.widget.SwitchButton;

public class Settings extends BaseActivity implements View.OnClickListener {
    /**
     * These layouts are looked up in onCreate and given slide-in animations there.
     */
    public FrameLayout toggleLayout;
    public FrameLayout switchLayout;
    AdRequest interstitialAdRequest ;
    /**
     * This is only created for non-pro users and stays null otherwise.
     */
    InterstitialAd interstitialAd;
    SwitchButton switchButton,notificationSwitch;
    private AdView adView;
    public TextView reviewButton;
    public TextView feedbackButton ;
    public TextView shareButton;
    public TextView notificationButton;

    /**
     * For non-pro users this requests a full-screen ad and shows it as soon as it finishes
     * loading, so it appears over this screen without any user action. For pro users nothing is
     * created.
     */
    private void loadInterstitialAd() {

        if (!MainActivity.isPro) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            interstitialAdRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // show() is called from onAdLoaded because an interstitial can only be shown
                    // once it has loaded; calling it right after loadAd would find no ad ready.
                    interstitialAd.show();

                }
            });
            interstitialAd.loadAd(interstitialAdRequest);
        }
    }


    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses, and
     * the recipient is already filled in.
     */
    public void sendFeedback() {
        String to = "feedback@app-support.example";

        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",to, null));
        startActivity(Intent.createChooser(email, "Send email..."));
    }
    public void shareApp() {
        // Shares the app's store link as plain text through a chooser, so the user can pick any
        // app that accepts text/plain.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.game.booster.play.speed.games.faster.pro.youpal");
        startActivity(Intent.createChooser(i, "Share with"));
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        switch (viewId) {

            case R.id.Feedback :
                sendFeedback();
                break;
            case R.id.Review:
                // MainActivity.activeInstance is used as the context, so its static instance must
                // be set when this click happens. The package name comes from that activity, which
                // belongs to this same app.
                MarketUtils.openUrl(MainActivity.activeInstance, "market://details?id=" + MainActivity.activeInstance.getPackageName());
                // Stores false under "rate_on" through MainActivity's shared editor. commit writes
                // synchronously before the click handler returns.
                MainActivity.activeInstance.prefsEditor.putBoolean("rate_on", false).commit();
                break;
            case R.id.Share :

                shareApp();
                break;


        }
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        // Pro users skip all ad work, which leaves adView and interstitialAd null.
        if (!MainActivity.isPro) {

            // MobileAds is initialized with the app id before the banner makes its first request.
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            loadInterstitialAd();
        }

        toggleLayout = (FrameLayout) findViewById(R.id.toggle_lay);
        switchLayout = (FrameLayout) findViewById(R.id.switch_layout);
        reviewButton = (TextView) findViewById(R.id.Review);
        feedbackButton = (TextView)findViewById(R.id.Feedback);
        shareButton = (TextView)findViewById(R.id.Share);
        notificationButton = (TextView)findViewById(R.id.Notification);

        // All four labels use MainActivity's static titleFont, which must already be loaded when
        // this screen opens.
        reviewButton.setTypeface(MainActivity.titleFont);
        feedbackButton.setTypeface(MainActivity.titleFont);
        shareButton.setTypeface(MainActivity.titleFont);
        notificationButton.setTypeface(MainActivity.titleFont);

        reviewButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);

        View line1 = findViewById(R.id.line1);
        // The three line views fade from transparent to opaque over 900, 950 and 1000 ms. As a
        // result they finish one after another, 50 ms apart.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(900);
        line1.startAnimation(fadeIn);

        View line2 = findViewById(R.id.line2);
        Animation fadeIn1 = new AlphaAnimation(0, 1);
        fadeIn1.setInterpolator(new DecelerateInterpolator());
        fadeIn1.setDuration(950);
        line2.startAnimation(fadeIn1);

        View line3 = findViewById(R.id.line3);
        Animation fadeIn2 = new AlphaAnimation(0, 1);
        fadeIn2.setInterpolator(new DecelerateInterpolator());
        fadeIn2.setDuration(1000);
        line3.startAnimation(fadeIn2);


        // animation for toggle layout
        Animation toggleAnim = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
        // Every row uses slide_from_left with its own duration: 500, 600, 600, 700 and 800 ms. So
        // toggleLayout settles first, then switchLayout and reviewButton together, then feedback,
        // then share.
        toggleAnim.setDuration(500);
        toggleAnim.setInterpolator(new DecelerateInterpolator());
        toggleLayout.startAnimation(toggleAnim);


        // animation for switch layout
        Animation switchAnim = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
        switchAnim.setDuration(600);
        switchAnim.setInterpolator(new DecelerateInterpolator());
        switchLayout.startAnimation(switchAnim);


        // animation for review button
        Animation reviewAnim = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
        reviewAnim.setDuration(600);
        reviewAnim.setInterpolator(new DecelerateInterpolator());
        reviewButton.startAnimation(reviewAnim);

        // animation for feedback button
        Animation feedbackAnim = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
        feedbackAnim.setDuration(700);
        feedbackAnim.setInterpolator(new DecelerateInterpolator());
        feedbackButton.startAnimation(feedbackAnim);

        // animation for share button
        Animation shareAnim = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
        shareAnim.setDuration(800);
        shareAnim.setInterpolator(new DecelerateInterpolator());
        shareButton.startAnimation(shareAnim);


        // Set to the opposite and then toggled, so the switch starts at the stored setting. The
        // listener is attached afterwards, so these calls write no preferences.
        notificationSwitch = (SwitchButton) findViewById(R.id.noty_switch);
        // Example: if notificationOn is true, setChecked(false) followed by toggle() leaves the
        // switch checked, matching the stored value.
        notificationSwitch.setChecked(!MainActivity.notificationOn);
        notificationSwitch.isChecked();
        notificationSwitch.toggle();     //switch state
        notificationSwitch.setShadowEffect(true);
        notificationSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // The static field is updated first, so other code that reads notificationOn sees
                // the change at once. Then that value and the current notificationCount are
                // committed to preferences.
                MainActivity.notificationOn = isChecked;

                ModeExport modeExport = new ModeExport();
                modeExport.enabled = MainActivity.notificationOn;

                if (modeExport.enabled) {
                    modeExport.version = 0;
                }
                // Each put is committed on its own, so every change makes two synchronous writes.
                MainActivity.activeInstance.prefsEditor.putBoolean("notification_on", MainActivity.notificationOn).commit();
                MainActivity.activeInstance.prefsEditor.putInt("notification_count", MainActivity.notificationCount).commit();
            }
        });
        // Checked and then toggled, so the switch starts unchecked.
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        switchButton.setChecked(true);
        switchButton.isChecked();
        switchButton.toggle();     //switch state
        switchButton.setShadowEffect(true);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Unchecking broadcasts the launcher's UNINSTALL_SHORTCUT action. It uses the same
                // name "GameBooster" and the same GameBoosterShortcut ACTION_MAIN intent as the
                // install branch, because the launcher matches on these to find the shortcut.
                if(!isChecked)
                {
                    Intent shortcutIntent = new Intent(getApplicationContext(), GameBoosterShortcut.class);
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"GameBooster");
                    intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");

                    getApplicationContext().sendBroadcast(intent);
                }
                else
                {

                    Intent shortcutIntent = new Intent(getApplicationContext(), GameBoosterShortcut.class);
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "GameBooster");
                    // The icon is passed as a resource of this package (game_launcher), so the
                    // launcher loads it from the app.
                    Intent.ShortcutIconResource shortcutIconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.game_launcher);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIconResource);
                    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    // "duplicate" set to false asks the launcher not to add a second shortcut with
                    // the same name. This matters because the switch starts unchecked each time
                    // the screen opens, so turning it on again resends the install broadcast.
                    intent.putExtra("duplicate", false);

                    getApplicationContext().sendBroadcast(intent);


                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
