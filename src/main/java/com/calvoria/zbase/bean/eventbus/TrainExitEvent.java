/*
 * Marker message with no fields, so its class alone carries the meaning.
 */
package com.calvoria.zbase.bean.eventbus;

public class TrainExitEvent {
    public TrainExitEvent() {
    }
}
