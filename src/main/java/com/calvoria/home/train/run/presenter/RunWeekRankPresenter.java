/*
 * Drives the weekly ranking screen: it loads ranking pages of ten rows for a sport type and sends
 * likes for a row. The page counter starts at 1 and advances only after a successful response
 * reaches an attached view, so each later getRunWeekResult call asks for the next page. like()
 * hands the caller's list position back to the view so the view can update that row. init() must
 * create the Retrofit service before either request is made, because mRunModel is null until then.
 */
package com.calvoria.home.train.run.presenter;

import com.calvoria.home.train.run.bean.RunWeekRankResultBean;
import com.calvoria.home.train.run.model.IRunWeekRankModel;
import com.calvoria.home.train.run.view.IRunWeekRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RunWeekRankPresenter extends BasePresenter<IRunWeekRankView> {
    private IRunWeekRankModel mRunModel;
    /**
     * Next page to request; it is only ever incremented in this class, so one presenter walks
     * forward from page 1.
     */
    private int page=1;

    public RunWeekRankPresenter(IRunWeekRankView iView) {
        super(iView);
    }

    /**
     * 获取周排名榜
     *
     * @param sport_type 运动类型
     */
    public void getRunWeekResult(String sport_type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sport_type", sport_type);
        hashMap.put("token", mLoginKey);
        // Example: the first call sends page=1 with limit=10. If that succeeds the next call sends
        // page=2; if it fails the next call sends page=1 again.
        hashMap.put("page", page);
        hashMap.put("limit", 10);
        Map<String, Object> map = WillRequestUtil.getAppCommParams(hashMap);
        Observable<BaseResult<RunWeekRankResultBean>> observable = mRunModel.getRunWeekResult(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<RunWeekRankResultBean>>() {
            @Override
            public void onSuccess(BaseResult<RunWeekRankResultBean> result) {
                if (ServerErrorUtil.isSuccess(result, true)) {
                    // When the view is gone, returning here also skips page++, so the same page is
                    // requested again later.
                    if (getView() == null) {
                        return;
                    }
                    // The counter is incremented before the view receives the data and only on
                    // success. A rejected or failed request therefore leaves the page unchanged.
                    page++;
                    getView().setRunWeekResult(result.data);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void init() {
        mRunModel = BaseApplication.instance().getApiRetrofit().create(IRunWeekRankModel.class);
    }

    /**
     * 点赞
     *
     * @param sport_type    运动类型
     * @param user_id       被点赞用户主键
     * @param times_week    某周
     * @param like_status   是否点赞状态
     * @param position      列表位置
     */
    public void like(String sport_type, int user_id, int times_week,int like_status,final int position) {
        // like_status is sent exactly as given, so the caller decides whether this is a like or an
        // unlike. position is never sent to the server; the final parameter is captured by the
        // callback below.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sport_type", sport_type);
        hashMap.put("user_id", user_id);
        hashMap.put("times_week", times_week);
        hashMap.put("like_status", like_status);
        hashMap.put("token", mLoginKey);
        Map<String, Object> map = WillRequestUtil.getAppCommParams(hashMap);
        Observable<BaseResult<Object>> observable = mRunModel.like(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (ServerErrorUtil.isSuccess(result, true)) {
                    if (getView() == null) {
                        return;
                    }
                    // The view gets only the row position, not server data, so updating that row's
                    // like state is up to the view.
                    getView().rankUserLike(position);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }
}
