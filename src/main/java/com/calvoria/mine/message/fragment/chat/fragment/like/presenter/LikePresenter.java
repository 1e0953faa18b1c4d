/*
 * Loads the like list page by page and fetches a single video for ILikeView. init builds the
 * ILikeModel service, so getLikeData and getVideo can only run after it. Each request runs on the
 * io scheduler and delivers its result on the Android main thread, where the view is called.
 * currentPage is the page the next getLikeData call asks for: it grows only on success, and
 * callers reset it with setCurrentPage.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like.presenter;

import com.calvoria.mine.message.fragment.chat.fragment.like.bean.Like;
import com.calvoria.mine.message.fragment.chat.fragment.like.model.ILikeModel;
import com.calvoria.mine.message.fragment.chat.fragment.like.view.ILikeView;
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

/**
 * des:与点赞相关 的 方法
 */

public class LikePresenter extends BasePresenter<ILikeView> {

    private ILikeModel mILikeModel;

    private int currentPage = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 15;

    public LikePresenter(ILikeView likeView) {
        super(likeView);
    }


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    public void getLikeData(){
        Map<String , String> map = new HashMap<>();
        map.put("token" , mLoginKey);
        map.put("limit" , limit +"");
        map.put("page" , currentPage +"");
        // Example: with currentPage 1 the request carries page 1 and limit 15; on success
        // currentPage becomes 2, so the next call asks for page 2, while a failure leaves it at 1
        // and the same page is asked for again.
        mILikeModel.getLikedList(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<Like>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<Like>> likeMessage) {
                        if (ServerErrorUtil.isSuccess(likeMessage, true)) {
                            currentPage++;
                            getView().setLike(likeMessage.data);

                        }else {
                            // A server-side failure and a network failure both end in getLikeFail,
                            // so the view handles them the same way.
                            getView().getLikeFail();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView().getLikeFail();
                    }
                });

    }

    public void getVideo(int did) {

        Map<String,String> keyV = new HashMap<>();
        keyV.put("token",mLoginKey);
        keyV.put("did","" + did);

        // Only a successful result reaches the view here: onFail does nothing and a non-success
        // result is dropped.
        mILikeModel.requestVideo(WillRequestUtil.getAppCommParamsASecurity(keyV)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Video>>() {
            @Override
            public void onFail(Throwable e) {
            }


            @Override
            public void onSuccess(BaseResult<Video> result) {
                if (ServerErrorUtil.isSuccess(result, false)) {


                    getView().getVideoSuccess(result.data);

                }
            }
        });
    }


    @Override
    public void init() {
        mILikeModel = BaseApplication.instance().getApiRetrofit().create(ILikeModel.class);
    }
}
