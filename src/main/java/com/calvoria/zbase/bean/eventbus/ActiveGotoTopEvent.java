/*
 * Empty class whose type alone serves as the signal; it carries no data.
 */
package com.calvoria.zbase.bean.eventbus;

public class ActiveGotoTopEvent {
}
