package com.calvoria.rungroup.rungroupmain.myrungroup.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MyRunGroupBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的跑团
 */

public interface IMyRunGroupModel {

    //跑团列表
    @FormUrlEncoded
    @POST("company/myCompany")
    Observable<BaseResult<List<MyRunGroupBean>>> getCompanySportGroup(@FieldMap Map<String, Object> stringObjectMap);

}
