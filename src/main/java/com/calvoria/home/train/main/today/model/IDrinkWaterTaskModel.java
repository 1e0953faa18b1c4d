/*
 * Retrofit service for the drink-water task. A GET fetches the user's water list, and a
 * form-encoded POST claims one entry and answers with a list of water items.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.DrinkWaterListBean;
import com.calvoria.zbase.bean.DrinkWaterResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IDrinkWaterTaskModel {

    @GET("user/water_list")
    Observable<BaseResult<DrinkWaterResultBean>> getDrinkWaterTask(
            @QueryMap Map<String, Object> params);

    /**
     * Parameters travel as form fields here, but as query parameters in the GET above.
     */
    @FormUrlEncoded
    @POST("user/receive_water")
    Observable<BaseResult<List<DrinkWaterListBean>>> receive_water(
            @FieldMap Map<String, Object> params);

}
