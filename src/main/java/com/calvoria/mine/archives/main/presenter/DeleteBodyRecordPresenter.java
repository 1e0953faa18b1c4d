/*
 * Deletes one body record by id through the DeleteBodyRecordModel Retrofit service built in
 * init(). The login token and id go through WillRequestUtil.getAppCommParams, the call runs on the
 * io scheduler, and the result is handled on the main thread. The view gets deleteSuccess only for
 * a result that ServerErrorUtil.isSuccess accepts. A network failure and a rejected result both
 * end in deleteFailed, and no callback is made while getView() is null.
 */
package com.calvoria.mine.archives.main.presenter;

import com.calvoria.mine.archives.main.model.DeleteBodyRecordModel;
import com.calvoria.mine.archives.main.view.IDeleteBodyRecordView;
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

public class DeleteBodyRecordPresenter extends BasePresenter<IDeleteBodyRecordView> {

    private DeleteBodyRecordModel mModel;

    public DeleteBodyRecordPresenter(IDeleteBodyRecordView view) {
        super(view);
    }

    /**
     * The id is put into the map as an Integer, not converted to a string. init() must have run
     * first so that mModel is set.
     */
    public void deleteRecord(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("id", id);

        mModel.delete(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().deleteFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)) {
                            getView().deleteSuccess();
                        }else {
                            getView().deleteFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(DeleteBodyRecordModel.class);
    }
}
