/*
 * One form-encoded POST that closes all clubs; its map entries become form fields, and only the
 * BaseResult envelope is typed.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICloseAllClubModel {
    //关闭所有俱乐部
    @FormUrlEncoded
    @POST("club/close_all_club")
    Observable<BaseResult<Object>> closeAllClub(@FieldMap Map<String, Object> map);
}
