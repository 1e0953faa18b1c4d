/*
 * Form POST returning a page of PersonActivePhotoBean items for GetShareActivePicPresenter.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonActivePhotoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGetShareActivePicModel {

    /**
     * The presenter fills the map with token, pages, source_type and limit, and adds keys when it
     * has one.
     */
    @FormUrlEncoded
    @POST("miniclub/my_img")
    Observable<BaseResult<List<PersonActivePhotoBean>>> getPersonActivePhotoData(@FieldMap Map<String, Object> map);

}
