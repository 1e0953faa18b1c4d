/*
 * Loads pages of the user's collected topics for an ICollectionTopicView. getCollectionList builds
 * the request parameters from the login key, a fixed type and the current page. It sends them
 * through the Retrofit service created in init on an IO thread and reports back on the main
 * thread. A page that the server reports as successful advances the page counter and goes to
 * getCollectionListSuccess. A network or server error goes to getCollectionListFail and leaves the
 * counter alone, so the next call asks for the same page again.
 */
package com.calvoria.mine.collection.fragment.topic.presenter;

import com.calvoria.mine.collection.fragment.model.CollectionBean;
import com.calvoria.mine.collection.fragment.model.ICollectionModel;
import com.calvoria.mine.collection.fragment.topic.view.ICollectionTopicView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 话题收藏
 */
public class CollectionTopicPresenter extends BasePresenter<ICollectionTopicView> {

    /**
     * Next page to request, starting at 1. The fragment resets it to 1 on refresh.
     */
    private int mPage = 1;

    public CollectionTopicPresenter(ICollectionTopicView view) {
        super(view);
    }

    private ICollectionModel mModel;

    @Override
    public void init() {
        // getCollectionList dereferences mModel, so init must have run before the first load.
        mModel = BaseApplication.instance().getApiRetrofit().create(ICollectionModel.class);
    }

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    public void getCollectionList() {

        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", "1");
        map.put("page", String.valueOf(mPage));

        mModel.requestCollectionList(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CollectionBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView().getCollectionListFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CollectionBean>> baseResult) {
                        if (ServerErrorUtil.isSuccess(baseResult, false)) {
                            mPage++;
                            getView().getCollectionListSuccess(baseResult.data);
                        } else {
                            getView().getCollectionListFail();
                        }
                    }
                });
    }

}
