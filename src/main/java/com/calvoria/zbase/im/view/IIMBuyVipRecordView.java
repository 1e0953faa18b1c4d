package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.VipBuyRecordBean;

import java.util.List;

/**
 * Receives the chat VIP purchase records.
 */
public interface IIMBuyVipRecordView {
    void getRecord(List<VipBuyRecordBean> list);
}
