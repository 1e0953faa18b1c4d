/*
 * Checks a cellphone number with the server and tells an IAddMemberView whether the check passed.
 * check() passes the number, the inherited login key, the version and the channel as separate
 * arguments rather than a map. The call runs on an IO thread and the result is delivered on the
 * main thread. A network error and a result rejected by ServerErrorUtil.isSuccess both end in
 * checkFailed, and this class shows no toast for either.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IAddMemberModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IAddMemberView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonSuccessBean;
import com.calvoria.zbase.net.ServerErrorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddMemberPresenter extends BasePresenter<IAddMemberView> {

    private IAddMemberModel mIAddMemberModel;

    public AddMemberPresenter(IAddMemberView iView) {
        super(iView);
    }

    public void check(String cellphone){
        mIAddMemberModel.check(cellphone,mLoginKey,mVersion,mAppChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonSuccessBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Returns silently when the view was detached before the response arrived.
                        if(getView() == null){
                            return;
                        }
                        getView().checkFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonSuccessBean> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().checkSuccess();
                        } else {
                            getView().checkFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Must run before check(), which uses this model without a null check.
        mIAddMemberModel = BaseApplication.instance().getApiRetrofit().create(IAddMemberModel.class);
    }
}
