/*
 * Builds query maps, calls IAttainmentModel on an IO thread and hands results to an
 * IAttainmentView on the main thread. init must run before any request because it creates the
 * model. currentPage is shared by the paged list request and the company request. It rises by one
 * after each successful response from either, and callers reset it through setCurrentPage.
 */
package com.calvoria.mine.attainment.presenter;

import com.calvoria.mine.attainment.model.IAttainmentModel;
import com.calvoria.mine.attainment.view.IAttainmentView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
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

public class AttainmentPresenter extends BasePresenter<IAttainmentView> {

    private IAttainmentModel model;
    /**
     * One-based page number sent with the next getAttainment call.
     */
    private int currentPage = 1;

    public AttainmentPresenter(IAttainmentView view) {
        super(view);
    }


    /**
     * Requests ten items of the current page for the given type. Example: after two successful
     * calls currentPage is 3, so the next call sends page "3". A failure or a rejected result
     * leaves the page unchanged, so the next call asks for the same page again.
     */
    public void getAttainment(int receiveType) {
        Map<String, Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("refresh_key",mLoginKey);
        map.put("size","10");
        map.put("page",currentPage+"");
        map.put("receive_type",receiveType);
        model.getAttainment(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<AttainmentBean>>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        // Does nothing when getView returns null, so no callback reaches a screen
                        // that is no longer attached.
                        if (getView() == null) return;
                        getView().setAttainmentListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<AttainmentBean>>> result) {
                        if (getView() == null) return;
                        // Only a result that ServerErrorUtil accepts advances the page and passes
                        // result.data.data to the view; otherwise the view gets no call.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            currentPage++;
                            getView().setAttainmentList(result.data.data);
                        }
                    }
                });

    }

    /**
     * Fetches the total for the count display. Only an accepted result reaches the view, through
     * setAttainmentCount.
     */
    public void getAttainmentCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("refresh_key",mLoginKey);
        model.getAttainmentCount(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AttainmentCount>>() {

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<AttainmentCount> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setAttainmentCount(result.data.count);
                        }
                    }
                });

    }


    /**
     * Fetches up to 200 items of one type for a company in a single request. It always asks for
     * page 1, sets form to "1" and, unlike getAttainment, puts no token entry in the map.
     */
    public void getRungroupAttainment(int receiveType,int company_id){
        Map<String, Object> map = new HashMap<>();
        map.put("form","1");
        map.put("refresh_key",mLoginKey);
        map.put("size","200");
        map.put("page","1");
        map.put("company_id",company_id);
        map.put("receive_type",receiveType);
        model.getAttainment(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<AttainmentBean>>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setAttainmentListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<AttainmentBean>>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            currentPage++;
                            getView().setAttainmentList(result.data.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Creates the Retrofit model. Every request method uses model, so calling one before init
        // throws a NullPointerException.
        model = BaseApplication.instance().getApiRetrofit().create(IAttainmentModel.class);
    }

    /**
     * Lets the caller restart paging, for example by setting 1 before the list is loaded again.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
