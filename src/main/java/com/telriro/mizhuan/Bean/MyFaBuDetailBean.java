/*
 * Gson target for a single-item response whose data object holds eighteen string fields, from num
 * through state. Unlike MyFaBuBean, data here is one object rather than a list; it adds num,
 * needcommit, zdend, failedcount and tjtime and has no id, detail or addtime.
 */
package com.telriro.mizhuan.Bean;

public class MyFaBuDetailBean {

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

        private String num;
        private String needaudit;
        private String needcommit;
        private String price;
        private String title;
        private String headpic;
        private String classname;
        private String xiangmu;
        private String getnum;
        private String lastnum;
        /**
         * zdend is stored as the raw string the server sends, with no parsing in this class.
         */
        private String zdend;
        private String uncommitcount;
        private String failedcount;
        private String baozheng;
        /**
         * Named is_ding so that it matches its JSON key without any annotation.
         */
        private String is_ding;
        private String tuijian;
        /**
         * tjtime, like zdend, holds the raw text and is not converted here.
         */
        private String tjtime;
        private String state;

        public String getNum() {
            return num;
        }

        public String getNeedaudit() {
            return needaudit;
        }

        public String getNeedcommit() {
            return needcommit;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getClassname() {
            return classname;
        }

        public String getXiangmu() {
            return xiangmu;
        }

        public String getGetnum() {
            return getnum;
        }

        public String getLastnum() {
            return lastnum;
        }

        public String getZdend() {
            return zdend;
        }

        public String getUncommitcount() {
            return uncommitcount;
        }

        public String getFailedcount() {
            return failedcount;
        }

        public String getBaozheng() {
            return baozheng;
        }

        public String getIs_ding() {
            return is_ding;
        }

        public String getTuijian() {
            return tuijian;
        }

        public String getTjtime() {
            return tjtime;
        }

        public String getState() {
            return state;
        }
    }
}
