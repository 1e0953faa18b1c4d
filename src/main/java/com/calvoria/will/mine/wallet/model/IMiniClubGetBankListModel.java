/*
 * Fetches the list of banks with a form POST; unlike the region list, the reply is a plain List
 * directly inside BaseResult.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BankListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubGetBankListModel {
    /**
     * 获取银行列表
     *
     * @param params 无需参数
     */
    @FormUrlEncoded
    @POST("miniclub/bank_list")
    Observable<BaseResult<List<BankListBean>>> bank_list(@FieldMap Map<String, Object> params);


}
