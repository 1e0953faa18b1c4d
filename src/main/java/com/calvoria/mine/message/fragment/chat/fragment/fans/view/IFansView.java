/*
 * Callbacks the fans presenter calls on the main thread. The follow callbacks carry back the data
 * position the tap started with.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.view;

import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.Fans;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.zbase.base.BaseFragmentView;

import java.util.List;

public interface IFansView extends BaseFragmentView {

    void followFail();

    void followSucess(FollowBean data, int dataPosition);

    void getFansFail();

    void getFansSucess(List<Fans> data);
}
