/*
 * Callback contract through which share-dialog logic reports outcomes back to its view: each of
 * the six operations here has one success method and one failure method, some of which receive the
 * response object or the new privacy flag.
 */
package com.calvoria.zbase.widget.dialog.share.view;

import com.calvoria.zbase.net.CommonResBean;

public interface IShareVideoView {
    //获取分享Url成功
    public void getShareUrl(String url, int type);
    //获取分享Url失败
    public void getShareUrlFail();
    //记录分享行为
    public void addShareRecord();
    //记录分享行为失败
    public void addShareRecordFail();
    //举报
    public void reportSucess(CommonResBean response);
    //举报失败
    public void reportFail();
    //删除
    public void deleteSucess(CommonResBean response);
    //删除失败
    public void deleteFail();
    //公开/隐私
    public void privateSucess(int isSecret);
    //公开/隐私失败
    public void privateFail();
    //不喜欢
    public void unInterestSucess(CommonResBean response);
    //不喜欢失败
    public void unInterestFail();
}
