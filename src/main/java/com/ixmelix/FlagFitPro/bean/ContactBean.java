/*
 * Holds a contact's name and phone number as two mutable strings, without the check state or
 * pinyin key that Contact carries.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * A phone contact: name and number.
 */
public class ContactBean {

    private String name;
    private String phone;

    public ContactBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
