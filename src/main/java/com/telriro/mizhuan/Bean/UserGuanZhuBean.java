/*
 * Response holding a code, a message and one user profile record of twelve strings. All twelve are
 * read-only except guanzhu, which has a setter, so the caller can change that one value in place
 * without fetching the record again.
 */
package com.telriro.mizhuan.Bean;

public class UserGuanZhuBean {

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

        private String username;
        private String headpic;
        /**
         * Counts such as fabu, getnum, tousu, shensu and jiedan are kept as strings and never
         * parsed here.
         */
        private String displayid;
        private String baozheng;
        private String fabu;
        private String getnum;
        private String tousu;
        private String shensu;
        private String jiedan;
        private String level;
        private String hyendtime;
        private String guanzhu;

        public String getUsername() {
            return username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getDisplayid() {
            return displayid;
        }

        public String getBaozheng() {
            return baozheng;
        }

        public String getFabu() {
            return fabu;
        }

        public String getGetnum() {
            return getnum;
        }

        public String getTousu() {
            return tousu;
        }

        public String getShensu() {
            return shensu;
        }

        public String getJiedan() {
            return jiedan;
        }

        public String getLevel() {
            return level;
        }

        public String getHyendtime() {
            return hyendtime;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        /**
         * The only mutator in the record. It changes this object alone, so screens holding other
         * copies of the profile keep the old guanzhu value.
         */
        public void setGuanzhu(String guanzhu) {
            this.guanzhu = guanzhu;
        }
    }
}
