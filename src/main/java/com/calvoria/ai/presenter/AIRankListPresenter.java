/*
 * Presenter for the AI rank list screen, serving two parallel request families: one keyed by
 * module type and an is_one flag, and one keyed by stand id. Each public method puts its
 * parameters and the inherited login token into a map, passes the map through
 * WillRequestUtil.getAppCommParams, and sends it with a Retrofit model built in init. The call
 * runs on the io scheduler and its result is handled on the Android main thread. The result
 * reaches the view only if a view is still attached and ServerErrorUtil.isSuccess accepts the
 * response. Both like methods report back through the same view callback, and both data methods
 * report through setAIRankData.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAIRankListModel;
import com.calvoria.ai.view.IAIRankListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AIRankResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AIRankListPresenter extends BasePresenter<IAIRankListView> {

    /**
     * Retrofit-generated service that is assigned only in init, so init must have run before any
     * request method or the chained call dereferences null.
     */
    private IAIRankListModel model;

    public AIRankListPresenter(IAIRankListView view) {
        super(view);
    }

    /**
     * Sends a like for one ranked user and, on success, tells the view which list row to refresh;
     * position is only echoed back and is never sent. For example, aiRankUserLike(3, 42, 1, 0)
     * sends module_type=1, is_one=0 and to_user_id=42 plus the token, and a successful reply calls
     * view.aiRankUserLike(3).
     */
    public void aiRankUserLike(final int position, int toUserId, int moduleType, int is_one) {
        Map<String, Object> map = new HashMap<>();
        map.put("module_type", moduleType);
        map.put("is_one", is_one);
        map.put("to_user_id", toUserId);
        map.put("token", mLoginKey);
        model.aiRankUserLike(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may have been detached while the request was in flight, so it
                        // is looked up again here; a failed request leaves the view unchanged.
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> value) {
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                        // Every call in this class passes true as the second argument, and the
                        // view is updated only when this check passes.
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            view.aiRankUserLike(position);
                        }
                    }
                });
    }

    /**
     * Stand-based variant of the like request; the target key here is to_userid, while
     * aiRankUserLike uses to_user_id, so the two keys are not interchangeable.
     */
    public void aiYuanDiPaoRankUserLike(final int position, int toUserId, int standId, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("stand_id", standId);
        map.put("status", status);
        map.put("to_userid", toUserId);
        map.put("token", mLoginKey);
        model.aiYuanDiPaoRankUserLike(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> value) {
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            // Shares the row-refresh callback with aiRankUserLike, so the view
                            // cannot tell which endpoint produced it.
                            view.aiRankUserLike(position);
                        }
                    }
                });
    }

    /**
     * Loads the rank list for a module type and is_one flag, and hands the response body unchanged
     * to setAIRankData.
     */
    public void getAIRankData(int moduleType, int is_one) {
        Map<String, Object> map = new HashMap<>();
        map.put("module_type", moduleType);
        map.put("is_one", is_one);
        map.put("token", mLoginKey);
        model.getAIRankData(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AIRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<AIRankResultBean> value) {
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            view.setAIRankData(value.data);
                        }
                    }
                });
    }

    /**
     * Stand-based counterpart of getAIRankData; it uses the same bean type and view callback, so
     * the view renders both sources the same way.
     */
    public void getAIYuanDiPaoRankData(int standId, int typeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("stand_id", standId);
        map.put("type_id", typeId);
        map.put("token", mLoginKey);
        model.getAIYuanDiPaoRankData(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AIRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<AIRankResultBean> value) {
                        IAIRankListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            view.setAIRankData(value.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Builds the service from the application-wide Retrofit instance; every request method in
        // this class depends on this call having run.
        model = BaseApplication.instance().getApiRetrofit().create(IAIRankListModel.class);
    }
}
