/*
 * Gson target for login responses; App.autoLogin treats code "0" as success and passes data's id,
 * username and headpic to App.setUserInfo.
 */
package com.telriro.mizhuan.Bean;

public class LoginBean {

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

        private String id;
        private String username;
        private String headpic;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadpic() {
            return headpic;
        }
    }
}
