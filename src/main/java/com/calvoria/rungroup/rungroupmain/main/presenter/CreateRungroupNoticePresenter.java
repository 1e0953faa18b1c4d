/*
 * Sends a request to create a run group notice, and tells the view only when the server accepts
 * it. init builds the Retrofit model, and createRungroupNotice then uses it. The request runs on
 * the RxJava IO scheduler, and its callbacks arrive on the Android main thread. The shared loading
 * dialog is dismissed on both outcomes.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.ICreateRungroupNoticeModel;
import com.calvoria.rungroup.rungroupmain.main.view.ICreateRungroupNoticeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CreateRungroupNoticePresenter extends BasePresenter<ICreateRungroupNoticeView> {

    private ICreateRungroupNoticeModel mModel;

    public CreateRungroupNoticePresenter(ICreateRungroupNoticeView companyDataView) {
        super(companyDataView);
    }

    @Override
    public void init() {
        // Must run before createRungroupNotice, because that method dereferences mModel without a
        // null check.
        mModel = BaseApplication.instance().getApiRetrofit().create(ICreateRungroupNoticeModel.class);
    }

    public void createRungroupNotice(int company_id, int id, String title, String content, String images) {
        // All six keys are always sent, including id. Token comes from the inherited mLoginKey.
        // The finished map goes through WillRequestUtil.getAppCommParams before it is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", company_id);
        params.put("id", id);
        params.put("title", title);
        params.put("content", content);
        params.put("images", images);
        mModel.createRungroupNotice(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The dialog is dismissed before the view check, so it closes even if the
                        // view is gone. A transport failure is not passed on to the view.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null)
                            return;
                        // A response that fails ServerErrorUtil.isSuccess ends here without any
                        // view callback.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().createNoticeSuccess();
                        }
                    }
                });
    }
}
