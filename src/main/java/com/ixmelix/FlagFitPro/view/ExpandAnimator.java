/*
 * Plays loaded expand and collapse animations on one view and tracks whether it is expanded. The
 * add methods load an animation resource and attach a listener: with no callback, the view becomes
 * VISIBLE when expanding ends and GONE when collapsing ends; otherwise the callback receives every
 * event instead. expand and collapse run only from the opposite state and only once their
 * animation has been added.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

/*
* 扩张的动画
* */
public class ExpandAnimator {
    /**
     * Starts false, so the first call that can act is expand.
     */
    private boolean mIsExpand;

    private final View view;

    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;

    private final Context context;

    public ExpandAnimator(Context context, View view) {
        this.view = view;
        this.context = context;
    }

    public void addExpandAnimation(@AnimRes final int id) {
        addExpandAnimation(id, null);
    }

    public void addCollapseAnimation(@AnimRes int id) {
        addCollapseAnimation(id, null);
    }

    public void addExpandAnimation(@AnimRes final int id, final AnimationAbstract animationAbstract) {
        Animation animation = AnimationUtils.loadAnimation(this.context, id);
        mExpandAnimation = animation;
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animationAbstract != null) animationAbstract.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A supplied callback replaces the default, so the view's visibility is left to
                // that callback.
                if (animationAbstract != null) {
                    animationAbstract.onAnimationEnd(animation);
                } else {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (animationAbstract != null) animationAbstract.onAnimationRepeat(animation);
            }
        });
    }

    public void addCollapseAnimation(@AnimRes final int id, final AnimationAbstract animationAbstract) {
        Animation animation = AnimationUtils.loadAnimation(this.context, id);
        mCollapseAnimation = animation;
        mCollapseAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (animationAbstract != null) animationAbstract.onAnimationStart(animation);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (animationAbstract != null) {
                            animationAbstract.onAnimationEnd(animation);
                        } else {
                            if (view != null) view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        if (animationAbstract != null) animationAbstract.onAnimationRepeat(animation);
                    }
                });
    }

    public void collapse() {
        if (mIsExpand) {
            if (view != null && mCollapseAnimation != null) {
                // The flag flips before the animation starts, so a second call during the
                // animation does nothing.
                mIsExpand = false;
                // Clears any running animation so that the collapse starts from a fresh state.
                view.clearAnimation();
                view.startAnimation(mCollapseAnimation);
            }
        }
    }

    public void expand() {
        if (!mIsExpand) {
            if (view != null && mExpandAnimation != null) {
                mIsExpand = true;
                view.clearAnimation();
                view.startAnimation(mExpandAnimation);
            }
        }
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    /**
     * Syncs the flag with the view's current state without animating, for example when the view
     * starts out visible.
     */
    public void setIsExpand(boolean isExpand) {
        this.mIsExpand = isExpand;
    }
}
