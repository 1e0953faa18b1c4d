/*
 * Loads paged archive entries of a given type and saves a value for a type, both through the
 * ArchiveModel Retrofit service created in init(). Each request adds the login token to a map,
 * passes it through WillRequestUtil.getAppCommParams, runs on the io scheduler and answers on the
 * main thread. Results reach the IArchiveViewType only while getView() is non-null. currentPage is
 * the shared paging state: getData sends it and moves it forward only after an accepted page, and
 * setCurrentPage resets it.
 */
package com.calvoria.mine.archives.main.presenter;

import com.calvoria.mine.archives.main.model.ArchiveModel;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.mine.archives.main.view.IArchiveViewType;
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

public class ArchiveTypePresenter extends BasePresenter<IArchiveViewType> {

    private ArchiveModel mModel;
    /**
     * Next page to request; it starts at 1 and advances by one for each accepted page.
     */
    private int currentPage = 1;
    /**
     * Page size sent under the num key, as a string.
     */
    private String num = "20";

    public ArchiveTypePresenter(IArchiveViewType view) {
        super(view);
    }

    /**
     * Example: on a fresh presenter the first call sends page "1"; if the result is accepted,
     * currentPage becomes 2 and the next call sends "2". A failure or a rejected result calls
     * getDataFail and leaves currentPage unchanged, so calling again requests the same page.
     */
    public void getData(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("type", type + "");
        params.put("page", currentPage + "");
        params.put("num", num);
        params.put("is_new", 1);

        mModel.requestData(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ArchiveTypeBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().getDataFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<ArchiveTypeBean> result) {
                        if(getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            currentPage++;
                            getView().getDataSucess(result.data);
                        }else{
                            getView().getDataFail();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(ArchiveModel.class);
    }

    /**
     * Sends a value for the given type; on an accepted result the view gets back the same saveData
     * string it was given, not data from the response. A rejected result gives no callback, and
     * only a network failure calls saveAimsFail.
     */
    public void saveAims(String saveData, int type) {
        Map<String,Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("type", type+"");
        params.put("value", saveData);

        mModel.requestSave(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().saveAimsFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().saveAimsSucess(saveData);
                        }
                    }
                });
    }

    /**
     * Sets the page the next getData sends, for example 1 to reload from the first page.
     */
    public void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }
}
