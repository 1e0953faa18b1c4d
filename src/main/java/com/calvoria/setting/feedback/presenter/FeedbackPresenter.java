/*
 * Drives the feedback screen: it submits the text, the contact and the image list, and it uploads
 * each picture to cloud storage in two steps. getJDKey first sends a string-to-sign to the server.
 * On success, upLoadImage sends the file with the returned signature and reports the resulting URL
 * to the view. Both API proxies are built in init, so init must run before either request, and
 * every callback checks getView() before calling into the view.
 */
package com.calvoria.setting.feedback.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.setting.R;
import com.calvoria.setting.feedback.FeedbackActivity;
import com.calvoria.setting.feedback.model.IFeedbackModel;
import com.calvoria.setting.feedback.view.IFeedbackView;
import com.calvoria.setting.personaldata.model.IUploadAvartApi;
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
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {
    private IFeedbackModel mIFeedbackModel;
    private IUploadAvartApi iUploadAvartApi;


    public FeedbackPresenter(IFeedbackView view) {
        super(view);
    }


    public static void startSelf(Activity activity){
        // Opens FeedbackActivity with no extras.
        Intent intent = new Intent(activity,FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 上传图片到京东云
     */
    private void upLoadImage(String date, String code, String objectName,
                             String contentType,File filePath) {
        // The whole file becomes the request body. The upload address is the storage host for the
        // image bucket plus objectName, the same key that was signed in getJDKey.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        Call<ResponseBody> upLoadAvatar = iUploadAvartApi.upLoadAvatar(JDFileUploadUtils.getJDHost("qd-willpro-img") + objectName,
                date, code, contentType, requestBody);

        upLoadAvatar.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (getView()== null)return;
                getView().setFeedbackUrlFailed();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getView()== null) {
                    ToastUtil.showLong(AppUtils.getApp(),"上传失败");
                    return;
                }
                // The HTTP status decides the outcome: 200 reports the URL, 403 shows the hint to
                // correct the phone's date and time because the signed string carries the device's
                // GMT date, and any other code is a plain upload failure.
                int code = response.code();
                if (code == 200) {
                    // 上传成功，objectName是文件鉴权的key，用于获取云空间图片链接
                    String fileUrl = JDFileUploadUtils.getJDHost("qd-willpro-img") + objectName;
                    getView().setFeedbackUrl(fileUrl);
                    ToastUtil.showLong(AppUtils.getApp(),R.string.img_upload_success);
                }else if (code==403){
                    getView().setFeedbackUrlFailed();
                    ToastUtil.showLong(AppUtils.getApp(),"请先更正手机日期和时间");
                }else {
                    getView().setFeedbackUrlFailed();
                    ToastUtil.showLong(AppUtils.getApp(),"上传失败");
                }
            }
        });
    }

    /**
     * 提交反馈
     */
    public void addFeedback(String content,String contact,ArrayList<String> pics){
        HashMap<String, Object> map = new HashMap<>();
        // mLoginKey is the login token held by BasePresenter. pic is always sent empty, and the
        // image URLs go into new_pic as one JSON array string; for example, a list of two URLs
        // becomes a two-element array.
        map.put("token",mLoginKey);
        map.put("pic","");
        map.put("content",content);
        map.put("contact",contact);
        map.put("new_pic", WillJsonParseUtils.obj2Json(pics));
        // The map passes through WillRequestUtil.getAppCommParams before sending. The request runs
        // on the io scheduler, and the callbacks run on the main thread.
        mIFeedbackModel.addFeedback(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) return;
                        getView().feedbackFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) return;
                        // When isSuccess is false, feedbackFailed is called.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            getView().feedbackSuccess();
                        } else {
                            getView().feedbackFailed();
                        }
                    }
                });

    }
    /**
     * 获取京东云的key
     */
    public void getJDKey(String filePath) {
        // 文件鉴权的key
        String objectName = JDFileUploadUtils.getObjectName(filePath);
        // objectName is derived from the local path and serves as both the signed resource and the
        // upload key, so the same value must be used in both steps.
        File filePath1 = new File(filePath);
        HashMap<String, Object> map = new HashMap<String, Object>();
        // 获取当前gmt时间
        String date = TimeUtils.getGMTTimeStr();
        // 获取文件类型
        String contentType = null;
        try {
            contentType = GetMimeTypeUtils.getMimeType(filePath1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("token", mLoginKey);
        // The string-to-sign is PUT, an empty line, the content type, the GMT date and the bucket
        // path with the key, each separated by a newline. The upload must then send the same date
        // and type that were signed here.
        String str = "PUT\n\n" + contentType + "\n" + date + "\n/qd-willpro-img/" + objectName;
        map.put("str", str);

        // contentType is reassigned inside the try block, so it is not effectively final; these
        // copies let the anonymous callback capture the date and the type.
        String finalDate = date;
        String finalContentType = contentType;
        mIFeedbackModel.getJdCode(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) return;
                        getView().setFeedbackUrlFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            // The server's data is the signature. It is joined to the fixed prefix
                            // to form the value passed to upLoadImage as code.
                            String authorization =
                                    "jingdong ACCESS_KEY_PLACEHOLDER:" + result.data;
                            upLoadImage(finalDate, authorization
                                    , objectName, finalContentType, filePath1);
                        } else {
                            getView().setFeedbackUrlFailed();
                        }
                    }
                });

    }

    @Override
    public void init() {
        // Both proxies come from the application's shared Retrofit instance.
        mIFeedbackModel = BaseApplication.instance().getApiRetrofit().create(IFeedbackModel.class);
        iUploadAvartApi = BaseApplication.instance().getApiRetrofit().create(IUploadAvartApi.class);

    }
}
