/*
 * Gson target for a response whose data is a list of entries, each with thirteen string fields:
 * jid, fid, uid, headpic, title, classname, xiangmu, jiedan, price, addtime, yztime, content and
 * state.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class MyRenWuBean {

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
         * jid, fid and uid are strings, so comparing them takes equals rather than ==.
         */
        private String jid;
        private String fid;
        private String uid;
        private String headpic;
        private String title;
        private String classname;
        private String xiangmu;
        private String jiedan;
        private String price;
        private String addtime;
        private String yztime;
        private String content;
        /**
         * With no setters, an entry's state changes only when a new response is parsed.
         */
        private String state;

        public String getJid() {
            return jid;
        }

        public String getFid() {
            return fid;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getTitle() {
            return title;
        }

        public String getClassname() {
            return classname;
        }

        public String getXiangmu() {
            return xiangmu;
        }

        public String getJiedan() {
            return jiedan;
        }

        public String getPrice() {
            return price;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getYztime() {
            return yztime;
        }

        public String getContent() {
            return content;
        }

        public String getState() {
            return state;
        }
    }
}
