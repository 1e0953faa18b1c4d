/*
 * Requests pages of club members, optionally filtered by a search key, and passes each page the
 * server accepts to an IMiniClubFansView. getMiniClubFans builds the parameter map from mLoginKey,
 * the club id and the current page. It sends the map through the Retrofit model created in init on
 * the io scheduler and handles the result on the main thread. The page counter starts at 1 and
 * only advances after a successful response, so setPages must reset it when a new list or search
 * begins.
 */
package com.calvoria.rungroup.miniclub.presenter;

import android.text.TextUtils;

import com.calvoria.rungroup.miniclub.model.IMiniClubFansModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubFansResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Description : Presenter:俱乐部成员
 */
public class MiniClubFansPresenter extends BasePresenter<IMiniClubFansView> {
    private IMiniClubFansModel mModel;
    /**
     * The page sent with the next request; after two successful loads from the start it holds 3.
     */
    private int pages=1;

    /**
     * Description  构造函数
     * Param view
     */
    public MiniClubFansPresenter(IMiniClubFansView view) {
        super(view);
    }

    /**
     * Description  初始化Model
     * Param
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubFansModel.class);
    }

    /**
     * Description MiniClub的Fans
     * Param clubId  俱乐部id
     * Param keys  搜索key
     */
    public void getMiniClubFans(int clubId, String keys){
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        parameter.put("pages", pages);
        // The search key is only added when it is neither null nor empty, so an empty key asks for
        // the whole member list.
        if(!TextUtils.isEmpty(keys)){
            parameter.put("keys", keys);
        }
        mModel.getMiniClubFans(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubFansResultBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // An error leaves pages unchanged and gives the view no callback.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubFansResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // pages advances before the view receives the data, so a view that
                        // requests the next page from inside setMiniCLuFans already gets the
                        // following page number.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            pages++;
                            getView().setMiniCLuFans(result.data);
                        }
                    }
                });
    }

    /**
     * Description  设置列表页码
     * Param pages
     */
    public void setPages(int pages){
        this.pages = pages;
    }

}
