/*
 * Holds a message and a type string; the one-argument constructor sets the type to an empty string
 * rather than null.
 */
package com.telriro.mizhuan.Bean;

public class BankEvent {

    private String mMsg;
    private String mType;

    public BankEvent(String msg) {

        mMsg = msg;
        mType = "";

    }

    public BankEvent(String msg, String type) {

        mMsg = msg;
        mType = type;
    }





    public String getMsg() {
        return mMsg;
    }

    public String getmType() {
        return mType;
    }
}
