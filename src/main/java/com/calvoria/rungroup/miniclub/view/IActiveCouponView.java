/*
 * Callbacks for using an activity coupon and for loading one. Only a failed load carries a
 * message.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ActiveCouponBean;

public interface IActiveCouponView {
    void  useActiveCouponSuccess();
    void  useActiveCouponFailed();
    void getActiveCoupon(ActiveCouponBean  activeCouponBean);
    void  getActiveCouponFailed(String msg);
}
