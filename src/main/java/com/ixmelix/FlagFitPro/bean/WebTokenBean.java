/*
 * Reply bean with a status flag, a msg and a nested Ret holding the token. getRet() may return
 * null, so callers check it before calling getWeb_token().
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * Answer of api/user/getwebtoken: {flag, msg, ret{web_token}}.
 */
public class WebTokenBean {

    private int flag;
    private String msg;
    private Ret ret;

    public WebTokenBean() {
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public Ret getRet() {
        return ret;
    }

    public static class Ret {
        private String web_token;

        public String getWeb_token() {
            return web_token;
        }
    }
}
