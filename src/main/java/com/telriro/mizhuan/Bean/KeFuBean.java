/*
 * Gson target whose data object holds worktime, tel and banquan strings plus a qq list, in which
 * each QqBean pairs a name with a qqnum string.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class KeFuBean {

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

        private String worktime;
        private String tel;
        private String banquan;
        private List<QqBean> qq;

        public String getWorktime() {
            return worktime;
        }

        public String getTel() {
            return tel;
        }

        public String getBanquan() {
            return banquan;
        }

        public List<QqBean> getQq() {
            return qq;
        }

        public static class QqBean {

            private String name;
            /**
             * qqnum is kept as a string, so its digits, including any leading zeros, stay exactly
             * as the server sent them.
             */
            private String qqnum;

            public String getName() {
                return name;
            }

            public String getQqnum() {
                return qqnum;
            }
        }
    }
}
