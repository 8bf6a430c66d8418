/*
 * Response holding a code, a message and a list of entries. Each entry has headpic, username and
 * addtime, all read-only strings.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class XiaJiBean {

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

        /**
         * headpic is returned as stored; UrlUtils.getUploadImageUrl can turn a relative path into
         * a full address.
         */
        private String headpic;
        private String username;
        private String addtime;

        public String getHeadpic() {
            return headpic;
        }

        public String getUsername() {
            return username;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
