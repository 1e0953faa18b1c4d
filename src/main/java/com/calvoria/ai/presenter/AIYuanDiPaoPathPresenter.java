/*
 * Presenter that lists the paths available for a stand. getYuanDiPaoPath sends the token and
 * stand_id through WillRequestUtil.getAppCommParams to a Retrofit model created in init. The call
 * runs on the io scheduler and reports on the main thread. When the response is accepted, its list
 * of YuanDiPaoPathInfoBean goes to setYuanDiPaoPathList; this is the same bean type the detail
 * presenter returns for a single path.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAIYuanDiPaoPathModel;
import com.calvoria.ai.view.IAIYuanDiPaoPathView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIYuanDiPaoPathPresenter extends BasePresenter<IAIYuanDiPaoPathView> {

    /**
     * Assigned only in init, which must run before getYuanDiPaoPath.
     */
    private IAIYuanDiPaoPathModel model;

    public AIYuanDiPaoPathPresenter(IAIYuanDiPaoPathView view) {
        super(view);
    }

    /**
     * Only stand_id and the token identify the request; a failed call or a rejected response
     * leaves the view's current list as it was.
     */
    public void getYuanDiPaoPath(int standId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("stand_id", standId);
        model.getYuanDiPaoPath(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<YuanDiPaoPathInfoBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IAIYuanDiPaoPathView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<YuanDiPaoPathInfoBean>> value) {
                        IAIYuanDiPaoPathView view = getView();
                        if (view == null) {
                            return;
                        }
                        // The list is handed over without any null or empty check.
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            view.setYuanDiPaoPathList(value.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IAIYuanDiPaoPathModel.class);
    }
}
