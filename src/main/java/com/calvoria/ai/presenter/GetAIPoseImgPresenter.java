/*
 * Fetches a list of pose image results for an ai_id and passes it to the view's setAiPoseImg. The
 * Retrofit service is created in init(). The request runs on the io scheduler, and the list is
 * delivered on the main thread.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IGetAIPoseImgModel;
import com.calvoria.ai.view.IGetAIPoseImgView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WillImgPoseResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAIPoseImgPresenter extends BasePresenter<IGetAIPoseImgView> {

    /**
     * Assigned only in init(), so getAiPoseImg must not be called before it.
     */
    private IGetAIPoseImgModel model;

    public GetAIPoseImgPresenter(IGetAIPoseImgView view) {
        super(view);
    }

    /**
     * Only a successful response reaches the view. Network errors and rejected responses produce
     * no view call, so the view is not told about failures.
     */
    public void getAiPoseImg(int aiId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("ai_id", aiId);
        model.getAIPoseImg(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<WillImgPoseResultBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<WillImgPoseResultBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // result.data is passed on as is, so an empty or null list from the
                            // server goes straight to setAiPoseImg.
                            getView().setAiPoseImg(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Creates the service from the shared Retrofit instance held by BaseApplication.
        model = BaseApplication.instance().getApiRetrofit().create(IGetAIPoseImgModel.class);
    }
}
