/*
 * Presenter for a comment dialog that posts, deletes, likes and pages through comments, and
 * reports each result to the view. Each request puts the login token and ids into a map, signs it
 * with WillRequestUtil.getAppCommParamsASecurity, and calls the Retrofit service. The call runs on
 * the io scheduler and its result is delivered on the Android main thread. mModel stays null until
 * init runs, so init has to run before any request method. The page field is shared state:
 * getCommendData sends it and advances it after a successful fetch, and callers can rewind it
 * through setPage.
 */
package com.calvoria.zbase.widget.dialog.commend.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;
import com.calvoria.zbase.widget.dialog.commend.model.ICommendDialogModel;
import com.calvoria.zbase.widget.dialog.commend.view.ICommendDialogView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommendDialogPresenter extends BasePresenter<ICommendDialogView> {

    /**
     * Retrofit-built service for the comment endpoints; it is assigned only in init.
     */
    private ICommendDialogModel mModel;

    /**
     * One-based number of the next comment page to request. Only a successful getCommendData or
     * setPage changes it.
     */
    private int page = 1;

    public CommendDialogPresenter(ICommendDialogView ICommendDialogView) {
        super(ICommendDialogView);
    }

    @Override
    public void init() {
        // Retrofit create builds an implementation of the interface from its annotations, using
        // the application's shared Retrofit instance.
        mModel = BaseApplication.instance().getApiRetrofit().create(ICommendDialogModel.class);
    }

    //评论帖子
    public void commend(int reply_rid, final int mDid, final int position, final String content) {

        // Ids are turned into text with + "", so reply_rid 0 is sent as "0".
        Map<String, Object> params = new HashMap<>();

        params.put("token", mLoginKey);
        params.put("reply_rid", reply_rid + "");
        params.put("did", mDid + "");
        params.put("content", content);

        // The String-to-String map returned here is what addCommend receives, not the raw params
        // map.
        Map<String, String> appCommParamsASecurity = WillRequestUtil.getAppCommParamsASecurity(params);

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks touch the view safely.
        mModel.addCommend(appCommParamsASecurity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // A transport error and a server-rejected result both end in
                        // addcommendFail, so the view cannot tell them apart.
                        getView().addcommendFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonResBean> result) {
                        // The second argument is true here and in the delete and like requests,
                        // but getCommendData passes false.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // position, content and mDid are the final call arguments captured by
                            // the callback and echoed back, so the view can place the new comment
                            // next to the server's data.
                            getView().addcommendSucess(position, content, result.data, mDid);
                        } else {
                            getView().addcommendFail();
                        }
                    }
                });
    }

    //删除评论
    public void deleteCommend(int did, int rid, final int position) {
        Map<String, Object> params = new HashMap<>();

        params.put("token", mLoginKey);
        params.put("did", did + "");
        params.put("rid", rid + "");

        Map<String, String> appCommParamsASecurity = WillRequestUtil.getAppCommParamsASecurity(params);

        // A raw BaseResult is enough here because no payload is read; only success or failure
        // matters.
        mModel.requestDelete(appCommParamsASecurity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult>() {
                    @Override
                    public void onFail(Throwable error) {
                        getView().deleteCommendFail();
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Only the adapter position goes back, so the view has to remove the
                            // item itself.
                            getView().deleteCommendSucess(position);
                        } else {
                            getView().deleteCommendFail();
                        }
                    }
                });
    }

    //点赞评论
    public void like(int did, int rid, final int adapterPosition) {
        Map<String, Object> params = new HashMap<>();

        params.put("token", mLoginKey);
        params.put("rid", rid + "");
        params.put("did", did + "");

        Map<String, String> appCommParamsASecurity = WillRequestUtil.getAppCommParamsASecurity(params);

        mModel.requestLikeCommend(appCommParamsASecurity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        getView().likeCommendFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonResBean> result) {
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The server payload goes to the view together with the captured
                            // adapter position of the liked comment.
                            getView().likeCommendSucess(result.data, adapterPosition);
                        } else {
                            getView().likeCommendFail();
                        }
                    }
                });
    }

    //获取评论
    public void getCommendData(int did) {
        Map<String, Object> params = new HashMap<>();

        params.put("token", mLoginKey);
        params.put("did", did + "");
        // The page size is fixed at 20 comments per request.
        params.put("num", "20");
        // The current page field is sent, so two calls in a row before either returns both request
        // the same page.
        params.put("page", page + "");

        Map<String, String> appCommParamsASecurity = WillRequestUtil.getAppCommParamsASecurity(params);

        mModel.requestCommendList(appCommParamsASecurity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CommendListBean>>>() {
                    @Override
                    public void onFail(Throwable error) {
                        getView().getCommendFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CommendListBean>> result) {
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            // The page is advanced only on success and before the view callback.
                            // If page 1 succeeds, getPage inside getCommendSucess already returns
                            // 2, while a failed fetch leaves the page unchanged so a retry asks
                            // for it again.
                            page++;
                            getView().getCommendSucess(result.data);
                        } else {
                            getView().getCommendFail();
                        }
                    }
                });
    }

    public int getPage() {
        return page;
    }

    /**
     * Lets callers restart paging; for example, setPage(1) makes the next getCommendData request
     * the first page again.
     */
    public void setPage(int page) {
        this.page = page;
    }

}
