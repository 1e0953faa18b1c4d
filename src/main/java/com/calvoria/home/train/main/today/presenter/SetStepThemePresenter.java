/*
 * Saves the user's step theme choice to the server and tells an ISetStepTheme view whether it
 * worked. init() creates the Retrofit api. setTheme() flattens the image URL list into one string,
 * adds the flag and the extra payload, and sends them on an IO thread. It reports on the main
 * thread through setThemeSuccess or setThemeFailed. The response body is typed as Object and is
 * never read.
 */
package com.calvoria.home.train.main.today.presenter;

import android.text.TextUtils;

import com.calvoria.home.train.main.today.model.ISetStepThemeModel;
import com.calvoria.home.train.main.today.view.ISetStepTheme;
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

public class SetStepThemePresenter extends BasePresenter<ISetStepTheme> {
    /**
     * Assigned only in init(), which must run before setTheme.
     */
    private ISetStepThemeModel api;

    public SetStepThemePresenter(ISetStepTheme mView) {
        super(mView);
    }

    @Override
    public void init() {
        api = BaseApplication.instance().getApiRetrofit().create(ISetStepThemeModel.class);
    }

    public void setTheme(int isSetSelf, List<String> allImgUrlArr, String extraArr) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        hashMap.put("is_set_self", isSetSelf);
        // The list is joined with commas, e.g. [a.png, b.png] becomes a.png,b.png and an empty
        // list becomes an empty string. A null list cannot be iterated, so callers must pass a
        // list.
        hashMap.put("all_img_url_arr", TextUtils.join(",", allImgUrlArr));
        hashMap.put("extra_arr", extraArr);
        api.setTheme(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {

            @Override
            public void onFail(Throwable e) {
                if (null == getView()) {
                    return;
                }
                getView().setThemeFailed();
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (null == getView()) {
                    return;
                }
                // Both a rejected response and a network error end in setThemeFailed.
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().setThemeSuccess();
                } else {
                    getView().setThemeFailed();
                }
            }
        });
    }
}
