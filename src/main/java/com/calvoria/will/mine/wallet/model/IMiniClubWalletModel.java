/*
 * Form POST that fetches the merchant's wallet information, with map entries as fields and the
 * reply parsed into MiniClubWalletBean.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubWalletBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubWalletModel {
    /**
     * 商户端获取钱包信息
     */
    @FormUrlEncoded
    @POST("miniclub/my_money")
    Observable<BaseResult<MiniClubWalletBean>> miniClubMyWallet(@FieldMap Map<String, Object> params);
}
