/*
 * Declares one Retrofit POST call whose map is sent as a form-encoded body; the result carries no
 * typed data, only the BaseResult wrapper.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniCreateClubCancelModel {

    /**
     * 取消申请创建圈子
     */
    @POST("miniclub/cancle_audit_club")
    @FormUrlEncoded
    Observable<BaseResult<Object>> cancle_audit_club(
            @FieldMap Map<String, Object> map
    );

}
