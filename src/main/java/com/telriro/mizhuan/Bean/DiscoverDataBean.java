/*
 * Gson target that nests code and msg over a data object holding the discover list, where each
 * entry carries url, name, pic and alias strings. A missing data or discover key makes that getter
 * return null, so getData().getDiscover() can hit null at either step.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class DiscoverDataBean {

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

        private List<DiscoverBean> discover;

        public List<DiscoverBean> getDiscover() {
            return discover;
        }

        public static class DiscoverBean {

            private String url;
            private String name;
            private String pic;
            private String alias;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getAlias() {
                return alias;
            }
        }
    }
}
