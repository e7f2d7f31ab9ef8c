package com.ixmelix.FlagFitPro.widget;

import android.text.format.DateFormat;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.Arrays;

/**
 * Clock time picker data: the first level is the day half (forenoon / afternoon), the second the
 * hour and the third the minute, all hours and minutes padded to two digits ("08", "30"). In the
 * 24-hour system the hours run "00" to "23" and the day-half level is hidden; otherwise they run
 * "00" to "12". Position equals value, so an hour or minute can be used directly as a position.
 * The 12/24-hour choice is read once, when the provider is built.
 */
public class AntFortuneLikeProvider extends ListLinkageProvider {
    private final boolean is24Hour;

    public AntFortuneLikeProvider() {
        this(DateFormat.is24HourFormat(MyApplication.getcontext()));
    }

    private AntFortuneLikeProvider(boolean is24Hour) {
        super(Arrays.asList(StringUtil.getInstance().getStringResources(R.string.forenoon),
                        StringUtil.getInstance().getStringResources(R.string.post_meridiem)),
                numbers(0, is24Hour ? 23 : 12, true), numbers(0, 59, true));
        this.is24Hour = is24Hour;
    }

    @Override
    public boolean firstLevelVisible() {
        return !is24Hour;
    }
}
