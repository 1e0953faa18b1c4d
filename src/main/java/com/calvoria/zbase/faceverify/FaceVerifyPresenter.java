/*
 * Sends face-verification requests over Retrofit and reports their outcome to an IFaceVerifyView.
 * init() must run first, since it creates the IFaceVerifyModel service that every request uses.
 * Each request puts the inherited mLoginKey under "token" and adds its own fields. It wraps the
 * map with WillRequestUtil.getAppCommParams, runs the call on the io scheduler and delivers
 * callbacks on the Android main thread. faveVerify and faveVerify2 toast and call
 * faceVerifySuccess, faceVerifySuccess2 or faceVerifyFailed, while faceCheck and nameCheck only
 * post a flag.
 */
package com.calvoria.zbase.faceverify;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.bean.FaceVerifyBean2;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FaceVerifyPresenter extends BasePresenter<IFaceVerifyView> {

    /**
     * Null until init() runs, so calling a request method before that throws a
     * NullPointerException.
     */
    private IFaceVerifyModel mIFaceVerifyModel;

    public FaceVerifyPresenter(IFaceVerifyView iFaceVerifyView) {
        super(iFaceVerifyView);
    }

    /**
     * 上报 is_real_avatar 状态
     */
    public void faceCheck(int is_real_avatar) {
        // Posts is_real_avatar to face/check; the response is not passed on to the view.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("is_real_avatar", is_real_avatar);
        mIFaceVerifyModel.faveCheck(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }

    /**
     * 人脸验证接口
     @param(sourcePhotoStr) 图片
     @param(name) 用户真实姓名
     @param(idNo) 用户身份证号
     */
    public void faveVerify(String sourcePhotoStr, String name , String idNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // Empty or null arguments are left out, so a call with an empty idNo sends only token,
        // sourcePhotoStr and name.
        if (!TextUtils.isEmpty(sourcePhotoStr)) {
            params.put("sourcePhotoStr", sourcePhotoStr);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(idNo)) {
            params.put("idNo", idNo);
        }
        mIFaceVerifyModel.faveVerify(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<FaceVerifyBean>>() {
                    @Override
                    public void onSuccess(BaseResult<FaceVerifyBean> result) {
                        // If getView() returns null the callback stops here with no toast; the
                        // same guard opens every callback in this class.
                        if (getView() == null) {
                            return;
                        }
                        //code 为 0 表示验证成功
                        if (ServerErrorUtil.isSuccess(result, true)
                                && result.data != null
                                && result.data.code != null
                                && result.data.code.equals("0")) {
                            getView().faceVerifySuccess(result.data);
                        } else {
                            // Failure covers a rejected wrapper, null data, a null code or any
                            // code other than "0". The server's msg is shown when present, the
                            // fixed fallback text otherwise, and faceVerifyFailed is called either
                            // way.
                            if (result.data != null && !TextUtils.isEmpty(result.data.msg)) {
                                ToastUtil.showShort(result.data.msg);
                            } else {
                                ToastUtil.showShort("认证失败，请更换头像后重试");
                            }
                            getView().faceVerifyFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A request or parsing error gets a fixed toast and the same failure
                        // callback as a rejected result.
                        ToastUtil.showShort("数据解析失败");
                        getView().faceVerifyFailed();
                    }
                });
    }

    /**
     * 阿里云SDK验证接口
     @param(name) 用户真实姓名
     @param(idNo) 用户身份证号
     */
    public void faveVerify2(String name , String idNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // Unlike faveVerify, name and idNo are put without an emptiness check, so they are sent
        // even when empty.
        params.put("name", name);
        params.put("idNo", idNo);
        mIFaceVerifyModel.faveVerify2(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<FaceVerifyBean2>>() {
                    @Override
                    public void onSuccess(BaseResult<FaceVerifyBean2> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Only the wrapper is checked, and result.data goes to faceVerifySuccess2
                        // without a null check.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().faceVerifySuccess2(result.data);
                        } else {
                            ToastUtil.showShort("认证失败");
                            getView().faceVerifyFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showShort("数据解析失败");
                        getView().faceVerifyFailed();
                    }
                });
    }

    @Override
    public void init() {
        // Builds the service from the application's shared Retrofit instance, which every request
        // method depends on.
        mIFaceVerifyModel = BaseApplication.instance()
                .getApiRetrofit()
                .create(IFaceVerifyModel.class);
    }

    /**
     * 上报 is_face_check 状态
     */
    public void nameCheck(int is_face_check) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // Uses the same face/check endpoint as faceCheck and differs only in sending the flag as
        // is_face_check. The response is likewise ignored beyond the view check.
        params.put("is_face_check", is_face_check);
        mIFaceVerifyModel.faveCheck(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }
}
