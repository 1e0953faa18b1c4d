/*
 * Lists people awaiting company approval and posts a join-status decision for them. Both calls
 * send the options map as form fields.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyPersonListBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IApplyPersonListModel {

    @FormUrlEncoded
    @POST("company/userAudit")
    Observable<BaseResult<List<ApplyPersonListBean>> > getApplyPersonList(@FieldMap Map<String, Object> options);

    /**
     * This call uses a different path from the club audit call, so company and club audits reach
     * separate endpoints even though the method names match.
     */
    @FormUrlEncoded
    @POST("company/setJoinStatus")
    Observable<BaseResult<Object> > auditRequest(@FieldMap Map<String, Object> options);
}
