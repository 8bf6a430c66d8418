/*
 * Response whose data holds two lists, changjin and shenhe. Each item has a title, a daan and a zk
 * flag. ShenheBean inherits all of this from ChangjinBean, so both lists share one item shape, and
 * code written for ChangjinBean can take either.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class WenTiBean {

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

        private List<ChangjinBean> changjin;
        private List<ShenheBean> shenhe;

        public List<ChangjinBean> getChangjin() {
            return changjin;
        }

        public List<ShenheBean> getShenhe() {
            return shenhe;
        }

        public static class ChangjinBean {

            private String title;
            private String daan;
            /**
             * zk is the only writable field, so a list item can be toggled in place and the list
             * redrawn without reloading the data.
             */
            private String zk;

            public String getTitle() {
                return title;
            }

            public String getDaan() {
                return daan;
            }

            public String getZk() {
                return zk;
            }

            public void setZk(String zk) {
                this.zk = zk;
            }
        }

        /**
         * Declares no members, so it has exactly ChangjinBean's fields and its zk setter.
         */
        public static class ShenheBean extends ChangjinBean {
        }
    }
}
