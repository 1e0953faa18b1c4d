/*
 * Fetches the recommendation groups and hands them to the view as one flat list. init builds the
 * Retrofit API, and getRecommendList uses it. The request runs on the IO scheduler, and the result
 * is delivered on the Android main thread so the view can update its adapter. Title Strings and
 * RecommendBeans end up interleaved in a single list.
 */
package com.calvoria.zbase.widget.recommend.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.recommend.model.RecommendBean;
import com.calvoria.zbase.widget.recommend.model.RecommendItem;
import com.calvoria.zbase.widget.recommend.model.RecommendListApi;
import com.calvoria.zbase.widget.recommend.view.IRecommendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<IRecommendView> {

    /**
     * Assigned only in init, so getRecommendList depends on init having run first.
     */
    private RecommendListApi api;

    public RecommendPresenter(IRecommendView view) {
        super(view);
    }

    @Override
    public void init() {
        api = BaseApplication.instance().getApiRetrofit().create(RecommendListApi.class);
    }

    /**
     * Flattens each group into its name followed by its videos. For example, groups A with [b1,
     * b2] and B with [b3] become ["A", b1, b2, "B", b3]. An empty input gives an empty list.
     */
    private List<Object> procResualt(List<RecommendItem> recommendItems) {
        List<Object> data = new ArrayList<>();
        for (RecommendItem item : recommendItems) {
            data.add(item.name);
            for (RecommendBean bean : item.list) {
                data.add(bean);
            }
        }
        return data;
    }

    public void getRecommendList() {
        Map<String, String> params = new HashMap<>();
        // The login token from mLoginKey is the only request-specific field. WillRequestUtil then
        // adds its common parameters to the map before the request is sent.
        params.put("token", mLoginKey);
        api.getRecommendList(WillRequestUtil.getAppCommParamsASecurity(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RecommendItem>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<RecommendItem>> result) {
                        // The view is updated only when ServerErrorUtil accepts the result.
                        // Otherwise it is left unchanged.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setRecommendList(procResualt(result.data));
                        }
                    }

                    // Failures are ignored, so the list simply stays as it was.
                    @Override
                    public void onFail(Throwable error) {

                    }
                });
    }
}
