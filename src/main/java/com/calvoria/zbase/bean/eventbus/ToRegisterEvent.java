/*
 * Field-less message object; its type alone is the whole signal.
 */
package com.calvoria.zbase.bean.eventbus;

public class ToRegisterEvent {
    public ToRegisterEvent() {
    }
}
