/*
 * Carries a user key and id as strings; with no setters, both stay null unless set by reflection.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * Decrypted ret of api/user/getuserkey: {userkey, id}.
 */
public class UserKeyIDBean {

    private String userkey;
    private String id;

    public UserKeyIDBean() {
    }

    public String getUserkey() {
        return userkey;
    }

    public String getId() {
        return id;
    }
}
