/*
 * Declares a form-encoded Retrofit POST to common/get_all_region. Each map entry becomes a form
 * field, and the response is read as a BaseResult that holds ThreeViewPickerBean items.
 */
package com.calvoria.zbase.widget.address;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAddressModel {

    @FormUrlEncoded
    @POST("common/get_all_region")
    Observable<BaseResult<List<ThreeViewPickerBean>>> getAddress(@FieldMap Map<String, Object> map);
}
