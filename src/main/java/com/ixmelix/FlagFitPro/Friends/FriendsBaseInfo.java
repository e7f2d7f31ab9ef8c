package com.ixmelix.FlagFitPro.Friends;

/**
 * A scanned friend's card: server flag (> 0 = found), avatar URL, nickname and whether the user
 * already follows them (1) or not (0).
 */
public class FriendsBaseInfo {
    private int flag;
    private String headUrl;
    private String nick;
    private int follow;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    @Override
    public String toString() {
        return "FriendsBaseInfo{flag=" + flag + ", nick='" + nick + "', follow=" + follow + "}";
    }
}
