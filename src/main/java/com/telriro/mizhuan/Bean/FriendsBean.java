/*
 * Gson target for a response whose data is a list of entries with fheadpic, fname, addtime,
 * headpic, nickname, guanzhu and uid strings.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class FriendsBean {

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

        private String fheadpic;
        private String fname;
        private String addtime;
        private String headpic;
        private String nickname;
        /**
         * guanzhu alone has a setter, so callers can update it on an entry already parsed without
         * parsing the list again; every other field keeps its parsed value.
         */
        private String guanzhu;
        private String uid;

        public String getFheadpic() {
            return fheadpic;
        }

        public String getFname() {
            return fname;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(String guanzhu) {
            this.guanzhu = guanzhu;
        }

        public String getUid() {
            return uid;
        }
    }
}
