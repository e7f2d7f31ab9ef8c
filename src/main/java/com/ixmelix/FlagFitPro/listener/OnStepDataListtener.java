/*
 * Receives step data: one day's live steps, a history list of days, or a history failure.
 */
package com.ixmelix.FlagFitPro.listener;

import com.yc.utesdk.bean.StepOneDayAllInfo;

import java.util.List;

/**
 * 监听数据的回调
 */
public interface OnStepDataListtener {

    void OnStepRealSuccess(StepOneDayAllInfo clearsuccess);//步数

    void OnStepListSuccess(List<StepOneDayAllInfo> clearsuccesslist);//历史步数列表

    void OnStepFail();//历史步数列表失败

}
