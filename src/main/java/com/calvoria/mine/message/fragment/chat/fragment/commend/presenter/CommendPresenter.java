/*
 * Loads comments page by page, fetches one video by dynamic id and posts replies, all through an
 * ICommendModel. Each request builds a string map that starts with the inherited token mLoginKey.
 * Each runs on an io thread, and the presenter reports the outcome on the main thread through
 * ICommendView. init must run before any request, because the model is only created there.
 * currentPage is the one piece of state the calls share: a successful comment load advances it,
 * and callers reset it with setCurrentPage.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend.presenter;

import com.calvoria.mine.message.fragment.chat.fragment.commend.model.ICommendModel;
import com.calvoria.mine.message.fragment.chat.fragment.commend.view.ICommendView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.bean.Video;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommendPresenter extends BasePresenter<ICommendView> {
    /**
     * One-based page number sent with the next comment request. After page 1 loads successfully,
     * getCurrentPage returns 2.
     */
    private int currentPage = 1;
    /**
     * Page size sent as "limit". It is never changed, so every request asks for 15 items.
     */
    private int limit = 15;
    /**
     * Null until init runs. Calling any request method before that throws a NullPointerException.
     */
    private ICommendModel mICommendModel;

    public CommendPresenter(ICommendView view) {
        super(view);
    }

    /***
     * 获取评论数据
     */
    public void getCommendData() {
        // Numbers are turned into strings by concatenation, e.g. page 1 becomes "1".
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("page", currentPage + "");
        map.put("limit", limit + "");
        // observeOn(mainThread) makes the view callbacks below run on the UI thread.
        mICommendModel.commendData(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<Commend>>>() {
            @Override
            public void onFail(Throwable e) {
                getView().getCommendFail();
            }

            @Override
            public void onSuccess(BaseResult<List<Commend>> baseResult) {
                // A non-success result calls getCommendFail, as onFail does.
                if (ServerErrorUtil.isSuccess(baseResult, true)) {
                    // The page advances only here, so a failed load leaves currentPage unchanged
                    // and a retry fetches the same page again.
                    currentPage++;
                    getView().setCommend(baseResult.data);
                } else {
                    getView().getCommendFail();
                }
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /***
     * 获取视频 数据 为了显示
     *
     * @param dynamicId
     */
    public void getVideo(int dynamicId) {
        // The video request sends only the token and the dynamic id as "did".
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("did", dynamicId + "");
        mICommendModel.requestVideo(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Video>>() {
                    @Override
                    public void onSuccess(BaseResult<Video> baseResult) {
                        // This is the only path that reaches the view. A non-success result gets
                        // no callback.
                        if (ServerErrorUtil.isSuccess(baseResult, false)) {
                            getView().getVideoSuccess(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void init() {
        // Builds the service from the application-wide Retrofit instance. It must run before
        // getCommendData, getVideo or sendReport.
        mICommendModel = BaseApplication.instance().getApiRetrofit().create(ICommendModel.class);
    }

    /***
     * 回复评论
     */
    public void sendReport(Commend commend) {
        // Fields are taken from the given Commend: refer_id becomes reply_rid, dynamic_id becomes
        // did, and content is sent unchanged. Numeric fields become strings through concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("reply_rid", commend.getRefer_id() + "");
        map.put("reply_one", commend.getReply_one() + "");
        map.put("did", commend.getDynamic_id() + "");
        map.put("content", commend.getContent());
        mICommendModel.report(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView().reportFail();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // A non-success result calls reportFail, as onFail does.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().reportSucess();
                        } else {
                            getView().reportFail();
                        }
                    }
                });
    }

    /**
     * Setting 1 restarts paging, so the next getCommendData fetches the first page again.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
