package com.ixmelix.FlagFitPro.widget;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Menstrual cycle length picker: the first level is empty, the second "24" to "40" (days, the
 * range PhysiologicalSetting allows) and the third the day unit label.
 */
public class CyclelogFortuneLikeProvider extends ListLinkageProvider {

    public CyclelogFortuneLikeProvider() {
        super(new ArrayList<String>(), numbers(24, 40, false),
                Arrays.asList(StringUtil.getInstance().getStringResources(R.string.sky)));
    }
}
