/*
 * Class with no state; the type itself is the message.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventStartSlideSlip {
}
