/*
 * Maps a firmware lookup response: a flag, a message and a list of DataBean entries. Each entry
 * has a type, forceupdate, pubtime, versionname, btname, description and a list of Fileurl
 * download entries. Every level implements Serializable, so the whole tree can go through Java
 * serialization.
 */
package com.ixmelix.FlagFitPro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 固件数据bean
 */

public class FirmwareBean implements Serializable {

    /**
     * flag is a boxed Integer, so an absent value stays null instead of becoming 0.
     */
    private Integer flag;
    private String msg;

    private List<DataBean> datas;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DataBean> datas) {
        this.datas = datas;
    }

    /**
     * DataBean is a non-static inner class, so each instance is tied to an enclosing FirmwareBean
     * and cannot be created with plain new outside one.
     */
    public class DataBean implements Serializable {

        private String type;
        /**
         * forceupdate and pubtime are kept as raw strings; any yes/no or date meaning is left to
         * the caller.
         */
        private String forceupdate;
        private String pubtime;
        private String versionname;
        private String btname;
        private String description;

        private List<Fileurl> fileurl;


        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setFileurl(List<Fileurl> fileurl) {
            this.fileurl = fileurl;
        }

        public List<Fileurl> getFileurl() {
            return fileurl;
        }

        public void setForceupdate(String forceupdate) {
            this.forceupdate = forceupdate;
        }

        public String getForceupdate() {
            return forceupdate;
        }


        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getPubtime() {
            return pubtime;
        }


        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public String getVersionname() {
            return versionname;
        }


        public void setBtname(String btname) {
            this.btname = btname;
        }

        public String getBtname() {
            return btname;
        }


        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

    }

    /**
     * Also a non-static inner class; each entry pairs a urlname with a urladdress string.
     */
    public class Fileurl implements Serializable {

        private String urlname;
        private String urladdress;

        public void setUrlname(String urlname) {
            this.urlname = urlname;
        }

        public String getUrlname() {
            return urlname;
        }

        public void setUrladdress(String urladdress) {
            this.urladdress = urladdress;
        }

        public String getUrladdress() {
            return urladdress;
        }
    }
}
