/*
 * Form POST for miniclub/type_list that returns MiniClubTypeBean items.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 获取迷你团类型接口
 */
public interface IMiniClubTypeModel {
    /**
     * The list is nested twice: BaseResult wraps a BaseListResultBean whose type argument is the
     * List, so callers unwrap both levels.
     */
    @FormUrlEncoded
    @POST("miniclub/type_list")
    Observable<BaseResult<BaseListResultBean<List<MiniClubTypeBean>>>> getMiniClubType(@FieldMap Map<String, Object> map);
}
