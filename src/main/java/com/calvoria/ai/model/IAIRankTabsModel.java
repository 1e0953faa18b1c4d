/*
 * Declares one GET call that returns the rank screen's tab list as AITypeListBean entries, with
 * params sent in the URL query.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AITypeListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IAIRankTabsModel {

    @GET("ai/get_ai_rank_module_list")
    Observable<BaseResult<List<AITypeListBean>>> getAIRankTabs(@QueryMap Map<String, Object> params);

}
