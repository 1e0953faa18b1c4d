/*
 * Fragment view callbacks for the message home list: one delivers the loaded entries, the other
 * reports that loading failed.
 */
package com.calvoria.home.message.view;

import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.MessageHomeListBean;

import java.util.List;

public interface IMessageHomeView extends BaseFragmentView {

    void setMessageHomeList(List<MessageHomeListBean> list);

    void setMessageHomeFailed();

}
