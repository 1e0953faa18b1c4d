/*
 * Presenter that fetches the rank type data for a stand. getYuanDiPaoRankTypeList sends the token
 * and stand_id through WillRequestUtil.getAppCommParams to a Retrofit model built in init. The
 * call runs on the io scheduler and the reply is handled on the main thread. Unlike the other
 * presenters in this package, a failure shows a short error toast while a view is still attached.
 * A success accepted by ServerErrorUtil.isSuccess passes the AiYuanDiPaoTypeBean to
 * setAiYuanDiPaoRankType.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IYuanDiPaoRankTypeModel;
import com.calvoria.ai.view.IYuanDiPaoRankTypeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiYuanDiPaoTypeBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AIYuanDiPaoTypePresenter extends BasePresenter<IYuanDiPaoRankTypeView> {

    /**
     * Assigned only in init, which must run before getYuanDiPaoRankTypeList.
     */
    private IYuanDiPaoRankTypeModel model;

    public AIYuanDiPaoTypePresenter(IYuanDiPaoRankTypeView view) {
        super(view);
    }

    public void getYuanDiPaoRankTypeList(int standId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("stand_id", standId);
        model.getYuanDiPaoRankTypeList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiYuanDiPaoTypeBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The toast uses the application context from AppUtils, but it is still
                        // skipped when no view is attached, so a closed screen shows no message.
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showShort(AppUtils.getApp(), "列表请求异常");
                    }

                    @Override
                    public void onSuccess(BaseResult<AiYuanDiPaoTypeBean> value) {
                        if (getView() == null) {
                            return;
                        }
                        // The view gets the bean only after both the attachment check and the
                        // success check pass; otherwise nothing is shown for a rejected response.
                        if (ServerErrorUtil.isSuccess(value, true)) {
                            getView().setAiYuanDiPaoRankType(value.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IYuanDiPaoRankTypeModel.class);
    }
}
