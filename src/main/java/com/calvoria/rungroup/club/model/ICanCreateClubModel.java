/*
 * One form-encoded POST that changes whether new clubs may be created; map entries become form
 * fields, and the reply is typed as Object.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICanCreateClubModel {
    //修改是否可以新建俱乐部
    @FormUrlEncoded
    @POST("club/set_new_club")
    Observable<BaseResult<Object>> changeCanCreateClubState(@FieldMap Map<String, Object> map);
}
