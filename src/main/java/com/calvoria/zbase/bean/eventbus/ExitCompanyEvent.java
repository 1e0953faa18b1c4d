/*
 * Class with no fields; an instance carries no data beyond its type.
 */
package com.calvoria.zbase.bean.eventbus;

public class ExitCompanyEvent {
}
