/*
 * Callbacks the banner presenter uses to give the view either the list or a failure signal.
 */
package com.calvoria.zbase.getbanner;

import java.util.List;

public interface ICommonBannerListView {
    void setCommonBannerList(List<CommonBannerListBean> banners);

    void setCommonBannerListFailed();
}
