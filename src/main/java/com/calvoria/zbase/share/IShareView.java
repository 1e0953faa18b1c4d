/*
 * Callbacks that SharePresenter makes on the main thread, with one success method and one failure
 * method per share request.
 */
package com.calvoria.zbase.share;

public interface IShareView {

    /**
     * 添加分享成功
     */
    void addShareRecord();

    /**
     * 添加分享失败
     */
    void addShareRecordFail();

    /**
     * 获取分享url
     */
    void getShareUrl(String url, int shareType);

    /**
     * 获取分享url失败
     */
    void getShareUrlFail();

}
