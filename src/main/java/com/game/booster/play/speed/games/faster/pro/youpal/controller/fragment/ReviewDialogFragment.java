/*
 * Shows a review prompt every few launches. showIfNeeded decides from a launch counter and an
 * allow flag kept in ReviewPrefs, then increments the counter whether or not the dialog appears.
 * The dialog offers rate, never and later. Rate and never turn the allow flag off for good, and
 * rate also opens the store. Each button first notifies the ReviewListener target held by
 * TargetFragment. The app name and frequency are carried in the arguments and saved state, so a
 * recreated dialog keeps them.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.game.booster.play.speed.games.faster.pro.youpal.R;
import com.game.booster.play.speed.games.faster.pro.youpal.market.MarketLinks;
import com.game.booster.play.speed.games.faster.pro.youpal.prefs.ReviewPrefs;

/**
 * Class represents review dialog fragment.
 *
 */
public class ReviewDialogFragment extends TargetFragment<ReviewDialogFragment.ReviewListener> {

	private static final String KEY_APP_NAME = "key_app_name";
	private static final String KEY_FREQUENCY = "key_frequency";

	/**
	 * Used by newInstanceWithDefaultFrequency, which makes the prompt fall on every fourth launch.
	 */
	private static final int DEFAULT_FREQUENCY = 4;

	private String appName;

	private int frequency;

	public static ReviewDialogFragment newInstanceWithDefaultFrequency(String appName) {
		return newInstance(appName, DEFAULT_FREQUENCY);
	}

	/**
	 * The fields are set directly as well as in the arguments because showIfNeeded reads frequency
	 * before the fragment is shown. Frequency must be nonzero, since shouldShowReview takes the
	 * launch count modulo it.
	 */
	public static ReviewDialogFragment newInstance(String appName, int frequency) {
		ReviewDialogFragment fragment = new ReviewDialogFragment();
		fragment.appName = appName;
		fragment.frequency = frequency;

		Bundle extras = new Bundle();
		extras.putString(KEY_APP_NAME, appName);
		extras.putInt(KEY_FREQUENCY, frequency);
		fragment.setArguments(extras);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// On first creation, the arguments from newInstance supply both values. After recreation,
		// the bundle written in onSaveInstanceState supplies them.
		if (savedInstanceState == null) {
			appName = getArguments().getString(KEY_APP_NAME);
			savedInstanceState = getArguments();
		} else {
			appName = savedInstanceState.getString(KEY_APP_NAME);
		}
		frequency = savedInstanceState.getInt(KEY_FREQUENCY);

		Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_review);
		// Back and outside touches cannot cancel the dialog, so only the three buttons close it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		((AppCompatTextView) dialog.findViewById(R.id.text_title))
				.setText(getString(R.string.review_title, appName));
		((AppCompatButton) dialog.findViewById(R.id.button_never))
				.setOnClickListener(new NeverClickListener());
		((AppCompatButton) dialog.findViewById(R.id.button_review))
				.setOnClickListener(new RateClickListener());
		((AppCompatButton) dialog.findViewById(R.id.button_later))
				.setOnClickListener(new LaterClickListener());

		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(KEY_APP_NAME, appName);
		outState.putInt(KEY_FREQUENCY, frequency);
	}

	class RateClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (getTarget() != null) {
				getTarget().onRateClicked();
			}

			dismiss();
			// Clearing the flag makes shouldShowReview return false on every later launch.
			setReviewAllowed(getActivity(), false);
			openStore(getActivity());
		}
	}

	class NeverClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (getTarget() != null) {
				getTarget().onNeverClicked();
			}

			dismiss();
			setReviewAllowed(getActivity(), false);
		}
	}

	class LaterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (getTarget() != null) {
				getTarget().onLaterClicked();
			}

			// The allow flag and the counter are left unchanged, so the prompt returns after
			// another frequency launches.
			dismiss();
		}
	}

	private boolean shouldShowReview(Context context) {
		SharedPreferences prefs = ReviewPrefs.getPrefs(context);
		// Adds one to the stored count to judge the launch now in progress; incrementLaunchCount
		// stores that new count afterwards. Example with frequency 4: a stored 7 becomes 8, and 8
		// % 4 == 0, so the dialog shows if it is still allowed.
		int launchCount = ReviewPrefs.getLaunchCount(prefs) + 1;
		boolean isAllowed = ReviewPrefs.isAllowReviewDialog(prefs);
		return ((launchCount % frequency) == 0) && isAllowed;
	}

	private void incrementLaunchCount(Context context) {
		SharedPreferences prefs = ReviewPrefs.getPrefs(context);
		int launchCount = ReviewPrefs.getLaunchCount(prefs);
		launchCount += 1;

		SharedPreferences.Editor editor = prefs.edit();
		ReviewPrefs.setLaunchCount(editor, launchCount);
		editor.apply();
	}

	/**
	 * If the market URL cannot be built, or no app can open it, the exception is only logged and
	 * no store page opens.
	 */
	private void openStore(Context context) {
		Intent marketIntent = null;
		try {
			marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLinks.getMarketUrl(context)));
			startActivity(marketIntent);
		} catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public ReviewDialogFragment() {
	}

	public void setReviewAllowed(Context context, boolean isAllowed) {
		SharedPreferences prefs = ReviewPrefs.getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		ReviewPrefs.setAllowReviewDialog(editor, isAllowed);
		editor.apply();
	}

	public boolean showIfNeeded(Context context, FragmentManager fragmentManager,
										  String className) {
		boolean shouldShowReview = shouldShowReview(context);
		if (shouldShowReview) {
			super.show(fragmentManager, className);
		}
		// This runs whether or not the dialog was shown, so every call counts as one launch.
		incrementLaunchCount(context);
		return shouldShowReview;
	}

	public interface ReviewListener {

		void onRateClicked();

		void onNeverClicked();

		void onLaterClicked();
	}
}
