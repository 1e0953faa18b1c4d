/*
 * Runs one face-verification session through the SDK and reports result code 1 for a match or 0
 * with a message. faceVerify first rejects a bean without a faceId, then builds the SDK input from
 * the server-issued sdkParams. It initialises the SDK and starts verification on login success.
 * The finish and login-failure callbacks both release the SDK before reporting. An exception
 * during setup, such as from a null bean or sdkParams, is caught and reported as 0.
 */
package com.calvoria.zbase.faceverify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

/**
 * 人脸验证工具类
 */
public class FaceVerifyUtil {

    public static void faceVerify(Context context, FaceVerifyBean faceVerifyBean, OnVerifyResult onVerifyResult) {
        try {
            // An empty or null faceId stops here: the user sees a toast and the caller receives 0
            // with the same text.
            if (TextUtils.isEmpty(faceVerifyBean.sdkParams.faceId)) {
                ToastUtil.showShort("认证失败，请稍后重试。");
                onVerifyResult.onVerifyResult(0, "认证失败，请稍后重试。");
                return;
            }
            //传入参数到sdk
            Bundle inputData = new Bundle();
            // The constructor takes the sdkParams fields in this fixed order, followed by the
            // GRADE mode and a licence string.
            WbCloudFaceVerifySdk.InputData inputDataData = new WbCloudFaceVerifySdk.InputData(
                    faceVerifyBean.sdkParams.faceId,//换取的faceid
                    faceVerifyBean.sdkParams.agreementNo,//本次刷脸的序列号
                    faceVerifyBean.sdkParams.openApiAppId,//初始化接口调用的参数
                    faceVerifyBean.sdkParams.openApiAppVersion,//初始化接口调用的参数
                    faceVerifyBean.sdkParams.openApiNonce,//初始化接口调用的参数
                    faceVerifyBean.sdkParams.openApiUserId,//初始化接口调用的参数
                    faceVerifyBean.sdkParams.openApiSign, //初始化接口调用的参数
                    FaceVerifyStatus.Mode.GRADE,
                    "YOUR_LICENCE_KEY"//sdk licence
            );
            inputData.putSerializable("inputData", inputDataData);
            WbCloudFaceVerifySdk.getInstance().initSdk(context, inputData, new WbCloudFaceVerifyLoginListener() {
                @Override
                public void onLoginSuccess() {
                    //成功时的回调
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
                        @Override
                        public void onFinish(WbFaceVerifyResult result) {
                            System.out.println("====FaceVerify====onFinish：" + result.toString());
                            //最后一步要释放sdk资源
                            WbCloudFaceVerifySdk.getInstance().release();
                            // results stays 0 unless verification succeeds and the similarity
                            // passes; error stays empty only on that path.
                            int results = 0;
                            String error = "";
                            if (result.isSuccess()) {
                                //刷脸成功
                                double similarity = Double.parseDouble(result.getSimilarity());
                                // The similarity must exceed 90 strictly. "91.5" gives results 1,
                                // while "90" keeps 0 with the mismatch message.
                                if (similarity > 90) {
                                    results = 1;
                                } else {
                                    error = "当前头像和扫脸信息差异过大";
                                }
                            } else {
                                WbFaceError wbFaceError = result.getError();
                                // An unsuccessful result reports the SDK error's description as
                                // the message.
                                error = wbFaceError.getDesc();
                            }
                            onVerifyResult.onVerifyResult(results, error);
                        }
                    });

                }

                @Override
                public void onLoginFailed(WbFaceError error) {
                    //失败时的回调
                    System.out.println("====FaceVerify====onLoginFailed：" + error.toString());
                    //最后一步要释放sdk资源
                    WbCloudFaceVerifySdk.getInstance().release();
                    // Login failure reports 0 with the SDK's error description, and verification
                    // never starts.
                    onVerifyResult.onVerifyResult(0, error.getDesc());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("FaceVerifyUtil", e.toString());
            // A setup failure is logged and reported as 0 with the generic retry message.
            onVerifyResult.onVerifyResult(0, "认证失败，请稍后重试。");
        }
    }

    /**
     * resultCode is 1 on a passing match and 0 otherwise; errorMessage is empty only on success.
     */
    public interface OnVerifyResult {
        void onVerifyResult(int resultCode, String errorMessage);
    }
}
