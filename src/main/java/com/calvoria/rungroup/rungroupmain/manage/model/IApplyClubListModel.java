/*
 * Serves the club application screens with two form-encoded POST calls: one lists the people
 * applying to a club, and the other posts an audit decision on an application.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubApplyListResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IApplyClubListModel {

    @FormUrlEncoded
    @POST("club/auth_user_list")
    Observable<BaseResult<ClubApplyListResultBean>> getApplyClubPersonList(@FieldMap Map<String, Object> options);

    /**
     * The payload type is Object, so no particular bean is parsed from the response body; only the
     * BaseResult wrapper is typed.
     */
    @FormUrlEncoded
    @POST("club/auth_user")
    Observable<BaseResult<Object> > auditRequest(@FieldMap Map<String, Object> options);
}
