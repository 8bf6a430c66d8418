/*
 * Response holding a code, a message and a list of task entries.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class SearchKeyBean {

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

    /**
     * Declares no members, so each list item has exactly the fields of
     * IndexDataBean.DataBean.RenwuBean.
     */
    public static class DataBean extends IndexDataBean.DataBean.RenwuBean {
    }
}
