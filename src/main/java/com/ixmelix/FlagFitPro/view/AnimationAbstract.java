package com.ixmelix.FlagFitPro.view;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so ExpandAnimator users override only the ones they
 * need.
 */
public abstract class AnimationAbstract implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
