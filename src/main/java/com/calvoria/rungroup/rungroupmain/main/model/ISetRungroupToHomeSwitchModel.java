/*
 * Declares one form-encoded POST under the company path. The map goes out as body fields and the
 * payload stays untyped as Object.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISetRungroupToHomeSwitchModel {

    @FormUrlEncoded
    @POST("company/updAddJump")
    Observable<BaseResult<Object>> setSwitch(@FieldMap Map<String, Object> option);
}
