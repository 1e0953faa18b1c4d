/*
 * Declares a single form-encoded POST that sends the caller's map as body fields and reads the
 * reply as an untyped BaseResult<Object> payload.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISetRungroupSwitchNameModel {

    @FormUrlEncoded
    @POST("team/realname_switch")
    Observable<BaseResult<Object>> setSwitchName(@FieldMap Map<String, Object> option);
}
