/*
 * Presenter for the @-mention list. It pages through mentions and fetches single posts with the
 * Retrofit service built in init(). Each request takes a parameter map with the login key, which
 * WillRequestUtil then processes. The request runs on the IO scheduler and its result comes back
 * on the main thread. A server-approved result is passed to the attached view, and a detached view
 * is ignored. page is shared state: it goes up only after a successful list load, and callers can
 * reset it with setPage.
 */
package com.calvoria.mine.message.main.ait.presenter;

import com.calvoria.mine.message.main.ait.model.AitMessageBean;
import com.calvoria.mine.message.main.ait.model.IAitMessageModel;
import com.calvoria.mine.message.main.ait.view.IAitMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.Video;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AitMessagePresenter extends BasePresenter<IAitMessageView> {
    /**
     * Assigned only in init(), so init() must run before getAitData or getVideo is called.
     */
    private IAitMessageModel mModel;
    private int limit = 10;//每页条数
    /**
     * The next page to ask for. It starts at 1 and grows by one per successful load.
     */
    private int page = 1;

    public AitMessagePresenter(IAitMessageView view) {
        super(view);
    }

    public void getAitData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("limit", limit + "");
        map.put("page", page + "");
        mModel.requestAitData(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<AitMessageBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may have been detached while the request was in flight, so
                        // callbacks stop here instead of calling into it.
                        if (getView() == null) return;
                        getView().getAitDataFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<AitMessageBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            // The page moves forward only on success, so after a failure the next
                            // call asks for the same page again. For example, if pages 1 and 2
                            // load and page 3 fails, page stays 3.
                            page += 1;
                            getView().getAitDataSucess(result.data);
                        }else {
                            getView().getAitDataFail();
                        }
                    }
                });
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IAitMessageModel.class);
    }

    /**
     * Fetches the post with dynamic id did and gives it to the view through getVideoSuccess.
     */
    public void getVideo(int did){
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("did", did + "");
        mModel.requestVideo(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Video>>() {
                    @Override
                    public void onFail(Throwable e) {
                        System.out.println(1);
                    }

                    @Override
                    public void onSuccess(BaseResult<Video> result) {
                        if (getView() == null) return;
                        // A non-success result reaches neither success nor fail on the view.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().getVideoSuccess(result.data);
                        }
                    }
                });
    }
}
