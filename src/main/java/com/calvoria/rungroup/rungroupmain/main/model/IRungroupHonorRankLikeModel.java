package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 说明： 团体荣誉的点赞 Model接口
 */

public interface IRungroupHonorRankLikeModel {
    /**
     * 团体荣誉排行榜的点赞
     *
     * @param options 请求参数
     * @return 团体荣誉点赞bean
     */
    @FormUrlEncoded
    @POST("team/add_rank_like")
    Observable<BaseResult<Object>> rungroupHonorRankLike(@FieldMap Map<String, Object> options);
}
