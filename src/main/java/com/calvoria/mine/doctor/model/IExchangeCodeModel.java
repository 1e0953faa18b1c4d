/*
 * Declares two Retrofit form-POST endpoints. One submits a code and parses the reply as a
 * CheckVideoDoctorBean; the other fetches a page of ExchangeCodeRecordBean items.
 * ExchangeCodePresenter creates the proxy from this interface and calls only the code submission.
 */
package com.calvoria.mine.doctor.model;

import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;
import com.calvoria.mine.doctor.bean.ExchangeCodeRecordBean;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * exchangeCodeRecord here uses the same path and response type as
 * IExchangeCodeRecordModel.exchangeCodeRecord.
 */
public interface IExchangeCodeModel {

    /**
     * 医生兑换礼包码接口
     *
     * @param param 请求参数
     * @return 消息实体
     */
    @FormUrlEncoded
    @POST("hh/add_package_by_code")
    Observable<BaseResult<CheckVideoDoctorBean>> exchangeCode(@FieldMap Map<String, Object> param);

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
