package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.MessageTopBanner;

/**
 * Receives the message home banner.
 */
public interface IMessageHomeBannerView {
    void setBanner(MessageTopBanner banner);
    void setBannerFailed();
}
