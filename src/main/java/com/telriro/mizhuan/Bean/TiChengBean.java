/*
 * Response holding a code, a message and a list of entries, each with a miaoshu text, an amount
 * and an add time.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class TiChengBean {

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

        private String miaoshu;
        /**
         * money and addtime stay raw strings, and nothing here parses or formats them.
         */
        private String money;
        private String addtime;

        public String getMiaoshu() {
            return miaoshu;
        }

        public String getMoney() {
            return money;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
