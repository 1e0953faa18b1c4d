/*
 * Uploads one local picture as a private user photo in three chained network steps. getJDKey
 * builds a string to sign from the file's MIME type, a GMT date and an object name, and the server
 * signs it. On success, upLoadImage PUTs the file to storage with the same date, MIME type and the
 * signature as headers. On HTTP 200, upload sends the stored file's URL to the server. Every step
 * checks that the view is still attached before reporting, and the view hears of success only
 * after the last step.
 */
package com.calvoria.mine.archives.timealbum.presenter;

import com.calvoria.mine.archives.timealbum.model.TimeAlbumModel;
import com.calvoria.mine.archives.timealbum.view.ITimeAlbumView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GetMimeTypeUtils;
import com.calvoria.zbase.utils.JDFileUploadUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeAlbumPresenter extends BasePresenter<ITimeAlbumView> {
    /**
     * Built in init, so init must run before getJDKey or upload is called.
     */
    private TimeAlbumModel mModel;
    public TimeAlbumPresenter(ITimeAlbumView iView) {
        super(iView);
    }

    @Override
    public void init() {
        // Creates the Retrofit service from the application-wide Retrofit instance.
        mModel = BaseApplication.instance().getApiRetrofit().create(TimeAlbumModel.class);
    }

    /**
     * Entry point of the upload chain; filePaths is a single path to a local file despite the
     * plural name.
     */
    public void getJDKey(String filePaths) {
        final String objectName = JDFileUploadUtils.getObjectName(filePaths);
        final File file = new File(filePaths);
        Map<String, Object> params = new HashMap<>();
        final String Date;
        // The date is captured once so that the signed string and the Date header sent later carry
        // the same value.
        Date = TimeUtils.getGMTTimeStr();

        String MimeType = null;
        // If the MIME lookup throws, MimeType stays null, and that null is both formatted into the
        // signed string and sent as the header.
        try {
            MimeType = GetMimeTypeUtils.getMimeType(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final String FinalMimeType = MimeType;
        // 请求服务端对待签名串签名
        params.put("token", mLoginKey);
        // The string to sign is newline-separated: the PUT verb, an empty line, the MIME type, the
        // date, and the bucket path ending in the object name.
        params.put("str", String.format("PUT\n\n%s\n%s\n/qd-willpro-img/%s", FinalMimeType, Date, objectName));
        // The request runs on the IO scheduler, and its callbacks run on the main thread so they
        // can touch the view.
        mModel.getJdCode(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<String>>() {
            @Override
            public void onFail(Throwable e) {
                // The callbacks may fire after the view is gone, so the chain stops quietly when
                // there is no view.
                if (getView() == null) {
                    return;
                }
                getView().uploadPrivateImgFail();
            }

            @Override
            public void onSuccess(BaseResult<String> baseResult) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(baseResult, true)) {
                    // The Authorization header is a fixed prefix plus the signature returned by
                    // the server in data.
                    String Authorization = "jingdong YOUR_ACCESS_KEY_ID:" + baseResult.data;
                    upLoadImage(Date, Authorization, objectName, FinalMimeType, file);
                }
            }
        });
    }

    /**
     * Second step, which runs only after a successful signing response; Date and type must equal
     * the values that were signed.
     */
    private void upLoadImage(String Date, String Authorization, final String objectName, String type, File file) {
        // The whole file is used as the raw request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The target URL is the bucket host plus the object name, and the same URL is rebuilt on
        // success. This call is enqueued rather than run through Rx, and its callbacks arrive on
        // Retrofit's callback executor.
        mModel.upLoadAvatar(JDFileUploadUtils.getJDHost("qd-willpro-img") + objectName, Date, Authorization, type, requestBody).enqueue(new Callback<ResponseBody>() {
            private String imageUrl;

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (getView() == null) {
                    return;
                }
                getView().uploadPrivateImgFail();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getView() == null) {
                    return;
                }
                // 200 moves on to registering the URL. 403 shows a toast asking the user to
                // correct the phone's date and time, which points to the signed date being
                // rejected. Any other code shows a generic upload-failed toast.
                if (response.code() == 200) {
                    imageUrl = JDFileUploadUtils.getJDHost("qd-willpro-img") + objectName;
                    upload(imageUrl);
                } else if (response.code() == 403) {
                    ToastUtil.showLong(AppUtils.getApp(), "请先更正手机日期和时间");
                } else {
                    ToastUtil.showLong(AppUtils.getApp(), "上传失败");
                }
            }
        });
    }

    /**
     * Final step: the stored picture's URL is sent with the login token, and only a successful
     * result reports success to the view.
     */
    private void upload(String iconUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("url", iconUrl);
        mModel.uploadPrivateImg(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().uploadPrivateImgFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            //私照上传成功
                            getView().uploadPrivateImgSucess();
                        }else {
                            getView().uploadPrivateImgFail();
                        }
                    }
                });
    }
}
