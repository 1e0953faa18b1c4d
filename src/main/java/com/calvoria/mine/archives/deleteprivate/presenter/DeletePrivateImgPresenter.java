/*
 * Sends a delete request for one image id through a Retrofit-created service and reports the
 * outcome to the attached view. init assigns the service that deleteImg dereferences, so init must
 * have run before any delete. The request runs on an IO thread and its callbacks on the main
 * thread. A network failure and a response the server marks unsuccessful both end in deleteFail.
 */
package com.calvoria.mine.archives.deleteprivate.presenter;

import com.calvoria.mine.archives.deleteprivate.model.DelertePrivateImgModel;
import com.calvoria.mine.archives.deleteprivate.view.IDeletePrivateImgView;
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

public class DeletePrivateImgPresenter extends BasePresenter<IDeletePrivateImgView> {
    private DelertePrivateImgModel mModel;

    public DeletePrivateImgPresenter(IDeletePrivateImgView view) {
        super(view);
    }

    public void deleteImg(int id) {
        Map<String, Object> map = new HashMap<>();
        // The request carries the presenter's login key together with the id of the image to
        // delete.
        map.put("token", mLoginKey);
        map.put("id", id);
        mModel.requestDelete(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the response arrives, so the callback
                        // does nothing in that case.
                        if (getView() == null) {
                            return;
                        }
                        getView().deleteFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A response that arrives but is not judged successful is reported to the
                        // view the same way as a network failure.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().deleteSucess();
                        } else {
                            getView().deleteFail();
                        }
                    }
                });
    }
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(DelertePrivateImgModel.class);

    }
}
