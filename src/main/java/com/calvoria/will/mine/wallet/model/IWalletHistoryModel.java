package com.calvoria.will.mine.wallet.model;

import com.calvoria.will.mine.wallet.bean.WalletHistoryBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form POST for the balance record list; per its doc, the type field is 0 for all records, 1 for
 * recharges and 2 for withdrawals, and the reply is a plain list.
 */
public interface IWalletHistoryModel {
    /**
     * 获取提现记录
     *
     * @param params user_id type 0所有1充值2提现
     */
    @FormUrlEncoded
    @POST("balance/balanceList")
    Observable<BaseResult<List<WalletHistoryBean>>> getWalletList(@FieldMap Map<String, Object> params);


}
