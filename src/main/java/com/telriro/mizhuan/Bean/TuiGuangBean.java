/*
 * Response holding a code, a message and one data record with five read-only strings: money,
 * sonnum, href, shuoming and zhuyi.
 */
package com.telriro.mizhuan.Bean;

public class TuiGuangBean {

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

        private String money;
        private String sonnum;
        /**
         * href is returned exactly as stored; nothing here checks or completes it as an address.
         */
        private String href;
        private String shuoming;
        private String zhuyi;

        public String getMoney() {
            return money;
        }

        public String getSonnum() {
            return sonnum;
        }

        public String getHref() {
            return href;
        }

        public String getShuoming() {
            return shuoming;
        }

        public String getZhuyi() {
            return zhuyi;
        }
    }
}
