/*
 * Gson target whose data object carries two lists: banner entries that hold only a pic string, and
 * gonggao entries with id and title strings. If a key is missing from the JSON, its getter returns
 * null rather than an empty list, so each list needs a null check before it is read.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class GetBannerBean {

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

        private List<BannerBean> banner;
        private List<GonggaoBean> gonggao;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<GonggaoBean> getGonggao() {
            return gonggao;
        }

        public static class BannerBean {

            private String pic;

            public String getPic() {
                return pic;
            }
        }

        public static class GonggaoBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
