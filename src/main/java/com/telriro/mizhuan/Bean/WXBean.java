/*
 * Four read-only strings: openid, nickname, icon and unionid. Any of them stays null if it is
 * missing from the source.
 */
package com.telriro.mizhuan.Bean;

public class WXBean {

    private String openid;
    private String nickname;
    private String icon;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getUnionid() {
        return unionid;
    }
}
