/*
 * Loads one page of activities for a group and hands it to the view, counting pages so that
 * repeated calls fetch successive pages. init builds mModel from the application's Retrofit
 * instance. getList builds the request map from the inherited mLoginKey, the group id and the
 * current page, and the result comes back on the Android main thread. Only a successful result
 * moves the page counter on, and setPage lets the caller reset it, for example back to 1 before a
 * refresh.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.rungroup.rungroupmain.manage.model.IManageActiveListModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IManageActiveListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageActiveListPresenter extends BasePresenter<IManageActiveListView> {

    private IManageActiveListModel mModel;
    /**
     * The 1-based page for the next request. After pages 1 and 2 have loaded it holds 3, and a
     * failed request leaves it where it was, so the same page is asked for again.
     */
    private int page = 1;

    public ManageActiveListPresenter(IManageActiveListView view) {
        super(view);
    }

    /**
     *
     * @param id 团体Id
     */
    public void getList(int id){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("companyid",id);
        map.put("page",page);
        // The page size is fixed at 10, so page n covers items 10(n-1)+1 to 10n; for example, page
        // 3 is items 21 to 30.
        map.put("size",10);
        // mModel is assigned only in init, so init has to have run first. The request runs on the
        // RxJava io scheduler and both callbacks run on the main thread, where the view and Toast
        // calls are made.
        mModel.lists(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MyActivityBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The loading dialog is dismissed before the view check, so it closes even
                        // when the view has detached.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null){
                            return;
                        }
                        getView().listsFailed();
                        ToastUtil.showLong(AppUtils.getApp(),"获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MyActivityBean>> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().lists(result.data);
                            // Incremented after the view has the data: loading page 1 leaves page
                            // at 2 for the next call. A server-side error leaves page unchanged.
                            page++;
                        } else {
                            getView().listsFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IManageActiveListModel.class);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
