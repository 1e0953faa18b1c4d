/*
 * Loads a company's running activity feed page by page and routes each reply to one of three view
 * callbacks. The next page number is kept in page, which myActivity sends with a fixed limit and
 * advances only after a successful page. setPage lets the caller restart or jump to a page. init()
 * must have created mModel before myActivity is called.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.rungroup.rungroupmain.main.model.ICompanyActiveModel;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyActiveView;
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

/**
 * 获取公司跑步动态 Presenter层的实现
 *
 */
public class CompanyActivePresenter extends BasePresenter<ICompanyActiveView> {
    private ICompanyActiveModel mModel;
    /**
     * The next page to request, starting at 1. For example, two successful loads send page=1 and
     * then page=2, leaving this field at 3.
     */
    private int page = 1;

    public CompanyActivePresenter(ICompanyActiveView view) {
        super(view);

    }

    public int getPage() {
        return page;
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICompanyActiveModel.class);
    }

    /**
     * 获取公司跑步动态
     *
     * @param companyId 公司id
     */
    public void myActivity(int companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 200);
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        mModel.myActivity(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MyActivityBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MyActivityBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().myActivitySuccess(result.data);
                            // Incremented after myActivitySuccess, so a getPage() call inside that
                            // callback still returns the page just delivered, for example 1 on the
                            // first load.
                            page++;
                        } else if (result.code == 60001) {
                            getView().unJoinCompany();
                        } else {
                            getView().myActivityFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().myActivityFailed();
                    }
                });
    }

    public void setPage(int page) {
        this.page = page;
    }
}
