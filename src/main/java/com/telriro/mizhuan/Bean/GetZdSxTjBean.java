/*
 * Gson target whose data object holds four strings, zhiding, tuijian, shuaxin and sxsm, each read
 * through a getter and null when its key is missing from the JSON.
 */
package com.telriro.mizhuan.Bean;

public class GetZdSxTjBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String zhiding;
        private String tuijian;
        private String shuaxin;
        private String sxsm;

        public String getZhiding() {
            return zhiding;
        }

        public String getTuijian() {
            return tuijian;
        }

        public String getShuaxin() {
            return shuaxin;
        }

        public String getSxsm() {
            return sxsm;
        }
    }
}
