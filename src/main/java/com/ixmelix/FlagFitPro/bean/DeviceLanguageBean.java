/*
 * Describes one device language choice: its numeric type, its display name and whether it is
 * checked, all set through the constructor.
 */
package com.ixmelix.FlagFitPro.bean;

public class DeviceLanguageBean {
    /**
     * Kept as a boxed Integer, so a null type is allowed and must be handled before unboxing to
     * int.
     */
    private Integer languageType;
    private boolean ischeckd;
    private String languageName;

    public DeviceLanguageBean(Integer languageType, boolean ischeckd, String languageName) {
        this.languageType = languageType;
        this.ischeckd = ischeckd;
        this.languageName = languageName;
    }

    public Integer getLanguageType() {
        return languageType;
    }

    public void setLanguageType(Integer languageType) {
        this.languageType = languageType;
    }

    public boolean isIscheckd() {
        return ischeckd;
    }

    public void setIscheckd(boolean ischeckd) {
        this.ischeckd = ischeckd;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
