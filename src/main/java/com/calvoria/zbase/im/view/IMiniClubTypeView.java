package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.MiniClubTypeBean;

import java.util.List;

/**
 * Receives the mini club types.
 */
public interface IMiniClubTypeView {
    void setMiniCLubType(List<MiniClubTypeBean> list);
}
