/*
 * Holds a response with code, msg and a nested data object, each filled from JSON by matching
 * field names; every value stays a string, so callers parse any numbers themselves.
 */
package com.telriro.mizhuan.Bean;

public class FbFeiLvBean {

    private String code;
    private String msg;
    /**
     * Null when the JSON has no data object, so check it before reading the nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Seven string fields with plain accessors; no value is parsed, validated or defaulted here,
     * and a key missing from the JSON leaves its field null.
     */
    public static class DataBean {

        private String vipfl;
        private String userfl;
        private String vipzd;
        private String userzd;
        private String fbgz;
        private String currentlevel;
        private String currentrate;

        public String getVipfl() {
            return vipfl;
        }

        public void setVipfl(String vipfl) {
            this.vipfl = vipfl;
        }

        public String getUserfl() {
            return userfl;
        }

        public void setUserfl(String userfl) {
            this.userfl = userfl;
        }

        public String getVipzd() {
            return vipzd;
        }

        public void setVipzd(String vipzd) {
            this.vipzd = vipzd;
        }

        public String getUserzd() {
            return userzd;
        }

        public void setUserzd(String userzd) {
            this.userzd = userzd;
        }

        public String getFbgz() {
            return fbgz;
        }

        public void setFbgz(String fbgz) {
            this.fbgz = fbgz;
        }

        public String getCurrentlevel() {
            return currentlevel;
        }

        public void setCurrentlevel(String currentlevel) {
            this.currentlevel = currentlevel;
        }

        public String getCurrentrate() {
            return currentrate;
        }

        public void setCurrentrate(String currentrate) {
            this.currentrate = currentrate;
        }
    }
}
