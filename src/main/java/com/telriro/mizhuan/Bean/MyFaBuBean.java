/*
 * Gson target for a response whose data is a list of entries with sixteen string fields, from id
 * through state, each read through a getter only.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class MyFaBuBean {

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
        private String title;
        private String price;
        private String xiangmu;
        private String classname;
        private String detail;
        private String addtime;
        /**
         * Counts such as getnum, lastnum and uncommitcount are String fields; Gson also accepts
         * JSON numbers into them, so callers parse them before comparing or adding.
         */
        private String getnum;
        private String lastnum;
        private String needaudit;
        private String uncommitcount;
        private String headpic;
        private String baozheng;
        /**
         * The field must keep the name is_ding to match the JSON key, since no annotation renames
         * it; the getter name follows the field.
         */
        private String is_ding;
        private String tuijian;
        private String state;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getXiangmu() {
            return xiangmu;
        }

        public String getClassname() {
            return classname;
        }

        public String getDetail() {
            return detail;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getGetnum() {
            return getnum;
        }

        public String getLastnum() {
            return lastnum;
        }

        public String getNeedaudit() {
            return needaudit;
        }

        public String getUncommitcount() {
            return uncommitcount;
        }

        public String getHeadpic() {
            return headpic;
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

        public String getState() {
            return state;
        }
    }
}
