/*
 * Callback pair for loading exchange-code records: a list of ExchangeCodeRecordBean on success, no
 * error details on failure.
 */
package com.calvoria.mine.doctor.view;

import com.calvoria.mine.doctor.bean.ExchangeCodeRecordBean;

import java.util.List;

public interface IExchangeCodeRecordView {

    void exchangeCodeRecordSuccess(List<ExchangeCodeRecordBean> records);

    void exchangeCodeRecordFailed();
}
