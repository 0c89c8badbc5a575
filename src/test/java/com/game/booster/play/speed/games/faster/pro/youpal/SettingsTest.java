/*
 * Robolectric tests for Settings and for behaviour tied to repeated starts of MainActivity: the
 * launch notification, the review dialog and the home-screen shortcut. Preferences carry from one
 * startMain call to the next within a test, so stored counters such as launch_count decide which
 * start shows what. Tests seed or read these counters through prefs and ReviewPrefs. Started
 * activities, posted notifications and sent broadcasts are read back from Robolectric shadows. The
 * last tests drive GameBoosterShortcut on its own and run ReviewDialog's background work by hand.
 */
package com.game.booster.play.speed.games.faster.pro.youpal;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.MainActivity;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.Settings;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.activity.SplashScreen;
import com.game.booster.play.speed.games.faster.pro.youpal.controller.fragment.ReviewDialogFragment;
import com.game.booster.play.speed.games.faster.pro.youpal.prefs.ReviewPrefs;
import com.game.booster.play.speed.games.faster.pro.youpal.rating.ReviewDialog;
import com.game.booster.play.speed.games.faster.pro.youpal.shortcut.GameBoosterShortcut;
import com.game.booster.play.speed.games.faster.pro.youpal.shortcut.ShortcutAddApps;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    /**
     * The store page that both the Review button and the review dialog's rate button must open.
     */
    private static final String STORE = "market://details?id=com.game.booster.play.speed.games.faster.pro.youpal";

    private static Settings openSettings() {
        MainActivity main = startMain();
        click(main, R.id.btn_settings);
        return follow(main, Settings.class);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<Notification> notifications() {
        return shadowOf(notificationManager()).getAllNotifications();
    }

    /**
     * Checks the chooser action before unwrapping, so a direct start fails on the action rather
     * than with a null extra.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void feedbackShareAndReviewOpenTheirPages() {
        Settings settings = openSettings();
        click(settings, R.id.Feedback);
        // The feedback mail is a mailto intent wrapped in a chooser, with the address as its
        // data's scheme-specific part.
        Intent email = chosen(shadowOf(settings).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("feedback@app-support.example", email.getData().getSchemeSpecificPart());
        assertEquals("mailto", email.getScheme());

        click(settings, R.id.Share);
        Intent share = chosen(shadowOf(settings).getNextStartedActivity());
        assertEquals("https://play.google.com/store/apps/details?id=com.game.booster.play.speed.games.faster.pro.youpal",
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(settings, R.id.Review);
        // The store intent is started from MainActivity.activeInstance, not from Settings, and the
        // rate_on preference turns off.
        Intent store = shadowOf(MainActivity.activeInstance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertFalse(prefs.getBoolean("rate_on", true));
    }

    @Test
    public void launchNotificationOnFirstStartThenEveryThird() {
        startMain();
        // Starts 1 and 4 post the notification and starts 2 and 3 do not. cancelAll empties the
        // shadow's record, so the later counts start from zero.
        assertEquals(1, notifications().size());
        // The notification's content PendingIntent must reopen the app at SplashScreen.
        Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());

        notificationManager().cancelAll();
        startMain();
        startMain();
        assertEquals(0, notifications().size());
        startMain();
        assertEquals(1, notifications().size());
    }

    @Test
    public void notificationSwitchIsStoredAndTheNextStartsObeyIt() {
        Settings settings = openSettings();
        SwitchButton notificationSwitch = settings.findViewById(R.id.noty_switch);
        assertTrue(notificationSwitch.isChecked());
        // Turning the switch off stores notification_on false and notification_count 3, and the
        // next Settings screen shows the switch as off.
        notificationSwitch.toggle(false);
        assertFalse(prefs.getBoolean("notification_on", true));
        assertEquals(3, prefs.getInt("notification_count", -1));
        assertFalse(((SwitchButton) openSettings().findViewById(R.id.noty_switch)).isChecked());

        notificationManager().cancelAll();
        // openSettings made starts 1 and 2, so this loop covers start 4, which would post the
        // notification if the switch were on.
        for (int start = 0; start < 3; start++) {
            startMain();
        }
        assertEquals(0, notifications().size());
    }

    @Test
    public void shortcutSwitchAsksTheLauncherToAddAndRemoveTheShortcut() {
        Settings settings = openSettings();
        SwitchButton shortcutSwitch = settings.findViewById(R.id.switch_button);
        // The switch starts off, so the two toggles add and then remove the shortcut, sending the
        // last two broadcasts in that order.
        shortcutSwitch.toggle(false);
        shortcutSwitch.toggle(false);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 2).getAction());
        Intent remove = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", remove.getAction());
        // Both requests carry the same name and the same target, an ACTION_MAIN intent for
        // GameBoosterShortcut.
        for (Intent request : sent.subList(sent.size() - 2, sent.size())) {
            assertEquals("GameBooster", request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            Intent target = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals(GameBoosterShortcut.class.getName(), target.getComponent().getClassName());
            assertEquals(Intent.ACTION_MAIN, target.getAction());
        }
    }

    /** Starts the main screen at the review dialog's turn and gives back the dialog. */
    private ReviewDialogFragment reviewOnFourthStart() {
        // With launch_count seeded to 3, the start that follows is the one where the dialog
        // appears.
        ReviewPrefs.getPrefs(app).edit().putInt("launch_count", 3).commit();
        MainActivity main = startMain();
        idle(0);
        ReviewDialogFragment review = (ReviewDialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(review.getDialog().isShowing());
        // The dialog's target is the activity that was just started.
        assertSame(main, review.getTarget());
        return review;
    }

    private static void press(ReviewDialogFragment review, int button) {
        review.getDialog().findViewById(button).performClick();
        idle(0);
    }

    private boolean reviewAllowed() {
        return ReviewPrefs.isAllowReviewDialog(ReviewPrefs.getPrefs(app));
    }

    @Test
    public void reviewLaterComesBackAtTheNextMultiple() {
        // Later closes the dialog but keeps it allowed. It first showed at start 4, so starts 5 to
        // 7 show nothing and start 8 shows it again.
        ReviewDialogFragment review = reviewOnFourthStart();
        assertEquals("Enjoying Game Booster?", text(review.getDialog().getWindow().getDecorView(), R.id.text_title));
        press(review, R.id.button_later);
        assertFalse(review.isAdded());
        assertTrue(reviewAllowed());
        for (int start = 5; start < 8; start++) {
            startMain();
            idle(0);
            assertNull(MainActivity.activeInstance.getSupportFragmentManager().findFragmentByTag(""));
        }
        startMain();
        idle(0);
        assertTrue(((ReviewDialogFragment) MainActivity.activeInstance.getSupportFragmentManager()
                .findFragmentByTag("")).getDialog().isShowing());
    }

    @Test
    public void reviewRateAndNeverStopTheDialogForGood() {
        ReviewDialogFragment review = reviewOnFourthStart();
        press(review, R.id.button_review);
        assertFalse(reviewAllowed());
        Intent store = shadowOf(MainActivity.activeInstance).getNextStartedActivity();
        assertEquals(STORE, store.getDataString());

        // Re-allows the dialog by its preference key so that Never can be tried on a new fourth
        // start, for which reviewOnFourthStart seeds launch_count again.
        ReviewPrefs.getPrefs(app).edit().putBoolean("is_allow_show_review_dialog", true).commit();
        press(reviewOnFourthStart(), R.id.button_never);
        assertFalse(reviewAllowed());
        // The rate press's store intent was already taken above, so null here means Never started
        // no activity.
        assertNull(shadowOf(MainActivity.activeInstance).getNextStartedActivity());
        // Even with the count back at the dialog's turn, no dialog appears, so the stored flag
        // blocks it, not the count.
        ReviewPrefs.getPrefs(app).edit().putInt("launch_count", 3).commit();
        startMain();
        idle(0);
        assertNull(MainActivity.activeInstance.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void shortcutScreenAloneShowsTheSavedGamesAndItsButtons() throws Exception {
        install("com.example.alpha", "Alpha", 1, 1, 10);
        // The game's mode 0 decides the tile's mode icon, and the test expects the orange
        // apply-mode drawable.
        saveGames(game("com.example.alpha", "Alpha", 0));
        GameBoosterShortcut screen = Robolectric.buildActivity(GameBoosterShortcut.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        GridView grid = screen.findViewById(R.id.GridView);
        // Two tiles: the saved game and a last tile that opens ShortcutAddApps. The select button
        // stays hidden on this screen.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Alpha", text(row(grid, 0), R.id.title));
        ImageView modeIcon = row(grid, 0).findViewById(R.id.mode_icon);
        assertEquals(R.drawable.applymode_orange, shadowOf(modeIcon.getDrawable()).getCreatedFromResId());
        assertFalse(screen.findViewById(R.id.btn_select).isShown());

        click(screen, R.id.btn_gift);
        click(screen, R.id.btn_home);
        assertEquals(SplashScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        clickItem(grid, 1);
        assertEquals(ShortcutAddApps.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewDialogChecksConnectivityOffTheMainThread() {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued in a list instead of run, so the test can see that show submits
        // exactly one task and can run it itself.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        new ReviewDialog().show(startMain());
        assertEquals(1, background.size());
        // Runs the queued task and then idles so its main-thread step runs; the test passes if
        // neither throws.
        background.get(0).run();
        idle(0);
    }
}
