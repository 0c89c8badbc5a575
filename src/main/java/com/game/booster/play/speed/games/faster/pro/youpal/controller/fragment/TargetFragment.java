package com.game.booster.play.speed.games.faster.pro.youpal.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.i;

/**
 * Fragment holding a typed listener. The listener's kind is saved in the arguments so it can be
 * found again after recreation.
 */
public abstract class TargetFragment<Interface> extends BaseFragment {

    private static final String KEY_LISTENER_TYPE = "listenerType";

    private enum ListenerType {
        ACTIVITY,
        FRAGMENT,
        OTHER
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);

        ListenerType type = (ListenerType) i().getSerializable(KEY_LISTENER_TYPE);
        // With no saved type, target is left unchanged.
        if (type == null) {
            return;
        }

        switch (type) {
            case ACTIVITY:
                // These casts are unchecked, so a wrong type only fails later, where the target is
                // used.
                target = (Interface) activity;
                break;
            case FRAGMENT:
                target = (Interface) k();
                break;
            // Other listeners cannot be recovered here and stay null after recreation.
            case OTHER:
                break;
        }
    }

    private Interface target;

    /**
     * Only a fragment target is passed to a(...). Every other kind clears it with null.
     */
    public void setTarget(Interface target) {
        this.target = target;

        ListenerType type = null;

        if (target == null) {
            type = null;
            a((i) null, 0);
        } else if (target instanceof Activity) {
            type = ListenerType.ACTIVITY;
            a((i) null, 0);
        } else if (target instanceof i) {
            type = ListenerType.FRAGMENT;
            a((i) target, 0);
        } else {
            type = ListenerType.OTHER;
            a((i) null, 0);
        }

        Bundle arguments = i();
        arguments.putSerializable(KEY_LISTENER_TYPE, type);
        g(arguments);
    }

    public Interface getTarget() {
        return target;
    }
}
