/*
 * Retrofit contract for one user search call: the map is posted as form-encoded fields, and the
 * reply wraps a list of FindUserListBean in a BaseListResultBean inside BaseResult.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FindUserListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFindUserModel {

    @FormUrlEncoded
    @POST("miniclub/all_user_list")
    Observable<BaseResult<BaseListResultBean<List<FindUserListBean>>>> findUser(@FieldMap Map<String, Object> params);
}
