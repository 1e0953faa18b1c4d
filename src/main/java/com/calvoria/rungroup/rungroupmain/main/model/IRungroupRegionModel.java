package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupRegionBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 说明： 获取地区编码 Model接口
 */

public interface IRungroupRegionModel {
    /**
     * 获取地区编码
     *
     * @param options 请求参数
     * @return 地区编码bean
     */
    @GET("team/get_region_code")
    Observable<BaseResult<RungroupRegionBean>> getRungroupRegion(@QueryMap Map<String, Object> options);
}
