/*
 * Retrofit form POST with which a merchant adds a bank card; each map entry becomes an encoded
 * field, and the reply is parsed into MiniClubSetBankSuccessBean.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubSetBankSuccessBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubAddBankModel {
    /**
     * 商家添加银行卡
     *
     * @param params 所需参数
     */
    @FormUrlEncoded
    @POST("miniclub/set_bank")
    Observable<BaseResult<MiniClubSetBankSuccessBean>> set_bank(@FieldMap Map<String, Object> params);


}
