/*
 * Fetches one page of a club book for the logged-in user and passes it to the view through
 * setCardList. init must run before get_club_book because it creates mModel. The request runs on
 * the io scheduler and the result comes back on the Android main thread.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.ICatModel;
import com.calvoria.rungroup.miniclub.view.ICatView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.QDYcatDetailBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CatDetailPresenter extends BasePresenter<ICatView> {

    private ICatModel mModel;

    public CatDetailPresenter(ICatView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICatModel.class);
    }

    /**
     * 得到圈子簿子单页数据
     */
    public void get_club_book(int club_id, String book_page_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("club_id", club_id);
        // The book_page_id argument is sent under the key cat_id, so the server receives it as the
        // cat id.
        map.put("cat_id", book_page_id);

        mModel.get_club_book(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<QDYcatDetailBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed request gives the view no callback. Only an accepted result
                        // reaches the view, and a rejected one is dropped.
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<QDYcatDetailBean> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setCardList(result.data);
                        }
                    }
                });
    }

}
