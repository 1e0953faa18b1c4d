/*
 * Retrofit service posting form fields to user/saveUserBasicInfo; once subscribed, the Observable
 * emits a BaseResult carrying a BindUser.
 */
package com.calvoria.mine.archives.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaveBodyInfoModel {
    /**
     * 保存用户体征信息
     */
    @FormUrlEncoded
    @POST("user/saveUserBasicInfo")
    Observable<BaseResult<BindUser>> save(@FieldMap Map<String, Object> map);

}
