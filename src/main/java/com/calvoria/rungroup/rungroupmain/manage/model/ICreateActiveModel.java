/*
 * Creates an activity and fetches an activity's details through two form-encoded POST calls.
 * Creation returns a CreateActiveSuccessBean, and the detail call returns an ActiveDetailBean from
 * the manager-side info path.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.ActiveDetailBean;
import com.calvoria.rungroup.rungroupmain.manage.bean.CreateActiveSuccessBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICreateActiveModel {

    /**
     * Each map entry is sent as a form field, and values that are not Strings are written through
     * their string form.
     */
    @FormUrlEncoded
    @POST("activity/createActivity")
    Observable<BaseResult<CreateActiveSuccessBean>> createActivivity(@FieldMap Map<String, Object> options);


    @FormUrlEncoded
    @POST("activity/managerGetActivityInfo")
    Observable<BaseResult<ActiveDetailBean>> detail(@FieldMap Map<String, Object> options);
}
