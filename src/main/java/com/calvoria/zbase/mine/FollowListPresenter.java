/*
 * Loads a paged follow or fan list of FansAndFollowBean entries and hands each page to an
 * IFollowListView. mIFollowListModel is built in init(), which has to run before either
 * getFollowList overload. Each call sends the login token, the list type, a limit of 10, the
 * current page and an optional view_user_id as query parameters, runs the request on an io thread
 * and handles the reply on the main thread. Both overloads share the page counter, which advances
 * after each successful reply and can be reset through setPage.
 */
package com.calvoria.zbase.mine;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowListPresenter extends BasePresenter<IFollowListView> {

    /**
     * Next page to request, starting at 1; both overloads read it and raise it by one after a
     * successful reply, so repeated calls walk forward through pages 1, 2, 3 and so on until
     * setPage resets it.
     */
    public int page = 1;

    public FollowListPresenter(IFollowListView followAndFansView) {
        super(followAndFansView);
    }
    public IFollowListModel mIFollowListModel;

    @Override
    public void init() {
        mIFollowListModel = BaseApplication.instance().getApiRetrofit().create(IFollowListModel.class);
    }

    /**
     * Restarts or moves paging, for example setPage(1) before a refresh; it does not cancel a
     * request already in flight, whose success will still add one afterwards.
     */
    public void setPage(int page){
        this.page = page;
    }

    /**
     * Requests one page of 10 entries of the given type; a user_id of 0 or less leaves
     * view_user_id out of the request entirely.
     */
    public void getFollowList(int type,int user_id){

        Map<String, Object>  params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("type",type);
        params.put("limit",10);
        params.put("page",page);
        if (user_id>0)
            params.put("view_user_id",user_id);

        // getAppCommParams wraps the map before it is sent, and observeOn moves the callbacks to
        // the main thread so they can touch the view.
        mIFollowListModel.getFollowList(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<FansAndFollowBean>>>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView()==null)return;
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<FansAndFollowBean>>> result) {
                        // Returns early when the view is gone, so a late reply neither updates the
                        // screen nor advances page.
                        if (getView()==null)return;
                        if (ServerErrorUtil.isSuccess(result,true)){
                            // page only moves when ServerErrorUtil accepts the result, so a failed
                            // or rejected request is retried with the same page number on the next
                            // call.
                            page++;
                            getView().setFansAndFollow(result.data.data);
                        }
                    }
                });
    }


    /**
     * Same request as the two-argument overload plus an optional keys filter; null or empty keys
     * are left out, and because the page counter is shared, changing keys continues from the
     * current page unless setPage resets it first.
     */
    public void getFollowList(int type,int user_id,String keys){

        Map<String, Object>  params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("type",type);
        if (!TextUtils.isEmpty(keys))
            params.put("keys",keys);
        params.put("limit",10);
        params.put("page",page);
        if (user_id>0)
            params.put("view_user_id",user_id);

        mIFollowListModel.getFollowList(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<FansAndFollowBean>>>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView()==null)return;
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<FansAndFollowBean>>> result) {
                        if (getView()==null)return;
                        if (ServerErrorUtil.isSuccess(result,true)){
                            page++;
                            getView().setFansAndFollow(result.data.data);
                        }
                    }
                });
    }


}
