package com.ixmelix.FlagFitPro.bean;

import android.os.Bundle;

/**
 * EventBus message between the detail pages: a payload bundle and its source type.
 */
public class MessageBean {

    private Bundle bundle;
    private MessageSource type;

    public MessageBean(Bundle bundle, MessageSource type) {
        this.bundle = bundle;
        this.type = type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public MessageSource getType() {
        return type;
    }
}
