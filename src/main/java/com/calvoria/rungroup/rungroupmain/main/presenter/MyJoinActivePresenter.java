/*
 * Loads the user's joined activities page by page, filtered by status, and keeps the page cursor
 * between calls. myJoinActive sends the current page with a limit of 10. It advances the page only
 * after a successful result, so a failed call can be repeated for the same page. Callers move or
 * reset the cursor through setPage.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.MyJoinActiveBean;
import com.calvoria.rungroup.rungroupmain.main.model.IMyJoinActiveModel;
import com.calvoria.rungroup.rungroupmain.main.view.IMyJoinActiveView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyJoinActivePresenter extends BasePresenter<IMyJoinActiveView> {

    private IMyJoinActiveModel mModel;

    /**
     * Next page to request, starting at 1; for example, two successful calls send page 1 and then
     * page 2, and leave the field at 3.
     */
    private int page = 1;

    public MyJoinActivePresenter(IMyJoinActiveView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(IMyJoinActiveModel.class);
    }

    public void myJoinActive(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // page is read when the map is built but advanced only in the callback, so two calls made
        // before the first response both request the same page.
        map.put("page", page);
        map.put("limit", 10);
        map.put("status", status);
        mModel.myJoinActive(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MyJoinActiveBean>>() {
                    @Override
                    public void onSuccess(BaseResult<MyJoinActiveBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().myJoinActive(result.data);
                            // Incremented only after the view has the data and on no failure path,
                            // so a page that failed stays current for the next call.
                            page++;
                        } else {
                            getView().myJoinActiveFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().myJoinActiveFailed();
                    }
                });
    }

    public int getPage() {
        return page;
    }

    /**
     * Setting it back to 1 makes the next myJoinActive call request the first page again.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
