/*
 * Photo bottom sheet with an extra wechat button, using its own layout and listener interface.
 * onClick matches the clicked view by identity. The wechat, camera and photo buttons each dismiss
 * the dialog and then call the matching listener method if a listener is set; cancel only
 * dismisses. The first button's label comes from cameraText in initData, with the camera string
 * resource as the fallback.
 */
package com.calvoria.zbase.widget.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;

public class PhotoDialogWitWechat extends WillDialogFragment implements View.OnClickListener{

    private TextView mBtnWechat;
    private TextView mBtnCamera;
    private TextView mBtnPhoto;
    private TextView mBtnCancel;
    private OnPhotoClickListener mListener;
    /** 第一个按钮的文字 */
    private String cameraText;

    /**
     * Separate from PhotoDialog.OnPhotoClickListener, so implementers must also handle
     * onWechatClick.
     */
    public interface OnPhotoClickListener{
        void onWechatClick();
        void onCameraClick();
        void onPhotoClick();
    }

    @Override
    public void initView(){
        mBtnWechat = getmView().findViewById(R.id.btn_wechat);

        mBtnCamera = getmView().findViewById(R.id.btn_camera);
        mBtnPhoto = getmView().findViewById(R.id.btn_photo);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void initData() {
        if(TextUtils.isEmpty(cameraText))
            cameraText = BaseApplication.instance().getString(R.string.camera);
        mBtnCamera.setText(cameraText);
    }

    @Override
    public void initEvent(){
        mBtnWechat.setOnClickListener(this);

        mBtnCamera.setOnClickListener(this);
        mBtnPhoto.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_photo_with_wechat;
    }

    @Override
    public float getDialogWidth() {
        // For example, 972 px on a 1080 px screen.
        return mScreenWidth*0.9f;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v){
        if(v==mBtnCamera){
            dismiss();
            if(mListener!=null)
                mListener.onCameraClick();
        }else if(v==mBtnPhoto){
            dismiss();
            if(mListener!=null)
                mListener.onPhotoClick();
        }else if(v==mBtnCancel){
            dismiss();
        }else if(v == mBtnWechat){
            dismiss();
            if (mListener != null){
                mListener.onWechatClick();
            }
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener){
        mListener = listener;
    }

    /**
     * Call before initData, since the label is applied only there.
     */
    public void setCameraText(String cameraText) {
        this.cameraText = cameraText;
    }

}
