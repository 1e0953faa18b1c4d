/*
 * Form-encoded POST that fetches a club's activity list, mapping the reply's payload to a list of
 * MyActivityBean from the main rungroup module.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubActiveModel {
    @FormUrlEncoded
    @POST("club/activity_list")
    Observable<BaseResult<List<MyActivityBean>>> getClubActiveList(@FieldMap Map<String,Object> map);

}
