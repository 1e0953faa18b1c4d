/*
 * Pages through a club's photos, passing each accepted page to the view and showing a toast when
 * the request fails. init builds the model, and getClubPhoto sends the token, ids and current
 * page. The page counter advances only on an accepted response.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubPhotoModel;
import com.calvoria.rungroup.club.view.IClubPhotoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubPhotoResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubPhotoPresenter extends BasePresenter<IClubPhotoView> {

    private IClubPhotoModel mModel;
    /**
     * Next page to send, starting at 1. setPages can move it back, for example to 1 to load again
     * from the first page.
     */
    private int pages = 1;

    public ClubPhotoPresenter(IClubPhotoView view) {
        super(view);
    }

    public void getClubPhoto(int companyId, int clubId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("pages", pages);
        mModel.getClubPhoto(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubPhotoResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubPhotoResultBean> result) {
                        if(getView() == null) {
                            return;
                        }
                        // This check passes false as its second argument, where the other
                        // presenters pass true.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            pages++;
                            getView().getClubPhoto(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        // A failure shows a long toast instead of calling the view. pages keeps
                        // its value, so the next call asks for the same page again.
                        ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubPhotoModel.class);
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
