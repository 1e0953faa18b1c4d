package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.UserSigBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @Description: 获取usersig
 */
public interface IUsersigModel {

    /**
     * 获取usersig
     * @param map
     * @return
     */
    @GET("chat/get_sig")
    Observable<BaseResult<UserSigBean>> get_sig(@QueryMap Map<String, Object> map);
}
