/*
 * Wraps a list of SafeBean entries behind a getter and setter; the list starts as null.
 */
package com.ixmelix.FlagFitPro.bean;

import java.util.List;

public class SafeListBean {
    private List<SafeBean> safeBeans;

    public List<SafeBean> getSafeBeans() {
        return safeBeans;
    }

    public void setSafeBeans(List<SafeBean> safeBeans) {
        this.safeBeans = safeBeans;
    }
}
