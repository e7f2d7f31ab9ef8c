/*
 * Models a server reply as an outer status (flag, msg) and a nested Ret that holds the profile. No
 * setters or value constructors exist, so fields keep their defaults of 0 or null unless
 * reflection sets them, as a JSON mapper does. Callers call getRet() and then read its getters.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * Answer of api/user/getuser: {flag, msg, ret{nick, headurl, sex "1"/"0", target_steps, age,
 * stature, weight}}.
 */
public class UserInfoBean {

    private int flag;
    private String msg;
    /**
     * Stays null unless set, so getRet() can return null and callers check it before reading the
     * profile.
     */
    private Ret ret;

    public UserInfoBean() {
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
        private String nick;
        private String headurl;
        /**
         * Sex is a string here, while WaitUserInfoBean sends it as an int.
         */
        private String sex;
        private String target_steps;
        private String age;
        private String stature;
        /**
         * Weight is a boxed Float, so getWeight() may return null, and unboxing it without a check
         * throws NullPointerException.
         */
        private Float weight;

        public String getNick() {
            return nick;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getSex() {
            return sex;
        }

        public String getTarget_steps() {
            return target_steps;
        }

        public String getAge() {
            return age;
        }

        public String getStature() {
            return stature;
        }

        public Float getWeight() {
            return weight;
        }
    }
}
