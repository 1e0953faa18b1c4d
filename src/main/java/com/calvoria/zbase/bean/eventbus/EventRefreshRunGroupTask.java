/*
 * Empty class; only its type distinguishes it from other messages.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventRefreshRunGroupTask {
}
