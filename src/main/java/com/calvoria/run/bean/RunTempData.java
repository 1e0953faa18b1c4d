/*
 * Declares no fields, constructors or methods, so instances carry no data.
 */
package com.calvoria.run.bean;

public class RunTempData {
}
