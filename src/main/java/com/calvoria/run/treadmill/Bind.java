/*
 * A field annotation that holds one int and is kept at runtime, so reflection can read it.
 */
package com.calvoria.run.treadmill;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Bind {
     int value();
}
