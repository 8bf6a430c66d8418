/*
 * Response holding a code, a message and a list of entries. Each entry has jid, title, miaoshu,
 * state and addtime, all read-only strings.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class WeiQuanBean {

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

        private String jid;
        private String title;
        private String miaoshu;
        /**
         * state is an uninterpreted string here; any mapping to a label happens outside this
         * class.
         */
        private String state;
        private String addtime;

        public String getJid() {
            return jid;
        }

        public String getTitle() {
            return title;
        }

        public String getMiaoshu() {
            return miaoshu;
        }

        public String getState() {
            return state;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
