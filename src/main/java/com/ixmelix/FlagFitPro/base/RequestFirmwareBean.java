/*
 * Holds the fields of a firmware request (appkey, btname, platform, mac and language), plus one
 * nested BtObject under datas that carries a set of version strings. It is a plain mutable bean:
 * every field starts as null and only the setters fill it, with nothing checked or derived.
 */
package com.ixmelix.FlagFitPro.base;

public class RequestFirmwareBean {

    private String appkey;
    private String btname;
    private String platform;
    private String mac;
    private String language;
    private BtObject datas;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getBtname() {
        return btname;
    }

    public void setBtname(String btname) {
        this.btname = btname;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public BtObject getDatas() {
        return datas;
    }

    public void setDatas(BtObject datas) {
        this.datas = datas;
    }

    /**
     * The class is static and nested, so it can be created without a RequestFirmwareBean and
     * attached through setDatas. Its five version fields are plain Strings, patchversioncode
     * included, and no format or order among them is enforced.
     */
    public static class BtObject {

        private String btversionname;
        private String patchversioncode;
        private String uiversionname;
        private String m3versionname;
        private String dspversionname;

        public String getBtversionname() {
            return btversionname;
        }

        public void setBtversionname(String btversionname) {
            this.btversionname = btversionname;
        }

        public String getPatchversioncode() {
            return patchversioncode;
        }

        public void setPatchversioncode(String patchversioncode) {
            this.patchversioncode = patchversioncode;
        }

        public String getUiversionname() {
            return uiversionname;
        }

        public void setUiversionname(String uiversionname) {
            this.uiversionname = uiversionname;
        }

        public String getM3versionname() {
            return m3versionname;
        }

        public void setM3versionname(String m3versionname) {
            this.m3versionname = m3versionname;
        }

        public String getDspversionname() {
            return dspversionname;
        }

        public void setDspversionname(String dspversionname) {
            this.dspversionname = dspversionname;
        }
    }
}
