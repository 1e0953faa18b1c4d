/*
 * Loads the joined-activity list page by page through the Retrofit model created in init. Each
 * call sends the login token, the caller's source type, the current clubPage and a fixed limit of
 * 10, runs on the io scheduler and is delivered on the main thread. clubPage advances only after a
 * response that ServerErrorUtil.isSuccess accepts, so repeated calls walk through pages 1, 2 and
 * 3, and a failed call repeats its page.
 */
package com.calvoria.active.presenter;

import com.calvoria.active.model.IJoinedActiveModel;
import com.calvoria.active.view.IJoinedActiveView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class JoinedActivePresenter extends BasePresenter<IJoinedActiveView> {
    private IJoinedActiveModel mModel;
    /**
     * Next page to request, starting at 1; callers reset it through setClubPage(1) before
     * reloading the list from the top.
     */
    private int clubPage = 1;

    public JoinedActivePresenter(IJoinedActiveView view) {
        super(view);
    }

    public void getJoinedActiveList(int sourceId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("source_type", sourceId);
        map.put("page", clubPage);
        map.put("limit", 10);
        final Observable<BaseResult<List<ActiveCommonListBean>>> observable = mModel.getJoinedActiveList(WillRequestUtil.getAppCommParams(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveCommonListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ActiveCommonListBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Advanced before the view callback, so a follow-up request made from
                            // setJoinedActiveList already targets the next page.
                            clubPage++;
                            getView().setJoinedActiveList(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IJoinedActiveModel.class);
    }

    public void setClubPage(int clubPage) {
        this.clubPage = clubPage;
    }
}
