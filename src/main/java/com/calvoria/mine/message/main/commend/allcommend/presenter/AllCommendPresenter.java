/*
 * Runs the comment screen's network calls for a dynamic: loading pages of comments, and adding,
 * deleting and liking one. Each method builds a string map with the login token and ids, passes it
 * through WillRequestUtil.getAppCommParamsASecurity, and sends the result through the Retrofit
 * model on the IO scheduler. It then reports to the view on the main thread. A call counts as
 * successful only when ServerErrorUtil.isSuccess accepts the result; both network errors and
 * rejected results reach the view's fail callback. init must run before any request, because it
 * creates the model every method uses.
 */
package com.calvoria.mine.message.main.commend.allcommend.presenter;

import com.calvoria.mine.message.main.commend.allcommend.model.IAllCommendModel;
import com.calvoria.mine.message.main.commend.allcommend.view.IAllCommendView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评论的presenter
 */

public class AllCommendPresenter extends BasePresenter<IAllCommendView> {

    /**
     * Null until init runs, and every request method dereferences it.
     */
    private IAllCommendModel mModel;

    /**
     * 第多少页，初始化为第一页
     */
    private int page = 1;

    public AllCommendPresenter(IAllCommendView iAllCommendView) {
        super(iAllCommendView);
    }

    /**
     * 评论
     *
     * @param replyRid
     * @param did
     * @param content
     */
    public void commend(int replyRid, int did, String content) {
        Map<String, String> params = new HashMap<>();
        // mLoginKey is inherited from BasePresenter and sent as the token on every request.
        params.put("token", mLoginKey);
        //评论id
        params.put("reply_rid", replyRid + "");
        params.put("did", did + "");
        params.put("content", content);

        // The map returned here, not params, is what gets sent.
        Map<String, String> map = WillRequestUtil.getAppCommParamsASecurity(params);

        mModel.addCommend(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult>() {
            @Override
            public void onFail(Throwable e) {
                getView().addcommendFail();
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (ServerErrorUtil.isSuccess(baseResult,true)) {
                    // The view gets back the content string that was sent, not anything read from
                    // the response.
                    getView().addcommendSucess(content);

                }else{
                    getView().addcommendFail();

                }
            }
        });

    }

    /**
     * 删除评论
     *
     * @param did
     * @param rid
     * @param position
     */
    public void deleteCommend(int did, int rid, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("did", did + "");
        params.put("rid", rid + "");

        Map<String, String> map = WillRequestUtil.getAppCommParamsASecurity(params);

        mModel.requestDelete(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult>() {
            @Override
            public void onFail(Throwable e) {
                getView().deleteCommendFail();
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (ServerErrorUtil.isSuccess(baseResult,true)) {
                    // The position passed in is handed back unchanged, which lets the view match
                    // the result to the row that asked.
                    getView().deleteCommendSucess(position);
                } else {
                    getView().deleteCommendFail();

                }
            }
        });
    }

    /**
     * 获取全部评论
     *
     * @param did
     */
    public void getCommend(int did) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("did", did + "");
        // Comments are requested 20 at a time.
        params.put("num", "20");
        params.put("page", page + "");

        Map<String, String> map = WillRequestUtil.getAppCommParamsASecurity(params);

        mModel.requestCommendList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<CommendListBean>>>() {
            @Override
            public void onFail(Throwable e) {
                getView().getCommendFail();
            }

            @Override
            public void onSuccess(BaseResult<List<CommendListBean>> listBaseResult) {
                if (ServerErrorUtil.isSuccess(listBaseResult, false)) {
                    // The page counter advances only after a successful load. Starting from 1, the
                    // first page is requested and page then becomes 2. A failure leaves it
                    // unchanged, so a retry asks for the same page again. setPage is the only
                    // other way it changes.
                    page++;
                    getView().getCommendSucess(listBaseResult.data);
                } else {
                    getView().getCommendFail();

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

    /**
     * 初始化model
     */
    @Override
    public void init() {
        // Creates the Retrofit implementation of IAllCommendModel from the application's shared
        // Retrofit instance.
        mModel = BaseApplication.instance().getApiRetrofit().create(IAllCommendModel.class);
    }

    /**
     * 用户点赞
     *
     * @param did
     * @param rid
     * @param adapterPosition
     */
    public void like(int did, int rid, final int adapterPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mLoginKey);
        //评论id
        params.put("rid", rid + "");
        params.put("did", did + "");

        Map<String, String> map = WillRequestUtil.getAppCommParamsASecurity(params);

        mModel.requestLikeCommend(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<CommonResBean>>() {
            @Override
            public void onFail(Throwable e) {
                getView().likeCommendFail();
            }

            @Override
            public void onSuccess(BaseResult<CommonResBean> listBaseResult) {
                if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                    // The server's CommonResBean goes to the view together with the tapped row's
                    // position.
                    getView().likeCommendSucess(listBaseResult.data, adapterPosition);
                } else {
                    getView().likeCommendFail();

                }
            }
        });
    }
}
