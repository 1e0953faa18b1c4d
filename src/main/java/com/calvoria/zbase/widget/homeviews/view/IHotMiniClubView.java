/*
 * Callback contract receiving hot mini club results, or a signal that the request failed.
 */
package com.calvoria.zbase.widget.homeviews.view;

import com.calvoria.zbase.bean.HotMiniClubResultBean;

public interface IHotMiniClubView {
    void setHotMiniCLub(HotMiniClubResultBean res);
    void setHotMiniCLubFailed();
}
