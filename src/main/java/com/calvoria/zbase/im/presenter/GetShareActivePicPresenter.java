/*
 * Loads pages of PersonActivePhotoBean items through IGetShareActivePicModel and passes each page
 * to the view. page starts at 1 and advances only after a response that ServerErrorUtil accepts,
 * while a network failure calls setActivePhotoFailed and leaves page unchanged. setPage lets a
 * caller choose the next page, and init has to run before any request because only init assigns
 * mModel.
 */
package com.calvoria.zbase.im.presenter;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.im.model.IGetShareActivePicModel;
import com.calvoria.zbase.im.view.IGetShareActivePicView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetShareActivePicPresenter extends BasePresenter<IGetShareActivePicView> {

    private IGetShareActivePicModel mModel;

    public GetShareActivePicPresenter(IGetShareActivePicView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetShareActivePicModel.class);
    }

    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    public void getPersonActivePhotoData(int source_type, String groupID) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", mLoginKey);
        // The page number goes under the key "pages", not "page" as in CardPersonPresenter.
        map.put("pages", page);
        map.put("source_type", source_type);
        // groupID is sent as "keys" only when it is non-empty.
        if (!TextUtils.isEmpty(groupID)) {
            map.put("keys", groupID);
        }
        // Page size is fixed at 10.
        map.put("limit", 10);
        mModel.getPersonActivePhotoData(
                WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<PersonActivePhotoBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<PersonActivePhotoBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected response calls neither view method and keeps page, so the
                        // same page is requested again next time.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // page rises before setActivePhoto, so a request made from inside it
                            // fetches the following page.
                            page++;
                            getView().setActivePhoto(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setActivePhotoFailed();
                    }
                });
    }
}
