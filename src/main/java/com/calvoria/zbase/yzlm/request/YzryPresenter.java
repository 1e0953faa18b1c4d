/*
 * Builds query maps for the ranking endpoints and sends them through the Retrofit interface that
 * init creates. Responses are subscribed on an IO thread and observed on the Android main thread,
 * and each result that ServerErrorUtil accepts goes to the view. rankPage and DDPage are paging
 * cursors that advance by one after each accepted list response, so callers reset them through the
 * setters before loading a fresh list. mModel is assigned only in init, so init must have run
 * before any request method is called.
 */
package com.calvoria.zbase.yzlm.request;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.YZRYRankDetailBean;
import com.calvoria.zbase.bean.YZRYRankResultBean;
import com.calvoria.zbase.bean.YZRYWorkResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class YzryPresenter extends BasePresenter<YzryView> {
    private YzryModel mModel;
    /**
     * Page number sent by both get_total_rank overloads; it starts at 1 and is shared between
     * them.
     */
    private int rankPage = 1;
    /**
     * Page number for get_work_rank only; it advances independently of rankPage.
     */
    private int DDPage = 1;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(YzryModel.class);
    }

    public YzryPresenter(YzryView mView) {
        super(mView);
    }

    /**
     * Lets the view restart paging, e.g. setDDPage(1) before a refresh so the next work request
     * asks for the first page again.
     */
    public void setDDPage(int page) {
        this.DDPage = page;
    }

    public void setRankPage(int rankPage) {
        this.rankPage = rankPage;
    }

    //总排行榜
    public void get_total_rank(int rankType, int scope, String level, int db, int rankOrder, String city) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("rank_type", rankType);
        map.put("rank_order", rankOrder);
        // Every "L" is removed first, then a range becomes "lower,upper". For example "L3-L5"
        // becomes "3-5", splits to ["3","5"], and is sent as "3,5" after each bound passes through
        // NumberUtils.stripZero; "L4" is sent as stripZero("4").
        if (!TextUtils.isEmpty(level)) {
            String lss = level.replaceAll("L", "");
            String temp = "";
            if (lss.contains("-")) {
                // 等级区间 "下限-上限" 转为 "下限,上限"
                String[] parts = lss.split("-");
                // String.split drops trailing empty strings, so "3-" yields only ["3"] and the
                // lower bound is reused, giving "3,3" before stripping.
                String upper = parts.length > 1 ? parts[1] : parts[0];
                temp = NumberUtils.stripZero(parts[0]) + "," + NumberUtils.stripZero(upper);
            } else {
                temp = NumberUtils.stripZero(lss);
            }
            map.put("level", temp);
        }
        // db is sent only when positive here, whereas get_work_rank sends it even when zero.
        if (db > 0) {
            map.put("db", db);
        }
        // Scope 2 adds city only when it is non-empty, and scope 3 adds is_friend=1; any other
        // scope adds neither key.
        if (scope == 2 && !TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        if (scope == 3) {
            map.put("is_friend", 1);
        }
        // The cursor is read when the request is built, and each page asks for 10 rows.
        map.put("page", rankPage);
        map.put("limit", 10);
        mModel.get_total_rank(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<YZRYRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<YZRYRankResultBean> bean) {
                        // The view may be null by the time the response arrives; the result is
                        // then dropped and rankPage is not advanced.
                        if (getView() == null) {
                            return;
                        }
                        // rankPage advances only for accepted responses, so a rejected or failed
                        // call leaves it unchanged and a retry asks for the same page.
                        if (ServerErrorUtil.isSuccess(bean, true)) {
                            rankPage++;
                            getView().setRankList(bean.data);
                        }
                    }
                });
    }

    //明细信息
    public void get_user_rank_info(int userId, int clubId, int position) {
        // position is never sent to the server; the callback captures it and hands it back with
        // the data so the view can place the detail. This request has no paging.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("user_id", userId);
        map.put("club_id", clubId);
        mModel.get_user_rank_info(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<YZRYRankDetailBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<YZRYRankDetailBean>> bean) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(bean, true)) {
                            getView().setRankDetail(bean.data, position);

                        }
                    }
                });
    }

    /**
     * Same shape as the first get_total_rank overload, but with no level filter, db always sent,
     * and DDPage as the cursor.
     */
    public void get_work_rank(int rankType, int scope, String level, int db, int rankOrder, String city) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("rank_type", rankType);
        map.put("rank_order", rankOrder);
        map.put("db", db);
        if (scope == 2 && !TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        if (scope == 3) {
            map.put("is_friend", 1);
        }
        map.put("page", DDPage);
        map.put("limit", 10);
        mModel.get_work_rank(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<YZRYWorkResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<YZRYWorkResultBean> bean) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(bean, true)) {
                            // As with rankPage, DDPage moves on only when
                            // ServerErrorUtil.isSuccess accepts the response.
                            DDPage++;
                            getView().setWorkList(bean.data);
                        }
                    }
                });
    }

    //总排行榜
    public void get_total_rank(int rankType, int rankOrder, int timeType, int startTime, int clubId) {
        // This overload filters by time_type, start_time and club_id instead of scope, level and
        // city. It shares rankPage with the other overload, so switching between them without
        // calling setRankPage continues the other's page count.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("rank_type", rankType);
        map.put("rank_order", rankOrder);
        map.put("time_type", timeType);
        map.put("start_time", startTime);
        map.put("club_id", clubId);
        map.put("page", rankPage);
        map.put("limit", 10);
        mModel.get_total_rank(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<YZRYRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<YZRYRankResultBean> bean) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(bean, true)) {
                            rankPage++;
                            getView().setRankList(bean.data);
                        }
                    }
                });
    }
}
