/*
 * Drives a fan-out menu. A button rotates to 135 degrees to open and back to 0 to close, while
 * item views slide out from their layout position and back along an angle chosen by their index.
 * The button's close variant hides it and finishes the hosting activity once the rotation ends, so
 * it serves as the exit path. The indexed show and close variants compute the same offset, so a
 * view sent out by one returns exactly by the other. getAppVersionName is a separate helper that
 * reads the package version name.
 */
package com.ixmelix.FlagFitPro.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

public class AnimationUtils {


    public static void showAnimation(ImageView mBtnPub) {
        // The listener only calls the superclass, but setting it replaces any finishing listener
        // left on the view's animator by closeAnimation, because that listener stays attached for
        // later animations.
        mBtnPub.animate().rotation(135).setDuration(180).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).start();
    }


    public static void closeAnimation(final FragmentActivity fragmentActivity, final ImageView mBtnPub) {
        clearAnimation(mBtnPub);
        mBtnPub.animate().rotation(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding and finishing wait for the rotation to end, so the closing spin stays
                // visible.
                mBtnPub.setVisibility(View.GONE);
                fragmentActivity.finish();
            }
        }).start();
    }

    public static void showAnimation(Context context, int i, View viewFrom) {
        /**
         * 布局动画
         */
        double angle = ((60 * i) + 30) * Math.PI / 180;
        // The angle is 60*i+30 degrees; the horizontal radius is 100dp and the vertical radius is
        // 160dp except for index 1, which uses 100dp. Y is negated because screen Y grows
        // downward. For example, i=0 gives about x=86.6dp and y=-80dp, i=1 gives x=0 and y=-100dp,
        // and i=2 gives about x=-86.6dp and y=-80dp.
        float translationX = (float) (UIUtils.dipTopx(context, 100) * Math.cos(angle));
        float translationY = (float) -(UIUtils.dipTopx(context, (i != 1) ? 160 : 100) * Math.sin(angle));
        // Both animators start from 0, so the view always leaves from its layout position.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(viewFrom, "translationX", 0,translationX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewFrom, "translationY",0, translationY);


        AnimatorSet set = new AnimatorSet();
        set.setDuration(180);
        // X and Y run together and share the 180 ms set duration.
        set.play(animatorX).with(animatorY);
        set.start();

    }

    public static void closeAnimation(Context context,int i, View viewFrom) {

        // This uses the same formula as the show variant, so the view retraces the path it went
        // out on.
        double angle = ((60 * i) + 30) * Math.PI / 180;
        float translationX = (float) (UIUtils.dipTopx(context, 100) * Math.cos(angle));
        float translationY = (float) -(UIUtils.dipTopx(context, (i != 1) ? 160 : 100) * Math.sin(angle));
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(viewFrom, "translationX", translationX,0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewFrom, "translationY",translationY,0);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(180);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animatorX).with(animatorY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is hidden only after it is back at its origin.
                viewFrom.setVisibility(View.GONE);
            }
        });
        set.start();
    }


    /**
     * Returns the version name, or an empty string when the name is null or empty or the package
     * lookup throws.
     */
    public static String getAppVersionName(Context activity) {
        PackageInfo pi;
        try {
            String tempVersionName = null;
            pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            tempVersionName = pi.versionName;
            if (tempVersionName != null && tempVersionName.length() > 0) {
                return tempVersionName;
            }
            return "";
        } catch (Exception e) {
            return "";
        }

    }

    public static void clearAnimation(ImageView mBtnPub) {
        mBtnPub.clearAnimation();
    }
}
