/*
 * Retrofit service for a form-encoded POST to sport/searchTreadmillFailedList: string map entries
 * are sent as form fields, and the Observable emits a BaseResult holding the list of
 * UnSearchTreadmillListBean records.
 */
package com.calvoria.run.treadmill.view;

import com.calvoria.run.bean.UnSearchTreadmillListBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UnSearchTreadmillListModel {

    @FormUrlEncoded
    @POST("sport/searchTreadmillFailedList")
    Observable<BaseResult<List<UnSearchTreadmillListBean>>> getList(@FieldMap Map<String, String> params);

}
