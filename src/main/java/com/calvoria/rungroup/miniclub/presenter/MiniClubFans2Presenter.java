/*
 * Loads pages of club member data from the server and hands each page the server accepts to an
 * IMiniClubFansView. It can load either a blacklist or a filtered member list. Both request
 * methods build a parameter map from the inherited mLoginKey, the club id and the shared page
 * counter. They pass it through WillRequestUtil.getAppCommParams to the Retrofit model created in
 * init, run the call on the io scheduler and deliver the outcome on the Android main thread. The
 * counter starts at 1 and only advances after a page that ServerErrorUtil.isSuccess accepts, so
 * repeated calls walk forward one page at a time. init must run before either request, because
 * mModel is null until then.
 */
package com.calvoria.rungroup.miniclub.presenter;

import android.text.TextUtils;

import com.calvoria.rungroup.miniclub.model.IMiniClubFans2Model;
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
 * Description : Presenter:俱乐部成员/黑名单
 */
public class MiniClubFans2Presenter extends BasePresenter<IMiniClubFansView> {
    /**
     * Retrofit-generated client for the member endpoint, assigned in init and used by both request
     * methods.
     */
    private IMiniClubFans2Model mModel;
    /**
     * The next page to request, shared by getMiniClubBlackList and getMiniClubFans, so starting a
     * new list or switching between the two lists needs setPages to reset it, for example to 1.
     */
    private int pages=1;

    /**
     * Description  构造函数
     * Param view
     */
    public MiniClubFans2Presenter(IMiniClubFansView view) {
        super(view);
    }

    /**
     * Description  初始化Model
     * Param
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubFans2Model.class);
    }

    /**
     * Description MiniClub 黑名单
     * Param clubId  俱乐部id
     */
    public void getMiniClubBlackList(int clubId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        // The blacklist request fixes its ordering values and sends the is_black flag, instead of
        // taking filters from the caller as getMiniClubFans does.
        parameter.put("order_type", 1);
        parameter.put("order_sort", 1);
        parameter.put("pages", pages);
        parameter.put("is_black", 1);
        mModel.getMiniClubFans(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubFansResultBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // A failed request leaves pages unchanged, so the next call asks for the
                        // same page again, and the view gets no callback.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubFansResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Only an accepted result moves the counter on: after page 1 succeeds,
                        // pages becomes 2 and the next call asks for page 2, while a rejected
                        // result leaves it at 1.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            pages++;
                            getView().setMiniCLuFans(result.data);
                        }
                    }
                });
    }

    /**
     * Description MiniClub 成员列表
     * Param clubId  俱乐部id
     * Param userType  用户类型
     * Param sortType  排序类型
     * Param sortOrder  排序
     * Param keys  搜索key
     */
    public void getMiniClubFans(int clubId, int userType, int sortType, int sortOrder, String keys){
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        parameter.put("user_type", userType);
        parameter.put("sort_type", sortType);
        parameter.put("sort_order", sortOrder);
        parameter.put("pages", pages);
        // keys is only sent when it is neither null nor empty, so an empty search string asks for
        // the unfiltered list.
        if(!TextUtils.isEmpty(keys)){
            parameter.put("keys", keys);
        }
        mModel.getMiniClubFans(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubFansResultBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubFansResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Same rule as the blacklist: pages grows by one only on an accepted
                        // response, before the data reaches the view.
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
        // Overwrites the shared counter with no range check, so the caller must pass a valid page
        // number.
        this.pages = pages;
    }

}
