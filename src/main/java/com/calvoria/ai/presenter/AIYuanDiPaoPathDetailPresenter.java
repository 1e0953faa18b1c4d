/*
 * Presenter that loads the details of one path on a stand. getYuanDiPaoPathDetail sends the token,
 * stand_id and path_id through WillRequestUtil.getAppCommParams to a Retrofit model built in init.
 * It subscribes on the io scheduler and observes on the main thread. When the view is still
 * attached and ServerErrorUtil.isSuccess accepts the reply, the single YuanDiPaoPathInfoBean is
 * passed to setAiYuanDiPaoPathDetail.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAIYuanDiPaoPathDetailModel;
import com.calvoria.ai.view.IAIYuanDiPaoPathDetailView;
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
import java.util.Map;

public class AIYuanDiPaoPathDetailPresenter extends BasePresenter<IAIYuanDiPaoPathDetailView> {

    /**
     * Assigned only in init, which must run before any detail request.
     */
    private IAIYuanDiPaoPathDetailModel model;

    public AIYuanDiPaoPathDetailPresenter(IAIYuanDiPaoPathDetailView view) {
        super(view);
    }

    /**
     * Takes the same stand and path pair that AISelectYuanDiPaoPathPresenter sends when saving a
     * path, but reads the details instead of writing a choice.
     */
    public void getYuanDiPaoPathDetail(int standId, int pathId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("stand_id", standId);
        map.put("path_id", pathId);
        model.getYuanDiPaoPathDetail(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<YuanDiPaoPathInfoBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may have gone away during the request; apart from this check, a
                        // failure changes nothing on screen.
                        IAIYuanDiPaoPathDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<YuanDiPaoPathInfoBean> value) {
                        IAIYuanDiPaoPathDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                        // value.data is forwarded without a null check, so the view must cope with
                        // an empty body.
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            view.setAiYuanDiPaoPathDetail(value.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IAIYuanDiPaoPathDetailModel.class);
    }

}
