/*
 * Holds an app's name, an image reference and a checked flag. All three are set at construction
 * and can be changed later.
 */
package com.ixmelix.FlagFitPro.bean;

public class AppRemindBean {
    private String appName;
    /**
     * This is a boxed Integer, so it can be null, unlike the primitive check flag.
     */
    private Integer appImage;
    private boolean isCheck;

    public AppRemindBean(String appName, Integer appImage, boolean isCheck) {
        this.appName = appName;
        this.appImage = appImage;
        this.isCheck = isCheck;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getAppImage() {
        return appImage;
    }

    public void setAppImage(Integer appImage) {
        this.appImage = appImage;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
