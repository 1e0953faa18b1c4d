/*
 * Retrofit service that lists the user's member cards with a GET; map entries become query
 * parameters, and the list comes back inside BaseResult.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AllCardBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IAllCardModel {
    @GET("miniclub/getMyMemberCard")
    Observable<BaseResult<List<AllCardBean>>> getMyMemberCard(@QueryMap Map<String, Object> map);
}
