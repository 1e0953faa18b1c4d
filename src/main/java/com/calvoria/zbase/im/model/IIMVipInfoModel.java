package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.IMVipResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IIMVipInfoModel {

    /**
     * The VIP and SVIP offers: intro names and lists, and price lists.
     */
    @GET("es/user_vip/info")
    Observable<BaseResult<IMVipResultBean>> getVipInfo(@QueryMap Map<String, Object> map);
}
