/*
 * Callback contract that CommendDialogPresenter calls on the main thread: one success method and
 * one failure method for each of its four requests, with position arguments echoed from the
 * request.
 */
package com.calvoria.zbase.widget.dialog.commend.view;

import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

import java.util.List;

public interface ICommendDialogView {
    void addcommendFail();
    void deleteCommendFail();
    void likeCommendFail();
    void addcommendSucess(int position, String content, CommonResBean data, int did);
    void deleteCommendSucess(int position);
    void getCommendFail();
    void getCommendSucess(List<CommendListBean> data);
    void likeCommendSucess(CommonResBean data, int position);
}
