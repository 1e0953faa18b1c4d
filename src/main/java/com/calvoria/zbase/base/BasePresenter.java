/*
 * Abstract presenter base that snapshots the stored login key, app version and device brand at
 * construction and holds its view through a SoftReference. It also collects RxJava disposables so
 * that cancelRequest can dispose and clear them all. The constructor calls init last, before any
 * subclass field initializers run. After onDestroy, getView returns null.
 */
package com.calvoria.zbase.base;

import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<T> {

    public String mLoginKey;
    public String mVersion;
    /**
     * Despite its name, this holds the device brand from AppInfo.
     */
    public String mAppChannel;
    public List<Disposable> disposableList;
    /**
     * The garbage collector may clear a soft reference under memory pressure, so getView can
     * return null even before onDestroy.
     */
    public SoftReference<T> mView;

    public BasePresenter(T view) {
        mLoginKey = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        mVersion = AppInfo.getVersionName();
        mAppChannel = AppInfo.getDeviceBrand();
        mView = new SoftReference<>(view);
        disposableList = new ArrayList<>();
        init();
    }

    public void cancelRequest()
    {
        if (disposableList != null && disposableList.size() > 0) {
            for (Disposable disposable : disposableList) {
                disposable.dispose();
            }
            disposableList.clear();
        }
    }

    public abstract void init();

    public String getLoginKey() {
        return mLoginKey;
    }

    public void setLoginKey(String login_key) {
        mLoginKey = login_key;
    }

    public T getView() {
        if (mView != null) {
            return mView.get();
        }
        return null;
    }

    /**
     * 界面退出时释放资源
     */
    public void onDestroy() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }
}
