/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Sport sessions: control, live data and syncing (status 0 end, 1 start, 2 pause, 3 continue, 4 live).
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import java.util.List;

public interface MultiSportsListener {
    void onMultiSportsStatus(boolean isSuccess, int status, int sportsMode);
    void onMultiSportsRealData(SportsRealDataInfo sportsRealDataInfo);
    void onMultiSportsSyncing();
    void onMultiSportsSyncSuccess(List<SportsDataInfo> list);
    void onMultiSportsSyncFail();
    void onQuerySportsMode(boolean isSuccess, int sportsMode, int count);
    void onQuerySportsModeList(boolean isSuccess, int count, int max, List<SportsModeInfo> list);
    void onSetSportsModeList(boolean isSuccess);
    void onSportStatusChange(int status, int sportsMode);
    void onSportsLocation(boolean isSuccess, int code);
}
