/*
 * Gson target for a response with code, msg and one data object of five strings: title, miaoshu,
 * pic, state and chuli. Every field has only a getter, and any key missing from the JSON leaves
 * its field null.
 */
package com.telriro.mizhuan.Bean;

public class ChuLiYiJianBean {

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

        private String title;
        private String miaoshu;
        private String pic;
        private String state;
        private String chuli;

        public String getTitle() {
            return title;
        }

        public String getMiaoshu() {
            return miaoshu;
        }

        public String getPic() {
            return pic;
        }

        public String getState() {
            return state;
        }

        public String getChuli() {
            return chuli;
        }
    }
}
