/*
 * Form POST that fetches the merchant's bank card details, with map entries as form fields and the
 * reply parsed into MiniClubMyBankResultBean.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubMyBankResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubMyBankModel {
    /**
     * 商家获取银行卡信息
     */
    @FormUrlEncoded
    @POST("miniclub/my_bank")
    Observable<BaseResult<MiniClubMyBankResultBean>> miniClubMyBank(@FieldMap Map<String, Object> params);
}
