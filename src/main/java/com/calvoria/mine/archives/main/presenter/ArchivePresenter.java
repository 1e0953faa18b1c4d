/*
 * Drives the archive screen: it loads a page of private photos, loads the list of archive titles,
 * and posts an uploaded image url. Each is a network call through the ArchiveModel Retrofit
 * service built in init(). Every request puts the login token into a map, passes it through
 * WillRequestUtil.getAppCommParams, runs on the RxJava io scheduler and delivers its result on the
 * Android main thread. Results reach the IArchiveView only while getView() is non-null, and only
 * results that ServerErrorUtil.isSuccess accepts count as success. mModel is null until init()
 * runs, so every request method depends on init() having run first.
 */
package com.calvoria.mine.archives.main.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.mine.archives.main.model.ArchiveModel;
import com.calvoria.mine.archives.main.model.ArchiveTitleBean;
import com.calvoria.mine.archives.main.view.ArchivesActivity;
import com.calvoria.mine.archives.main.view.IArchiveView;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoResponse;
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

public class ArchivePresenter extends BasePresenter<IArchiveView> {

    /**
     * Retrofit service proxy, assigned only in init(), so no request method may be called before
     * init().
     */
    private ArchiveModel mModel;
    /**
     * Page number sent by getRecordImg, converted to a string; it starts at 1.
     */
    private int page = 1;

    public ArchivePresenter(IArchiveView view) {
        super(view);
    }

    /**
     * Opens ArchivesActivity from the given activity with no extras; it is static, so it needs no
     * presenter instance.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, ArchivesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Requests one page of private photos with a page size of four.
     */
    public void getRecordImg() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("page", page + "");
        // Unlike page, size is put into the map as an Integer rather than a string.
        map.put("size", 4);

        mModel.requestImg(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<PrivatePhotoResponse>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Drops the result when getView() returns null, so no view method is
                        // called without a view.
                        if(getView() == null) {
                            return;
                        }
                        getView().getPrivateImgFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<PrivatePhotoResponse> result) {
                        if(getView() == null) {
                            return;
                        }
                        // A response that arrives but is not accepted calls the separate
                        // getPrivateImngError, so the view can tell a rejected result from a
                        // network-level failure reported through onFail.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().getPrivateImgSucess(result.data);
                        }else {
                            getView().getPrivateImngError();
                        }
                    }
                });
    }

    /**
     * Loads the archive titles; only an accepted result reaches the view, and both a failed
     * request and a rejected result leave the view without any callback.
     */
    public void getTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        mModel.requestTitle(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ArchiveTitleBean>>>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResult<List<ArchiveTitleBean>> result) {
                        if(getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().getTitleSucess(result.data);
                        }
                    }
                });

    }

    @Override
    public void init() {
        // Builds the ArchiveModel proxy from the application's shared Retrofit instance.
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(ArchiveModel.class);
    }

    /**
     * Sends the given url with the login token. The view hears back on success and on any failure.
     */
    public void upload(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("url", url);

        mModel.uploadPrivateImg(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().uploadPrivateImgFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        // Both a network failure and a rejected result end in
                        // uploadPrivateImgFail, unlike getRecordImg, which reports them through
                        // different view methods.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().uploadPrivateImgSucess();
                        } else {
                            getView().uploadPrivateImgFail();
                        }
                    }
                });
    }
}
