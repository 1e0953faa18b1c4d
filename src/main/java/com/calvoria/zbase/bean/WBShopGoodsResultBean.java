/*
 * Empty data type with no fields or methods, so instances carry no state.
 */
package com.calvoria.zbase.bean;

public class WBShopGoodsResultBean {
}
