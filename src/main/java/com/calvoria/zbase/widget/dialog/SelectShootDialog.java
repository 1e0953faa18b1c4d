/*
 * Bottom dialog that offers the camera or a local video, plus a close icon. The listener is not a
 * constructor argument; it is set later through setOnSelectTypeListener. If it is still null when
 * a choice is tapped, the dialog only closes. Unlike the other dialogs here, it extends WillDialog
 * and sizes itself with a float height.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.WillDialog;

/**
 * Description : 短视频选择拍摄或选取
 */
public class SelectShootDialog extends WillDialog implements View.OnClickListener{

    private TextView mCamera;
    private TextView mUpload;
    private ImageView mClose;

    private OnSelectTypeListener mListener;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_shoot;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initEvent() {
        mCamera.setOnClickListener(this);
        mUpload.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mCamera =getmView().findViewById(R.id.tv_camera);
        mUpload = getmView().findViewById(R.id.tv_upload);
        mClose =getmView().findViewById(R.id.iv_close);
    }

    /**
     * Height is 30% of mScreenHeight, so a 2000px screen gives 600.0.
     */
    @Override
    public float getDialogHeight() {
        return mScreenHeight*0.3f;
    }

    @Override
    public void onClick(View v) {
        if(v==mCamera){
            if(mListener!=null){
                mListener.onCameraClick();
            }
            dismiss();
        }else if(v==mUpload){
            if(mListener!=null){
                mListener.onLocalVideoClick();
            }
            dismiss();
        }else if(v==mClose){
            dismiss();
        }
    }


    /**
     * Only a listener set before a tap is used; each call replaces the previous one.
     */
    public void setOnSelectTypeListener(OnSelectTypeListener listener){
        this.mListener = listener;
    }

    public interface OnSelectTypeListener{
        void onCameraClick();
        void onLocalVideoClick();
    }
}
