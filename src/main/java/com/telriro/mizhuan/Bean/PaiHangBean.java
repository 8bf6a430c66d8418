/*
 * Gson target for ranking data split into top and list arrays. Both arrays parse into the same six
 * string fields, because ListBean extends TopBean and adds nothing. PaiHangListAdapter displays
 * the entries from list.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class PaiHangBean {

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

        private List<TopBean> top;
        private List<ListBean> list;

        public List<TopBean> getTop() {
            return top;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class TopBean {

            private String id;
            /**
             * displayid is a separate field from id; PaiHangListAdapter shows displayid after its
             * "UID:" prefix.
             */
            private String displayid;
            private String username;
            private String headpic;
            private String getnum;
            private String jiangjin;

            public String getId() {
                return id;
            }

            public String getDisplayid() {
                return displayid;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getGetnum() {
                return getnum;
            }

            public String getJiangjin() {
                return jiangjin;
            }
        }

        /**
         * Gson also fills fields declared in superclasses, so ListBean entries get id, displayid,
         * username, headpic, getnum and jiangjin just as TopBean entries do.
         */
        public static class ListBean extends TopBean {
        }
    }
}
