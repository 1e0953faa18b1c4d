/*
 * Retrofit service with one form-encoded POST to club_all_activity; it shares
 * MiniClubActiveListBean with IMiniClubActiveModel, so the same list handling fits both.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubAllActiveModel {

    @FormUrlEncoded
    @POST("miniclub/club_all_activity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> getMiniClubAllActive(@FieldMap Map<String, Object> map);

}
