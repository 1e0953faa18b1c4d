/*
 * Presenter that saves the chosen path for a stand. setYuanDiPaoPath sends the token, stand_id and
 * path_id through WillRequestUtil.getAppCommParams to a Retrofit model built in init. The call
 * runs on the io scheduler and the reply is observed on the main thread. The response body is
 * ignored, and an accepted reply only triggers the view's parameterless setAiYuanDiPaoPath
 * callback.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAISelectYuanDiPaoPathModel;
import com.calvoria.ai.view.IAISelectYuanDiPaoPathView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AISelectYuanDiPaoPathPresenter extends BasePresenter<IAISelectYuanDiPaoPathView> {

    /**
     * Assigned only in init, which must run before setYuanDiPaoPath.
     */
    private IAISelectYuanDiPaoPathModel model;

    public AISelectYuanDiPaoPathPresenter(IAISelectYuanDiPaoPathView view) {
        super(view);
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IAISelectYuanDiPaoPathModel.class);
    }

    /**
     * For example, setYuanDiPaoPath(5, 2) sends stand_id=5 and path_id=2 with the token, and the
     * view hears back only through setAiYuanDiPaoPath.
     */
    public void setYuanDiPaoPath(int standId, int pathId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("stand_id", standId);
        map.put("path_id", pathId);
        model.setYuanDiPaoPath(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view is fetched again because it may have been detached while the
                        // request ran; a failure produces no view callback.
                        IAISelectYuanDiPaoPathView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> value) {
                        IAISelectYuanDiPaoPathView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            view.setAiYuanDiPaoPath();
                        }
                    }
                });
    }
}
