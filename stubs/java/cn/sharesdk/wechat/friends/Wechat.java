// Stand-in for the ShareSDK sign-in/sharing service: the WeChat platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
