/*
 * Loads PK records for one ai_id in pages of 10, keeping the page cursor in the presenter between
 * calls and passing each successful page to the view.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAiPkRecordModel;
import com.calvoria.ai.view.IAiPkRecordView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiPkRecordBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AiPkRecordPresenter extends BasePresenter<IAiPkRecordView> {
    private IAiPkRecordModel model;
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed call requests the same page again next time. Nothing in this class resets it.
     */
    private int page = 1;
    public AiPkRecordPresenter(IAiPkRecordView view) {
        super(view);
    }

    public void getPkRecord(int ai_id) {
        Map<String,Object> map = new HashMap<>();
        map.put("ai_id",ai_id);
        map.put("token",mLoginKey);
        map.put("page",page);
        map.put("limit",10);
        model.getPkRecord(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiPkRecordBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Errors leave page unchanged and notify nobody.
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<AiPkRecordBean> result) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            // Incremented before the data goes to the view. For example, after
                            // pages 1 and 2 load, the next call asks for page 3.
                            page++;
                            getView().getPkRecord(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Creates the model that getPkRecord uses, so this must run before the first page is
        // requested.
        model = BaseApplication.instance().getApiRetrofit().create(IAiPkRecordModel.class);
    }
}
