/*
 * Immutable carrier for one int, built only through getInstance. Each call returns a new object.
 */
package com.telriro.mizhuan.Oteher;

//EventBus 消息：选中的分类位置
public class MessageWrap {
    /**
     * Public and final, so it is read directly and cannot change after construction.
     */
    public final int message;

    private MessageWrap(int message) {
        this.message = message;
    }

    public static MessageWrap getInstance(int message) {
        return new MessageWrap(message);
    }
}
