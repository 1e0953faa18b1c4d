/*
 * Declares one form-encoded Retrofit POST whose map becomes the request body and whose result
 * carries a CreateMiniClubSuccessBean; nothing is sent until the Observable is subscribed.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.base.CreateMiniClubSuccessBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniCreateClubModel {

    /**
     * 申请创建圈子
     */
    @POST("miniclub/create_club")
    @FormUrlEncoded
    Observable<BaseResult<CreateMiniClubSuccessBean>> createMiniClub(
            @FieldMap Map<String, Object> map
    );

}
