package com.ixmelix.FlagFitPro.bean;

import com.ixmelix.FlagFitPro.CN.CNPinyin;

/**
 * A phone contact in the contacts-sync list, with its check state. Sorted by the pinyin of its
 * name (see CNPinyinFactory).
 */
public class Contact implements CNPinyin.CN {
    private String name;
    private String phone;
    private boolean checked;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String chinese() {
        return name;
    }
}
