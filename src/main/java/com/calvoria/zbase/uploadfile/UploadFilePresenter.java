/*
 * Uploads a file to bucket storage in two steps. getJDKey builds a string to sign from the MIME
 * type, a GMT date, the bucket and the object name, then asks the app server to sign it. On
 * success, upLoadImage PUTs the file straight to the bucket host, reusing the same date and type
 * values and sending the signature as Authorization. Both steps report the outcome to an
 * IUploadFileView. init must run first, because it creates mModel.
 */
package com.calvoria.zbase.uploadfile;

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
import com.calvoria.zbase.utils.WillLogger;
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

public class UploadFilePresenter extends BasePresenter<IUploadFileView> {
    private UploadFileModel mModel;

    public UploadFilePresenter(IUploadFileView v) {
        super(v);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(UploadFileModel.class);
    }

    public void getJDKey(String filePath, String bucketName) {
        String objectName = JDFileUploadUtils.getObjectName(filePath);
        File file = new File(filePath);
        Map<String, Object> params = new HashMap<>();
        // The signature covers this exact date string, and the same value is sent later as the
        // Date header, so it must be reused unchanged.
        String date = TimeUtils.getGMTTimeStr();
        // Stays null if the MIME lookup throws, and that null then flows into both the signed
        // string and the Content-Type header.
        String fileType = null;
        try {
            fileType = GetMimeTypeUtils.getMimeType(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // String to be signed by the server for the PUT request
        String str = "PUT\n\n" + fileType + "\n" + date + "\n/" + bucketName + "/" + objectName;
        params.put("str", str);
        params.put("token", mLoginKey);
        // Copied into a final local so the anonymous callback can capture it; fileType itself is
        // reassigned inside the try.
        final String finalFileType = fileType;

        mModel.getJdCode(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // isSuccess judges the server's result; only then is the signature used
                        // and the PUT started, otherwise the view gets a failure.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            // The Authorization value is a fixed credential prefix, then a colon,
                            // then the signature returned in data.
                            String authorization = "jingdong ACCESS_KEY_ID_PLACEHOLDER:" + baseResult.data;
                            upLoadImage(bucketName, date, authorization, objectName, finalFileType, file);
                        } else {
                            getView().uploadFileFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().uploadFileFailed();
                    }
                });
    }

    private void upLoadImage(String bucketName, String date, String authorization, String objectName,
                             String fileType, File file) {
        // The whole file is sent as the raw PUT body rather than as a multipart form part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The object URL is the bucket host plus the object name; on a 200 response the same URL
        // is reported as the file's address.
        mModel.upLoadFile(JDFileUploadUtils.getJDHost(bucketName) + objectName,
                date, authorization, fileType, requestBody)
                .enqueue(new Callback<ResponseBody>() {

                    private String imageUrl;

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Unlike the other callback branches, a detached view still produces a
                        // failure toast here.
                        if (getView() == null) {
                            ToastUtil.showLong(AppUtils.getApp(), "上传失败");
                            return;
                        }
                        if (response.code() == 200) {
                            imageUrl = JDFileUploadUtils.getJDHost(bucketName) + objectName;
                            getView().uploadFileSuccess(imageUrl);
                        } else if (response.code() == 403) {
                            ToastUtil.showLong(AppUtils.getApp(), "请先更正手机日期和时间");
                            getView().uploadFileFailed();
                        } else {
                            ToastUtil.showLong(AppUtils.getApp(), "上传失败");
                            getView().uploadFileFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                        WillLogger.e(UploadFilePresenter.class.getSimpleName(), t.toString());
                        getView().uploadFileFailed();
                    }
                });
    }
}
