/*
 * Gson target for a response whose data is a list of entries, each carrying id, name, check,
 * lowprice and mincopies as strings.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class ClassAllBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * check is the only field with a setter, so callers can change it on an entry already
         * parsed while every other field keeps its parsed value.
         */
        private String check;
        private String lowprice;
        private String mincopies;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getLowprice() {
            return lowprice;
        }

        public String getMincopies() {
            return mincopies;
        }
    }
}
