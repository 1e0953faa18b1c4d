/*
 * Fetches one page of the running-friend list at a time and reports the outcome to an
 * IRunFriendView. init() builds the Retrofit model, getRunFriendData() packs the token, filters
 * and paging into a string map, and the response comes back on the main thread to either the
 * success or the failure view callback. The page counter is shared state: it advances only after a
 * successful response, so repeated calls walk forward through the pages.
 */
package com.calvoria.home.train.runfirendlist.presenter;

import com.calvoria.home.train.runfirendlist.model.RunFriendModel;
import com.calvoria.home.train.runfirendlist.view.IRunFriendView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FriendList;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 跑友列表的选项Presenter
 */
public class RunFriendPresenter extends BasePresenter<IRunFriendView> {
    /**
     * Created in init(); getRunFriendData dereferences it, so init() must run before any request.
     */
    private RunFriendModel mModel;
    /**
     * Page to request next, starting at 1; call setCurrentPage(1) to reload from the first page.
     */
    private int currentPage = 1;
    /**
     * Page size, sent as the "num" field with every request.
     */
    private int num = 15;
    public RunFriendPresenter( IRunFriendView view) {
        super(view);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void getRunFriendData(int sex, int type,int cid) {
      Map<String,String> map =  new HashMap<>();
      map.put("token",mLoginKey);
      map.put("cid",cid+"");
      map.put("sex",sex+"");
      map.put("page",currentPage+"");
      map.put("type",type+"");
      map.put("num",num+"");
        mModel.requestRunFriendData(WillRequestUtil.getAppCommParamsASecurity(map) )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<FriendList>>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView().getRunFriendFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<FriendList> baseResult) {
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            // Advancing only here means a failed or rejected request asks for the
                            // same page again next time.
                            currentPage ++;
                            getView().getRunFriendSucess(baseResult.data);
                        }else {
                            getView().getRunFriendFail();
                        }
                    }
                });

    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(RunFriendModel.class);
    }
}
