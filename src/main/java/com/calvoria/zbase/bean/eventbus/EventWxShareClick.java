/*
 * Empty class used purely as a signal, with no payload.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventWxShareClick {
}
