/*
 * Response whose data wraps a list, renwu, of task entries.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class UserRenWuBean {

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

        private List<RenwuBean> renwu;

        public List<RenwuBean> getRenwu() {
            return renwu;
        }

        /**
         * Declares no members, so each entry has exactly the fields of
         * IndexDataBean.DataBean.RenwuBean.
         */
        public static class RenwuBean extends IndexDataBean.DataBean.RenwuBean {
        }
    }
}
