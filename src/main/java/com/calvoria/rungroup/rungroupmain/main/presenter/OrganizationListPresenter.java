/*
 * Loads a company's organization list one page at a time and passes each page of UnionListBean
 * entries to an IUnionListView. The page field works as a cursor: joinOrganizationList sends it
 * with a fixed size of 10 and moves it forward only after an accepted response. setPage lets the
 * caller reset the cursor, for example to 1 before a refresh. Both callbacks dismiss the shared
 * loading dialog, even when the view is gone.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.UnionListBean;
import com.calvoria.rungroup.rungroupmain.main.model.IOrganizationListModel;
import com.calvoria.rungroup.rungroupmain.main.view.IUnionListView;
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

public class OrganizationListPresenter extends BasePresenter<IUnionListView> {

    private IOrganizationListModel mModel;
    /**
     * Next page to request, starting at 1. After pages 1 and 2 have loaded successfully, it holds
     * 3.
     */
    private int page = 1;

    public OrganizationListPresenter(IUnionListView mView) {
        super(mView);
    }
    public void setPage(int page) {
        this.page = page;
    }
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IOrganizationListModel.class);
    }

    public void joinOrganizationList(int companyId) {
        Map<String, Object> data2 = new HashMap<>();
        data2.put("token", mLoginKey);
        data2.put("page", page);
        data2.put("companyid", companyId);
        data2.put("size", 10);
        mModel.joinOrganizationList(WillRequestUtil.getAppCommParams(data2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<UnionListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The dialog is dismissed before the view check, so it closes even if the
                        // screen has gone.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        // The toast uses the application context rather than the view. The view
                        // itself is not told about the failure.
                        ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<UnionListBean>> data) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(data, true)) {
                            // page advances before the view receives the list. A failure or a
                            // rejected result leaves page unchanged, so the next call asks for the
                            // same page again.
                            page++;
                            getView().lists(data.data);
                        }
                    }
                });
    }
}
