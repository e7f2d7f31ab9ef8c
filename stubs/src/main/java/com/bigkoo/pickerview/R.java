/*
 * Stand-in for Android-PickerView's R (com.bigkoo.pickerview.R): written by hand like the R the
 * build writes for each AAR package. R.id extends the app R's, so the ids of
 * stubs/src/main/res/values/ids_pickerview.xml resolve to the app's fields.
 */
package com.bigkoo.pickerview;

public final class R {
    private R() {
    }

    public static final class id extends com.ixmelix.FlagFitPro.R.id {
    }
}
