/*
 * Creates ObjectAnimator instances for a View from float PropertyValuesHolders keyed by property
 * name, such as "alpha" or "rotation". It can also group animators into an AnimatorSet that runs
 * them in parallel. None of these methods starts an animator, so the caller must call start on the
 * result.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimatorHelper {
    public static Animator fadeIn(View view) {
        // Alpha always goes from 0 to 1, even if the view's current alpha is not 0.
        return animateAlpha(view, 0f, 1f);
    }

    public static Animator animateWithInterpolator(View view, Interpolator interpolator, PropertyValuesHolder... values) {
        Animator animator = animateProperties(view, values);
        // Replaces the default interpolator that ObjectAnimator would otherwise use.
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static Animator animateAlpha(View view, float... values) {
        return ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder(values));
    }

    public static Animator animateProperties(View view, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(view, values);
    }

    public static Animator playTogether(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        // Every child starts at the same time when the set starts.
        set.playTogether(animators);
        return set;
    }

    public static PropertyValuesHolder alphaHolder(float... values) {
        // ObjectAnimator uses the property name to find the view's matching setter, here setAlpha.
        return PropertyValuesHolder.ofFloat("alpha", values);
    }

    public static PropertyValuesHolder rotationHolder(float... values) {
        return PropertyValuesHolder.ofFloat("rotation", values);

    }
}
