/*
 * Class with no fields or methods beyond the default constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventChildMasterDelete {
}
