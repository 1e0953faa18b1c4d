/*
 * Retrofit service with one form-encoded POST that sets the user's home background. Its reply data
 * is typed as plain Object rather than as a bean.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISetStepThemeModel {
    @FormUrlEncoded
    @POST("es/homePage/setDefaultBg")
    Observable<BaseResult<Object>> setTheme(// 用户修改当前主题
                                            @FieldMap Map<String, Object> params

    );
}
