package com.ixmelix.FlagFitPro.bean;

/**
 * The user's profile as the server knows it (only the nickname is used).
 */
public class SingleUserInfo {

    private String nick;

    public SingleUserInfo() {
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
