/*
 * Response holder with a result code and message, both readable only through getters.
 */
package com.telriro.mizhuan.Bean;

public class TjShenHeBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
