/*
 * Response holding a code, a message and a list of entries with id, title, content and addtime,
 * all read-only strings.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class XiaoXiBean {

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
         * id is a string, not a number, so comparing entries means comparing text.
         */
        private String id;
        private String title;
        private String content;
        private String addtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
