/*
 * Gson target for a response whose data object holds the renwu list. Each RenwuBean has twelve
 * string fields, from id and headpic through baozheng and level, with getters only, so values such
 * as price, lastnum and getnum arrive as text and must be parsed by any caller that does
 * arithmetic with them.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class IndexDataBean {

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

        /**
         * Null when the renwu key is missing; an empty JSON array gives an empty list instead.
         */
        private List<RenwuBean> renwu;

        public List<RenwuBean> getRenwu() {
            return renwu;
        }

        /**
         * With no setters, an entry never changes after Gson has filled it by reflection.
         */
        public static class RenwuBean {

            private String id;
            private String headpic;
            private String title;
            private String price;
            private String xiangmu;
            private String classname;
            private String lastnum;
            private String getnum;
            private String zhiding;
            private String tuijian;
            private String baozheng;
            private String level;

            public String getId() {
                return id;
            }

            public String getHeadpic() {
                return headpic;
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

            public String getLastnum() {
                return lastnum;
            }

            public String getGetnum() {
                return getnum;
            }

            public String getZhiding() {
                return zhiding;
            }

            public String getTuijian() {
                return tuijian;
            }

            public String getBaozheng() {
                return baozheng;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
