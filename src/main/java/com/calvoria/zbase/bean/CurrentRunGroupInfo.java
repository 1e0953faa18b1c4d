/*
 * Empty class with no fields or methods; its instances carry no data beyond their type.
 */
package com.calvoria.zbase.bean;

public class CurrentRunGroupInfo {

}
