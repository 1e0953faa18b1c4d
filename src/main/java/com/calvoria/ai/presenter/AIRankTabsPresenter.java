/*
 * Presenter that fetches the list of AI rank tabs. getAIRankTabs sends only the login token,
 * passed through WillRequestUtil.getAppCommParams, to a Retrofit model created in init. The call
 * runs on the io scheduler and its result is delivered on the main thread. When the response is
 * accepted, the list goes to the view's setAiTypeList.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAIRankTabsModel;
import com.calvoria.ai.view.IGetAITypeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIRankTabsPresenter extends BasePresenter<IGetAITypeView> {

    /**
     * Assigned only in init, which must run before getAIRankTabs.
     */
    private IAIRankTabsModel model;

    public AIRankTabsPresenter(IGetAITypeView view){
        super(view);
    }

    /**
     * The token is the only request-specific parameter; a failed request or a rejected response
     * leaves the view untouched.
     */
    public void getAIRankTabs(){
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        model.getAIRankTabs(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<AITypeListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IGetAITypeView view = getView();
                        if(view == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<AITypeListBean>> value) {
                        IGetAITypeView view = getView();
                        if(view == null){
                            return;
                        }
                        // The list is passed as is, with no null or empty check on value.data
                        // before it is handed over.
                        if(ServerErrorUtil.isSuccess(value, true)){
                            view.setAiTypeList(value.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        model= BaseApplication.instance().getApiRetrofit().create(IAIRankTabsModel.class);
    }
}
