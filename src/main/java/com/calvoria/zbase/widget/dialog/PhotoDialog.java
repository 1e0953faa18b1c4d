/*
 * Bottom sheet offering camera, photo picking and cancel. initData labels the first button from
 * cameraText, falling back to the camera string resource when it is null or empty. Camera and
 * photo clicks dismiss the dialog and then notify the optional listener; cancel only dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;

public class PhotoDialog extends WillDialogFragment implements View.OnClickListener{

    private TextView mBtnCamera;
    private TextView mBtnPhoto;
    private TextView mBtnCancel;
    private OnPhotoClickListener mListener;
    /** 第一个按钮的文字 */
    private String cameraText;

    public interface OnPhotoClickListener{
        void onCameraClick();
        void onPhotoClick();
    }

    @Override
    public void initView(){
        mBtnCamera = getmView().findViewById(R.id.btn_camera);
        mBtnPhoto = getmView().findViewById(R.id.btn_photo);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void initData() {
        // setCameraText must be called before initData to take effect. Null or empty text falls
        // back to the app's camera string.
        if(TextUtils.isEmpty(cameraText))
            cameraText = BaseApplication.instance().getString(R.string.camera);
        mBtnCamera.setText(cameraText);
    }

    @Override
    public void initEvent(){
        mBtnCamera.setOnClickListener(this);
        mBtnPhoto.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_photo;
    }

    @Override
    public float getDialogWidth() {
        // 90% of the screen width, for example 972 px on a 1080 px screen.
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
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener){
        mListener = listener;
    }

    /**
     * Only read in initData, so later calls do not relabel a dialog that is already shown.
     */
    public void setCameraText(String cameraText) {
        this.cameraText = cameraText;
    }

}
