/*
 * Empty class whose type alone is the message.
 */
package com.calvoria.zbase.bean.eventbus;

public class RefreshChinaDreamEvent {
}
