/*
 * Callbacks that a comment-list screen implements to receive the results of loading, adding,
 * liking and deleting comments. The like and delete success calls carry the list position they
 * affect.
 */
package com.calvoria.mine.message.main.commend.allcommend.view;

import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

import java.util.List;

public interface IAllCommendView {

    //获取数据失败
    void getCommendFail();
    //获取评论数据成功
    void getCommendSucess(List<CommendListBean> mCommendBeanList);

    //添加评论失败
    void addcommendFail();
    //添加评论成功
    void addcommendSucess(String commend);

    //点赞接口失败
    void likeCommendFail();
    //点赞接口成功
    void likeCommendSucess(CommonResBean mResBean1, int position);
    //删除评论接口失败
    void deleteCommendFail();
    //删除评论接口成功
    void deleteCommendSucess(int position);
}
