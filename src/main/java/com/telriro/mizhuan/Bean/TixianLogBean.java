/*
 * Response whose data wraps one list, mlist, of entries. Each entry is a record of eight strings,
 * all read-only. Reading an entry takes getData, then getMlist, then the list item.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class TixianLogBean {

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

        /**
         * Null when the source has no mlist, so callers must check before iterating rather than
         * assume an empty list.
         */
        private List<MlistBean> mlist;

        public List<MlistBean> getMlist() {
            return mlist;
        }

        public static class MlistBean {

            private String type;
            private String miaoshu;
            private String state;
            private String detail;
            private String dtype;
            /**
             * money and amount are separate string values with no parsing here; nothing in this
             * class links one to the other.
             */
            private String money;
            private String amount;
            private String addtime;

            public String getType() {
                return type;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public String getState() {
                return state;
            }

            public String getDetail() {
                return detail;
            }

            public String getDtype() {
                return dtype;
            }

            public String getMoney() {
                return money;
            }

            public String getAmount() {
                return amount;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
