package com.ixmelix.FlagFitPro.fragment;

/**
 * Placeholder page after Saturday (last of the nine training-schedule pages): the same rest-day
 * page as FragmentPlanZero before Sunday, as a separate single instance.
 */
public class FragmentPlanEighth extends FragmentPlanZero {
    private static FragmentPlanEighth instance;

    public static FragmentPlanEighth getInstance() {
        if (instance == null) {
            instance = new FragmentPlanEighth();
        }
        return instance;
    }
}
