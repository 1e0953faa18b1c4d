/*
 * Drives the run-friend screen by building the Retrofit service in init, paging through the
 * run-friend list and sending follow requests. Requests run on the io scheduler and report back to
 * the view on the main thread. The page counter is shared state: getListData sends it and advances
 * it only after a successful response, so a caller uses setCurrentPage to reload from page 1.
 */
package com.calvoria.mine.runfriend.presenter;

import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.mine.runfriend.model.MyRunFriendBean;
import com.calvoria.mine.runfriend.model.MyRunFriendModel;
import com.calvoria.mine.runfriend.view.IMyRunFriendView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRunFriendPresenter extends BasePresenter<IMyRunFriendView> {
    private MyRunFriendModel mModel;
    /**
     * Page size sent with every list request.
     */
    private  int num = 15;
    /**
     * Next page to request, starting at 1.
     */
    private  int currentPage = 1;


    public MyRunFriendPresenter(IMyRunFriendView view) {
        super(view);
    }

    @Override
    public void init() {
        // Must run before follow or getListData, since both call through mModel.
        mModel = BaseApplication.instance().getApiRetrofit().create(MyRunFriendModel.class);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void follow(MyRunFriendBean bean, final int currentPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("friend_id", bean.getUid() + "");
        mModel.requestFollow(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<FollowBean>>() {

                    @Override
                    public void onSuccess(BaseResult<FollowBean> loginPwBaseResult) {
                        // Only a result that ServerErrorUtil accepts reaches the view, with the
                        // position captured at tap time so the view can update that row.
                        if (ServerErrorUtil.isSuccess(loginPwBaseResult, true)) {
                            getView().followSucess(loginPwBaseResult.data,currentPosition);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });

    }

    /**
     * Requests num entries of currentPage; the view gets getDataSucess with the list, or
     * getDataFail on a network error or an unsuccessful result.
     */
    public void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("username", "");
        map.put("page", currentPage + "");
        map.put("num", num + "");
        mModel.requestData(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MyRunFriendBean>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        getView().getDataFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MyRunFriendBean>> beanBaseResult) {
                        if (ServerErrorUtil.isSuccess(beanBaseResult, true)) {
                            // Advancing only on success makes a failed load retry the same page;
                            // after pages 1 and 2 load, currentPage is 3.
                            currentPage++;
                            getView().getDataSucess(beanBaseResult.data);
                        } else {
                            getView().getDataFail();
                        }
                    }
                });
    }
}
