/*
 * Empty class; an instance is the whole message and carries no payload.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventCheckVersion {
}
