/*
 * Retrofit service that reads the fans list with a GET to fins_list_v2; it shares
 * MiniClubFansResultBean with the POST to user_list in IMiniClubFansModel.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubFansResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMiniClubFans2Model {

    /**
     * 获取粉丝列表
     */
    @GET("miniclub/fins_list_v2")
    Observable<BaseResult<MiniClubFansResultBean>> getMiniClubFans(@QueryMap Map<String, Object> map);

}
