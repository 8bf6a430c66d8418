/*
 * Response holding a code, a message and data that wraps a single UserBean. Reaching a field takes
 * getData, then getUser, then the getter, and each step may return null when the source left that
 * level out. UserBean has sixteen string fields. The first nine are read-only. The last seven,
 * from username through openid, have setters, so the caller can update them locally, for example
 * after an account-binding result, without fetching the user again.
 */
package com.telriro.mizhuan.Bean;

public class UserInfoBean {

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

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * Balances such as money, txmoney and xsmoney and the baozheng value are strings with
             * no parsing here, so callers must convert them and allow for null before comparing or
             * adding.
             */
            private String headpic;
            private String telphone;
            private String displayid;
            private String level;
            private String hyendtime;
            private String baozheng;
            private String money;
            private String txmoney;
            private String xsmoney;
            private String username;
            private String unionid;
            private String truename;
            private String alipay;
            private String wxheadimg;
            private String wxname;
            private String openid;

            public String getHeadpic() {
                return headpic;
            }

            public String getTelphone() {
                return telphone;
            }

            public String getDisplayid() {
                return displayid;
            }

            public String getLevel() {
                return level;
            }

            public String getHyendtime() {
                return hyendtime;
            }

            public String getBaozheng() {
                return baozheng;
            }

            public String getMoney() {
                return money;
            }

            public String getTxmoney() {
                return txmoney;
            }

            public String getXsmoney() {
                return xsmoney;
            }

            public String getUsername() {
                return username;
            }

            /**
             * A setter changes only this in-memory object; nothing in this class stores it or
             * sends it anywhere.
             */
            public void setUsername(String username) {
                this.username = username;
            }

            public String getUnionid() {
                return unionid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getWxheadimg() {
                return wxheadimg;
            }

            public void setWxheadimg(String wxheadimg) {
                this.wxheadimg = wxheadimg;
            }

            public String getWxname() {
                return wxname;
            }

            public void setWxname(String wxname) {
                this.wxname = wxname;
            }

            public String getOpenid() {
                return openid;
            }

            /**
             * openid and unionid are writable here and also appear as read-only fields in WXBean,
             * so values can be moved from that object into this one through these setters.
             */
            public void setOpenid(String openid) {
                this.openid = openid;
            }
        }
    }
}
