/*
 * Fetches a count for the logged-in user and hands it to the view. init builds the Retrofit
 * implementation of the model and must run before get_activity_count, since mModel stays null
 * until then. The request runs on the io scheduler and results come back on the Android main
 * thread, where the view is touched.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IAAActiveCountModel;
import com.calvoria.rungroup.miniclub.view.IAAActiveCountView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AAActiveCountBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AAActiveCountPresenter extends BasePresenter<IAAActiveCountView> {

    private IAAActiveCountModel mModel;

    public AAActiveCountPresenter(IAAActiveCountView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IAAActiveCountModel.class);
    }

    /**
     * AA活动次数统计
     */
    public void get_activity_count() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        // Both a transport failure and a result that ServerErrorUtil rejects lead to
        // setAAStatusTagFailed, so the view has one failure path to handle.
        mModel.get_activity_count(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AAActiveCountBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the response arrives; in that case
                        // every callback returns without doing anything.
                        if (getView() == null) return;
                        getView().setAAStatusTagFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AAActiveCountBean> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setAAStatusTag(result.data);
                        } else {
                            getView().setAAStatusTagFailed();
                        }
                    }
                });
    }

}
