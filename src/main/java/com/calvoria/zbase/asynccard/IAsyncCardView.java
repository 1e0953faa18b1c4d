/*
 * Callbacks the presenter uses to report card lookups. Each success method has a matching failure
 * method that carries the same URL, and the ID card pair also carries photoType.
 */
package com.calvoria.zbase.asynccard;

import com.calvoria.zbase.bean.MiniClubAsyncBankCardBean;
import com.calvoria.zbase.bean.MiniClubAsyncCompanyBean;
import com.calvoria.zbase.bean.MiniClubAsyncIdCardResultBean;

public interface IAsyncCardView {
    public void asyncBankCardInfo(String url, MiniClubAsyncBankCardBean bean);
    public void asyncBankCardInfoFailed(String url);
    public void asyncIdCardInfo(int photoType, String url, MiniClubAsyncIdCardResultBean bean);
    public void asyncIdCardInfoFailed(int photoType, String url);
    public void asyncCompanyInfo(String url, MiniClubAsyncCompanyBean bean);
    public void asyncCompanyInfoFailed(String url);
}
