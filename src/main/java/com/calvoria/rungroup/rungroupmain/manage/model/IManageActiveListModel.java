/*
 * Lists the activities shown in the management view by posting the options map as form fields. It
 * returns a list of MyActivityBean from the main package's bean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IManageActiveListModel {

    @FormUrlEncoded
    @POST("activity/activityManageList")
    Observable<BaseResult<List<MyActivityBean>>> lists(@FieldMap Map<String, Object> options);
}
