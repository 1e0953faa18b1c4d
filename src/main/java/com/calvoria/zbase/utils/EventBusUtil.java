package com.calvoria.zbase.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers a subscriber at most once and unregisters only a registered one.
 */
public class EventBusUtil {

    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
