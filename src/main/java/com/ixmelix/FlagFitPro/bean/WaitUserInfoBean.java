/*
 * Collects the profile fields plus the device name and MAC in one mutable bean, each filled
 * through its own setter before the object is sent. An unset String stays null, and sex defaults
 * to 0. Age, stature, weight and target steps are kept as strings, so callers format the numbers
 * before setting them.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * Profile to send to the server (api/user/setuser).
 */
public class WaitUserInfoBean {

    private String ble_product_name;
    private String mac;
    private String headurl;
    private String nick;
    /**
     * Unlike the other fields, sex is a primitive int and can't be null, so an unset sex reads the
     * same as 0.
     */
    private int sex;
    private String age;
    private String stature;
    private String weight;
    private String target_steps;

    public WaitUserInfoBean() {
    }

    public String getBle_product_name() {
        return ble_product_name;
    }

    public void setBle_product_name(String ble_product_name) {
        this.ble_product_name = ble_product_name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTarget_steps() {
        return target_steps;
    }

    public void setTarget_steps(String target_steps) {
        this.target_steps = target_steps;
    }
}
