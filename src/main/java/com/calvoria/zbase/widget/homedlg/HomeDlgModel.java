package com.calvoria.zbase.widget.homedlg;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 首页广告弹窗
 */

public interface HomeDlgModel {

    /**
     * 获取活动弹窗列表
     *
     * @param params 请求参数
     */
    @GET("popup/index")
    Observable<BaseResult<List<HomeDlgBean>>> getHomeDlg(@QueryMap Map<String, Object> params);

}
