/*
 * Uploads a local file in a single multipart POST and reports the returned file URL to an
 * INewUploadFileView. init must run before upLoadFile, because it creates the Retrofit service
 * that upLoadFile calls. The request runs asynchronously, and both callbacks check the view first,
 * so a detached view is never called.
 */
package com.calvoria.zbase.uploadfile;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.UploadPNGBean;
import com.calvoria.zbase.utils.WillLogger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewUploadFilePresenter extends BasePresenter<INewUploadFileView> {

    private NewUploadFileModel mModel;

    public NewUploadFilePresenter(INewUploadFileView v) {
        super(v);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(NewUploadFileModel.class);
    }

    public void upLoadFile(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field name "file" and the file's own name go into the part header that the
        // server reads.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mModel.uploadFile(filePart).enqueue(new Callback<BaseResult<UploadPNGBean>>() {
            @Override
            public void onResponse(Call<BaseResult<UploadPNGBean>> call,
                                   Response<BaseResult<UploadPNGBean>> response) {
                if (getView() == null) {
                    return;
                }
                // Only status 200 counts as success; any other HTTP code, including other 2xx
                // codes, goes to the failure callback.
                if (response.code() == 200) {
                    getView().newUploadFileSuccess(response.body().data.src);
                } else {
                    getView().uploadFileFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseResult<UploadPNGBean>> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                WillLogger.e(UploadFilePresenter.class.getSimpleName(), t.toString());
                getView().uploadFileFailed();
            }
        });
    }
}
