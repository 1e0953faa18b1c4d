/*
 * Retrofit GET declaration that takes its three values as separate arguments and sends each as a
 * named query parameter, yielding OrganizationCountBean inside BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.OrganizationCountBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IRunGroupOrgModel {
    /**
     * A null argument leaves that query parameter out of the URL entirely.
     */
    @GET("run_group/org_count")
    Observable<BaseResult<OrganizationCountBean>> count(@Query("token") String token,
                                                        @Query("version") String version,
                                                        @Query("app_channel") String appChannel);
}
