/*
 * Loads pages of a club's fan activity list for one viewed user, filtered by title, into the view.
 * It keeps its own activePages cursor, starting at 1 and separate from
 * GetMiniclubActivePresenter's. The cursor is sent with each request and advanced only when the
 * server accepts a page. Transport and server failures both reach setMiniCLubActiveFailed, and
 * each subscription is stored in the inherited disposableList.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetMiniclubFansActivePresenter extends BasePresenter<IGetMiniclubFansActiveView> {
    private IGetMiniclubFansActiveModel mModel;
    public GetMiniclubFansActivePresenter(IGetMiniclubFansActiveView view) {
        super(view);
    }
    private int activePages = 1;

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IGetMiniclubFansActiveModel.class);
    }

    public void getMiniClubFansActive(int club_id, int join_type, String title) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",club_id);
        // The join_type argument is sent as view_user_id.
        map.put("view_user_id",join_type);
        map.put("title",title);
        // This endpoint takes the page under the key page, not pages as the other activity lists
        // do.
        map.put("page",activePages);
        mModel.getMiniClubFansActive(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        super.onDisposable(disposable);
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        getView().setMiniCLubActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView()==null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            // The cursor advances only here, so a failed page is requested again
                            // with the same number.
                            activePages ++;
                            getView().setMiniCLubActive(result.data);
                        }else {
                            getView().setMiniCLubActiveFailed();
                        }
                    }
                });
    }


    public int getActivePages() {
        return activePages;
    }

    /**
     * Setting 1 restarts the list from the first page; there is no range check.
     */
    public void setActivePages(int activePages) {
        this.activePages = activePages;
    }
}
