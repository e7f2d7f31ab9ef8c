/*
 * Bundles a list with the MessageSource it came from. Both references are final and set once, but
 * the list is not copied, so its contents can still change.
 */
package com.ixmelix.FlagFitPro.bean;

import java.util.List;

public class MessageListBean<T> {

    private final List<T> list;
    private final MessageSource type;

    public MessageListBean(List<T> list, MessageSource type) {
        this.list = list;
        this.type = type;
    }

    public List<T> getList() {
        return list;
    }

    public MessageSource getType() {
        return type;
    }
}
