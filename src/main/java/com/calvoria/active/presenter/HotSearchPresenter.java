/*
 * Fetches the hot search list for the view through the Retrofit model created in init, sending the
 * login token plus whatever WillRequestUtil.getAppCommParams adds. The request runs on the io
 * scheduler and the callback runs on the main thread, where it exits early if no view is attached.
 * A transport failure calls get_search_hot_list_failed, while a response that isSuccess accepts
 * passes its data list to get_search_hot_list. A rejected response triggers neither.
 */
package com.calvoria.active.presenter;

import com.calvoria.active.model.IHotSearchModel;
import com.calvoria.active.view.IHotSearchView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveHotSearchBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class HotSearchPresenter extends BasePresenter<IHotSearchView> {

    /**
     * Retrofit proxy; assigned only in init(), so get_search_hot_list must not be called before
     * it.
     */
    private IHotSearchModel mModel;

    public HotSearchPresenter(IHotSearchView view) {
        super(view);
    }

    public void get_search_hot_list() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        Observable<BaseResult<List<ActiveHotSearchBean>>> observable = mModel.get_search_hot_list(WillRequestUtil.getAppCommParams(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveHotSearchBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().get_search_hot_list_failed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ActiveHotSearchBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().get_search_hot_list(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IHotSearchModel.class);
    }
}
