/*
 * Asks the server to delete one notice by its id, and reports the result to the view. init creates
 * the Retrofit model that deleteRungroupNotice needs. The request runs on the IO scheduler, and
 * the callbacks run on the main thread. Transport failures and server rejections are handled
 * differently.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IDeleteRungroupNoticeModel;
import com.calvoria.rungroup.rungroupmain.main.view.IDeleteRungroupNoticeView;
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

public class DeleteRungroupNoticePresenter extends BasePresenter<IDeleteRungroupNoticeView> {

    private IDeleteRungroupNoticeModel mModel;

    public DeleteRungroupNoticePresenter(IDeleteRungroupNoticeView activityView) {
        super(activityView);
    }

    @Override
    public void init() {
        // deleteRungroupNotice dereferences mModel, so this must be called first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IDeleteRungroupNoticeModel.class);
    }

    public void deleteRungroupNotice(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // Only the token and the notice id are sent. No company id is included.
        params.put("id", id);
        mModel.deleteRungroupNotice(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        // Only a transport failure reaches deleteNoticeFailed.
                        getView().deleteNoticeFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        // A response that fails ServerErrorUtil.isSuccess gets neither
                        // deleteNoticeSuccess nor deleteNoticeFailed.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteNoticeSuccess();
                        }
                    }
                });
    }
}
