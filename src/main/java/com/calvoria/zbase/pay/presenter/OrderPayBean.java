/*
 * Payment response data for an order; NewOrderPayPresenter overwrites payType with the type the
 * caller requested.
 */
package com.calvoria.zbase.pay.presenter;

public class OrderPayBean {
	public int payType;//支付类型
	public String timestamp;
	public String sign;
	public String ali_pay;//支付宝
	public String appid;
	public String noncestr;
	public String packageValue;
	public String partnerid;
	public String prepayid;
}
