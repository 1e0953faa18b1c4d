/*
 * Number of a submitted order; NewOrderPayPresenter sets payType from the requested type.
 */
package com.calvoria.zbase.pay.presenter;

public class SubmitOrderBean {
	public int payType;//支付类型
	public String order_no;//	订单编号
}
