/*
 * Searches users by a key with paging, through a Retrofit service that init creates. The page
 * field carries over between calls and advances after each successful search, so calling findUser
 * again fetches the next ten results. Unlike the other requests here, a failed call is reported to
 * the view through setUsersFailed.
 */
package com.calvoria.setting.personaldata.presenter;

import android.text.TextUtils;

import com.calvoria.setting.personaldata.model.IFindUserModel;
import com.calvoria.setting.personaldata.view.IFindUserView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FindUserListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindUserPresenter extends BasePresenter<IFindUserView> {
    private IFindUserModel mIFindUserModel;
    /**
     * Next page to request, starting at 1. setPage resets it, for example to 1 for a fresh search.
     */
    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    public FindUserPresenter(IFindUserView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mIFindUserModel = BaseApplication.instance().getApiRetrofit().create(IFindUserModel.class);
    }

    public void findUser( String userName){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the key
        // parameter is left out.
        if(!TextUtils.isEmpty(userName)){
            map.put("key",userName);
        }
        map.put("page",page);
        map.put("limit",10);
        mIFindUserModel.findUser(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListResultBean<List<FindUserListBean>>>>() {
                    @Override
                    public void onSuccess(BaseResult<BaseListResultBean<List<FindUserListBean>>> result) {
                        if(getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            page++;
                            getView().setUsers(result.data.list);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // page is not advanced on failure, so a retry asks for the same page.
                        getView().setUsersFailed();
                    }
                });
    }
}
