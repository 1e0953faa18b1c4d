/*
 * Callbacks the presenter invokes on the main thread after faveVerify or faveVerify2 completes.
 */
package com.calvoria.zbase.faceverify;

import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.bean.FaceVerifyBean2;

public interface IFaceVerifyView {

    void faceVerifySuccess(FaceVerifyBean faceVerifyBean);

    void faceVerifySuccess2(FaceVerifyBean2 faceVerifyBean);

    void faceVerifyFailed();
}
