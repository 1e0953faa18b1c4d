/*
 * Declares one Retrofit endpoint that form-posts a map to hh/get_hehuan_list and emits a
 * BaseResult whose BaseListDataBean holds a list of ExchangeCodeRecordBean.
 * ExchangeCodeRecordPresenter pages through it ten items at a time.
 */
package com.calvoria.mine.doctor.model;

import com.calvoria.mine.doctor.bean.ExchangeCodeRecordBean;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IExchangeCodeRecordModel {

    /**
     * 获取兑换记录接口
     *
     * @param param 请求参数
     * @return 消息实体
     */
    @FormUrlEncoded
    @POST("hh/get_hehuan_list")
    Observable<BaseResult<BaseListDataBean<List<ExchangeCodeRecordBean>>>> exchangeCodeRecord(@FieldMap Map<String, Object> param);
}
