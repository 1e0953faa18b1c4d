/*
 * Loads the candidate home-page channels and saves the user's channel order and selection through
 * ISortChannelModel, passing results to an ISortChannelView. init must run first because it builds
 * the Retrofit service that both requests use. Each request sends the login token merged into the
 * common app parameters, runs on the io scheduler and reports on the main thread.
 */
package com.calvoria.home.train.main.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeChannelResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SortChannelPresenter extends BasePresenter<ISortChannelView> {

    /**
     * Created in init and null until then.
     */
    private ISortChannelModel mModel;

    public SortChannelPresenter(ISortChannelView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISortChannelModel.class);
    }

    /**
     * The view gets data only when it is still attached and ServerErrorUtil accepts the result;
     * failures reach neither callback of the view.
     */
    public void defaultTitle() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", mLoginKey);
        mModel.defaultTitle(WillRequestUtil.getAppCommParams(maps)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HomeChannelResultBean>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<HomeChannelResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().defaultHomeChannel(result.data);
                        }
                    }
                });
    }

    /**
     * ids is sent unchanged as a query parameter; on an accepted reply the view is told the sort
     * was saved, with no data passed.
     */
    public void addMyTitle(String ids) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", mLoginKey);
        maps.put("ids", ids);
        mModel.addMyTitle(WillRequestUtil.getAppCommParams(maps)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().sortHomeChannelSuccess();
                        }
                    }
                });
    }

}
