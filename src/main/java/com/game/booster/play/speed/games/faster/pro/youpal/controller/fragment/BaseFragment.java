/*
 * Common DialogFragment superclass for the app's dialogs; it adds no behavior of its own.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.fragment;

import android.support.v4.app.DialogFragment;

public abstract class BaseFragment extends DialogFragment {

}
