/*
 * Fetches the user's sport types, paged sport record lists and aggregate statistics from seven
 * Retrofit endpoints and hands each successful result to the matching view callback. mModel is
 * null until init runs, so init must have run before any request. Each request adds the login key,
 * passes the map through WillRequestUtil.getAppCommParams, runs on the io scheduler and delivers
 * on the Android main thread. Two paging cursors live here: page, shared by miniclubRecords and
 * sportRecords and advanced locally, and next_page, used only by aiRecords and taken from the
 * server. The three statistics calls also close the shared loading dialog however they end.
 */
package com.calvoria.home.sportstatistics.presenter;

import com.calvoria.home.sportstatistics.model.ISportsStatisticsModel;
import com.calvoria.home.sportstatistics.view.IRunSportsDataView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewSportsRecordResultBean;
import com.calvoria.zbase.bean.SportRecordBallsBean;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.TotalSportsBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动记录与数据分析
 */
public class SportsStatisticsPresenter extends BasePresenter<IRunSportsDataView> {
    /**
     * Retrofit proxy for every endpoint below; null until init.
     */
    private ISportsStatisticsModel mModel;
    /**
     * Next page for miniclubRecords and sportRecords, starting at 1. Both methods read and advance
     * this one counter, so after three successful sportRecords calls it is 4, and a following call
     * for any type, or for miniclubRecords, asks for page 4 unless setPage(1) runs first.
     */
    private int page = 1;
    /**
     * Page aiRecords asks for next, replaced by the server's next_page on each success; 0 means no
     * further pages and makes aiRecords return without a request.
     */
    private int next_page = 1;

    public SportsStatisticsPresenter(IRunSportsDataView view) {
        super(view);
    }

    @Override
    public void init() {
        // Built from the application-wide Retrofit instance, so these requests share its base URL
        // and client settings.
        mModel = BaseApplication.instance().getApiRetrofit().create(ISportsStatisticsModel.class);
    }


    /**
     * 获取用户的所拥有的运动数据
     */
    public void getUserSportBallsTypeInfo() {
        // Only the login key is sent; the server works out the sport types from it.
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        mModel.getUserSportBallsTypeInfo(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<SportRecordBallsBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<SportRecordBallsBean>> model) {
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        getView().setSportBallsType(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Unlike the other methods here, a network failure is reported to the
                        // view, but a reply the server marks as an error still produces neither
                        // callback.
                        if (getView() == null) {
                            return;
                        }
                        getView().setSportBallsTypeFailed();
                    }
                });
    }

    /**
     * 跑鞋运动记录
     *
     * type:永远等于777
     * page:下一页页码，为0时不再请求
     */
    public void aiRecords() {
        // Once the server has answered with next_page 0, every later call ends here until
        // setNextPage gives a non-zero value.
        if (next_page == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", 777);
        // Sends the cursor, not page: with next_page at 1 the first call asks for page 1, a reply
        // carrying next_page 2 makes the next call ask for 2, and a reply carrying 0 ends the
        // sequence.
        map.put("page", next_page);
        map.put("token", mLoginKey);
        mModel.aiRecords(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<NewSportsRecordResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<NewSportsRecordResultBean> model) {
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        // Stored before the view is called, so the cursor has already moved when
                        // the view receives the list.
                        next_page = model.data.next_page;
                        getView().getSportRecords(model.data.list);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }


    /**
     * 迷你俱乐部运动记录
     *
     * @param type  type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球
     */
    public void miniclubRecords(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // page is read here but only advanced on success, so two calls made before the first reply
        // both request the same page.
        map.put("page", page);
        // Fixed page size of 10 records; the same size is used by sportRecords.
        map.put("size", 10);
        map.put("token", mLoginKey);
        mModel.miniclubRecords(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<SportsRecordBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<SportsRecordBean>> model) {
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        // Advanced only after a successful reply, so a failed or rejected request
                        // is retried with the same page number on the next call.
                        page += 1;
                        getView().getSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * 跑鞋运动数据统计
     */
    public void myAiStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 777);
        map.put("token", mLoginKey);
        mModel.myAiStatistics(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<TotalSportsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<TotalSportsBean> model) {
                        // Closed before the view check, so the loading dialog closes even when the
                        // view has already detached.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        getView().getTotalSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Also closed on network failure, so the dialog never stays open after
                        // this request ends; nothing is reported to the view.
                        LoadingDialogUtil.getInstance().dismiss();
                    }
                });
    }

    /**
     * 迷你俱乐部运动数据统计
     *
     * @param type type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球
     */
    public void myMiniClubStatistics(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type);
        mModel.myMiniClubStatistics(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<TotalSportsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<TotalSportsBean> model) {
                        // Same pattern as myAiStatistics: dialog closed first, then the view check
                        // and the success check.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        getView().getTotalSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                    }
                });
    }

    /**
     * 运动记录
     *
     * @param type type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球;
     */
    public void sportRecords(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("size", 10);
        map.put("token", mLoginKey);
        mModel.sportRecords(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<SportsRecordBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<SportsRecordBean>> model) {
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        // Same shared counter as miniclubRecords, so pages from the two endpoints
                        // advance one sequence.
                        page += 1;
                        getView().getSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * 运动数据与统计
     *
     * @param type type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球,100:户外，777:跑鞋执行主页数据;
     */
    public void totalSportRecords(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("token", mLoginKey);
        mModel.totalSportRecords(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<TotalSportsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<TotalSportsBean> model) {
                        // Dialog closed before any other check, as in the other two statistics
                        // methods, which also deliver to the same getTotalSportRecords callback.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(model, true)) {
                            return;
                        }
                        getView().getTotalSportRecords(model.data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                    }
                });
    }

    /**
     * Exposes the shared counter, which after n successful list loads since a reset to 1 reads n +
     * 1.
     */
    public int getPage() {
        return page;
    }

    /**
     * Resets or moves the counter shared by miniclubRecords and sportRecords; setting it to 1
     * restarts both lists from the first page.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Only way to restart aiRecords after the server has returned 0; any non-zero value becomes
     * the page requested next.
     */
    public void setNextPage(int next_page) {
        this.next_page = next_page;
    }
}
