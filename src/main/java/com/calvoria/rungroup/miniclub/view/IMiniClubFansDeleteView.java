/*
 * Called after a fan deletion and through setVipDiscount; neither call carries data.
 */
package com.calvoria.rungroup.miniclub.view;

public interface IMiniClubFansDeleteView {
    void deleteSuccess();
    void setVipDiscount();
}
