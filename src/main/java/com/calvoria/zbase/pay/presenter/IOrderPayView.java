/*
 * Screen callbacks shared by both payment presenters. Each server result code they recognise is
 * routed to its own method.
 */
package com.calvoria.zbase.pay.presenter;

import com.calvoria.zbase.base.BaseActivityView;

public interface IOrderPayView extends BaseActivityView {
	void getOrderPaySuccess(OrderPayBean data, String order_no);

	void getOrderPayFailed();

	void integralLow();

	void stocksLow();

	void error9008(String msg);

	void goldsLow();

	void getSubmitOrder(SubmitOrderBean data);

	void getSubmitOrderFailed();
}
