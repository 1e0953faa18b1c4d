/*
 * Class with no fields; receivers can act only on its type.
 */
package com.calvoria.zbase.bean.eventbus;

public class AddTrainEvent {

}
