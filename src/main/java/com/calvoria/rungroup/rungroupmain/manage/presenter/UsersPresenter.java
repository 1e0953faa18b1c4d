/*
 * Loads a department's users one page at a time and hands each page to an IUsersView. The
 * presenter keeps the page cursor itself. getUsers sends the current page with a fixed size of 10,
 * and an accepted response moves the cursor forward, so repeated calls step through the list. init
 * must create the Retrofit-backed IUsersModel before getUsers is called. Results are delivered on
 * the main thread and are dropped when no view is attached.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IUsersModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IUsersView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 获取部门下所有成员
 */
public class UsersPresenter extends BasePresenter<IUsersView>{
    /**
     * Created in init, and getUsers dereferences it, so a call before init throws a
     * NullPointerException.
     */
    private IUsersModel mIUsersModel;
    //页码
    private int page = 1;
    public UsersPresenter(IUsersView view) {
        super(view);
    }

    @Override
    public void init() {
        mIUsersModel = BaseApplication.instance().getApiRetrofit().create(IUsersModel.class);
    }

    /**
     * Lets callers move the cursor. For example, setPage(1) before reloading makes the next
     * getUsers ask for the first page again.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void getUsers(int companyId, int departmentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("companyid", companyId);
        map.put("departmentid", departmentId);
        // The page value is read while the request is built, so a later setPage call affects only
        // the next request.
        map.put("page", page);
        map.put("size", 10);
        mIUsersModel.getUsers(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupUserBean>>>() {
                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }

                        getView().getUsersFailed();
                        // A transport failure shows a toast and notifies the view, and it leaves
                        // page unchanged.
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<RunGroupUserBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getUsersSuccess(result.data);
                            // page advances only after an accepted response, whatever the list
                            // size. A failure or rejection keeps it, so the next call retries the
                            // same page. For example, if page 1 succeeds, the next call sends page
                            // 2.
                            page++;
                        } else {
                            getView().getUsersFailed();
                        }
                    }
                });
    }
}
