/*
 * Loads paged body records of a given type through the BodyRecordModel Retrofit service created in
 * init(). It sends the login token, type, page and page size through
 * WillRequestUtil.getAppCommParams. Requests run on the io scheduler and answer on the main
 * thread, reaching the IBodyRecordView only while getView() is non-null. currentPage advances only
 * after a page that ServerErrorUtil.isSuccess accepts, and setCurrentPage resets it.
 */
package com.calvoria.mine.archives.main.presenter;

import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.mine.archives.main.model.BodyRecordModel;
import com.calvoria.mine.archives.main.view.IBodyRecordView;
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

public class BodyRecordPresenter extends BasePresenter<IBodyRecordView> {

    private BodyRecordModel mModel;
    private int currentPage = 1;
    /**
     * Page size, sent here under the key size rather than num.
     */
    private String num = "20";

    public BodyRecordPresenter(IBodyRecordView view) {
        super(view);
    }

    /**
     * Example: the first call sends page "1" and size "20"; an accepted result moves currentPage
     * to 2. A failed request and a rejected result both call getDataFail and leave currentPage as
     * it was, so the next call repeats the same page.
     */
    public void getData(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("type", type + "");
        params.put("page", currentPage + "");
        params.put("size", num);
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
                .create(BodyRecordModel.class);
    }

    /**
     * Sets the page the next getData sends; setting it to 1 reloads from the start.
     */
    public void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }
}
