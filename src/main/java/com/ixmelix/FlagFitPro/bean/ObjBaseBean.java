package com.ixmelix.FlagFitPro.bean;

/**
 * Common server answer: flag (1 = success, other values are error codes), msg, and ret (a
 * plain or RSA-encrypted string, depending on the call).
 */
public class ObjBaseBean {

    private int flag;
    private String msg;
    private String ret;

    public ObjBaseBean() {
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }
}
