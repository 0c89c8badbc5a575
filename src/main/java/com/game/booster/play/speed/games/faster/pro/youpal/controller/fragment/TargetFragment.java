/*
 * Base DialogFragment that holds a listener of the generic type and records what kind of object it
 * is in the arguments. After recreation, onAttach uses that record to recover an activity or
 * target-fragment listener; any other kind is lost and the listener stays null. Arguments must be
 * set before setTarget or attach, because both call getArguments() with no null check.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class TargetFragment<Interface> extends BaseFragment {

    private static final String KEY_LISTENER_TYPE = "listenerType";

    private enum ListenerType {
        ACTIVITY,
        FRAGMENT,
        OTHER
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ListenerType type = (ListenerType) getArguments().getSerializable(KEY_LISTENER_TYPE);
        if (type == null) {
            return;
        }

        switch (type) {
            case ACTIVITY:
                // Because of erasure this cast is unchecked. An activity that does not implement
                // the interface only fails when one of its listener methods is called through
                // getTarget().
                target = (Interface) activity;
                break;
            case FRAGMENT:
                target = (Interface) getTargetFragment();
                break;
            case OTHER:
                break;
        }
    }

    private Interface target;

    /**
     * Only a fragment target is passed to setTargetFragment. Every other kind clears it with null.
     */
    public void setTarget(Interface target) {
        this.target = target;

        ListenerType type = null;

        if (target == null) {
            type = null;
            setTargetFragment(null, 0);
        } else if (target instanceof Activity) {
            type = ListenerType.ACTIVITY;
            setTargetFragment(null, 0);
        } else if (target instanceof Fragment) {
            type = ListenerType.FRAGMENT;
            setTargetFragment((Fragment) target, 0);
        } else {
            type = ListenerType.OTHER;
            setTargetFragment(null, 0);
        }

        Bundle arguments = getArguments();
        arguments.putSerializable(KEY_LISTENER_TYPE, type);
        setArguments(arguments);
    }

    public Interface getTarget() {
        return target;
    }
}
