/*
 * Retrofit interface with one form-encoded POST whose body decodes to a BaseResult wrapping a list
 * of WTicketBean.
 */
package com.calvoria.mine.wticket.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WTicketApi {

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("center/vBankNote")
    Observable<BaseResult<ArrayList<WTicketBean>>> getActionList(@FieldMap Map<String, String> map);
}
