/*
 * Empty marker message; receivers can only match on its type.
 */
package com.calvoria.zbase.bean.eventbus;

public class UnBindBandEvent {
    public UnBindBandEvent() {
    }
}
