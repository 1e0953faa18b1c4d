/*
 * Runs the profile-completion screen shown after a login: the user sets an avatar, a nickname and
 * a gender, then submits them to the server. The avatar comes from the camera, the gallery or a
 * WeChat authorization. Camera and gallery images are uploaded, a WeChat bind returns an avatar
 * and nickname, and every avatar is then re-checked by loadFace. The fields mFace, mUsername and
 * mSex carry the choices between the callbacks. nextBtnClick validates them before calling the
 * register presenter. The intent's BindUser supplies the login key for each server call, and the
 * login type decides whether success opens the home screen or the phone-binding screen.
 */
package com.calvoria.will.login.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.will.login.data.presenter.RegisterUserPresenter;
import com.calvoria.will.login.data.view.IUpdateUser;
import com.calvoria.will.login.phone.BindPhoneActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.BindWeChatBean;
import com.calvoria.zbase.bindwechat.BindWeChatPresenter;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.permission.WillPermissionUtils;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ImageHashUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PhotoDialogWitWechat;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * The activity is itself the listener for clicks, text changes, the photo dialog, picture
 * selection and the upload, WeChat-bind and register presenters, so all results come back as
 * methods on this one object.
 */
public class CompleteUserActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, PhotoDialogWitWechat.OnPhotoClickListener, TextWatcher, IUploadFileView, IBindWeChat, IUpdateUser, PictureSelectHelper.ISetSelectPicturesListener {


    /**
     * 名称最大输入32个字节（GB18030编码）
     */
    private int lastStrLength;
    private RelativeLayout mRlAvatar;
    private ImageView mIvAvatar;
    private EditText mEtUsername;
    private TextView mBtnNext;
    private ImageView mIvBack;
    private RadioGroup rgSex;
    /**
     * 0 means no gender chosen yet, and nextBtnClick refuses to submit while it stays 0.
     */
    private int mSex = 0;//性别 1男2女
    /**
     * Used with String.matches, so the whole nickname must match; the lookahead at each position
     * rejects any '<', '>' or '/' in the rest, e.g. "ab/c" fails and "abc" passes. Since '.' does
     * not match a line break, a name containing one also fails.
     */
    private String pattern = "^((?!.*(<|>|/)).)*$";
    private PhotoDialogWitWechat mPhotoDialogWitWechat;
    private BindWeChatPresenter mBindWeChatPresenter;
    private RegisterUserPresenter mRegisterUserPresenter;
    private ImageView ivMeng;

    private BindUser bindUser;
    private UploadFilePresenter mUploadFilePresenter;
    private PictureSelectHelper mPictureSelectHelper;
    /**
     * Avatar URL; an empty value means no usable avatar, and both failure paths in loadFace reset
     * it to empty.
     */
    private String mFace;
    private String mUsername;
    /**
     * Defaults to 1 when the intent lacks the extra, which selects the save-and-go-home branch in
     * updateUserSuccess.
     */
    private int mLoginType;

    private ImageView ivClear;


    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_avatar;
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mRlAvatar = findViewById(R.id.rl_avatar);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mEtUsername = findViewById(R.id.et_username);
        mBtnNext = findViewById(R.id.btn_next);
        mIvBack = findViewById(R.id.iv_back);
        rgSex = findViewById(R.id.rgSex);
        ivMeng = findViewById(R.id.ivMeng);
        ivClear = findViewById(R.id.ivClear);
    }

    @Override
    public void initData() {
        mPhotoDialogWitWechat = new PhotoDialogWitWechat();
        mBindWeChatPresenter = new BindWeChatPresenter(this);
        mRegisterUserPresenter = new RegisterUserPresenter(this);
        // Both extras are the keys written by startAct.
        mLoginType = getIntent().getIntExtra("mLoginType", 1);
        bindUser = getIntent().getParcelableExtra("user");
        // With no user in the intent nothing is prefilled, and the picture helper and upload
        // presenter below are not created.
        if (bindUser == null) return;
        mFace = bindUser.getFace();
        mUsername = bindUser.getUsername();
        if (!TextUtils.isEmpty(mUsername)) {
            mEtUsername.setText(mUsername);
            // Puts the cursor after the prefilled name.
            mEtUsername.setSelection(mUsername.length());
        }
        if (!TextUtils.isEmpty(mFace)) {
            loadFace();
            // ivMeng is hidden once an avatar exists; it is hidden the same way after an upload or
            // a WeChat bind.
            ivMeng.setVisibility(View.GONE);
        }

        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
    }

    /**
     * Loads the avatar twice: once rounded with radius 8 for display, and once as a raw bitmap
     * that is checked for validity. When the image cannot be loaded or matches the embedded
     * default, mFace is cleared, and nextBtnClick then asks for a new avatar.
     */
    private void loadFace() {
        GlideUtils.loadRoundImageView(this, mIvAvatar, mFace, 8);
        Glide.with(AppUtils.getApp())
                .asBitmap().load(mFace)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // A load failure clears mFace so the broken URL is never sent to the
                        // server.
                        mFace = "";
                        ToastUtil.showShort("头像不可用，请更换头像");
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // False hands the bitmap on to the SimpleTarget below, where the
                        // default-image check runs.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap referenceBitmap, @Nullable Transition<? super Bitmap> transition) {
                        // 与默认头像图片比较，完全相同则视为不可用
                        Bitmap compareBipmap = SaveBitmapToPhoto.base64ToBitmap("iVBORw0KGgoAAAANSUhEUgAAAHgAAAB4CAIAAAC2BqGFAAAACXBIWXMAAAsTAAALEwEAmpwYAAAKTWlDQ1BQaG90b3Nob3AgSUNDIHByb2ZpbGUAAHjanVN3WJP3Fj7f92UPVkLY8LGXbIEAIiOsCMgQWaIQkgBhhBASQMWFiApWFBURnEhVxILVCkidiOKgKLhnQYqIWotVXDjuH9yntX167+3t+9f7vOec5/zOec8PgBESJpHmomoAOVKFPDrYH49PSMTJvYACFUjgBCAQ5svCZwXFAADwA3l4fnSwP/wBr28AAgBw1S4kEsfh/4O6UCZXACCRAOAiEucLAZBSAMguVMgUAMgYALBTs2QKAJQAAGx5fEIiAKoNAOz0ST4FANipk9wXANiiHKkIAI0BAJkoRyQCQLsAYFWBUiwCwMIAoKxAIi4EwK4BgFm2MkcCgL0FAHaOWJAPQGAAgJlCLMwAIDgCAEMeE80DIEwDoDDSv+CpX3CFuEgBAMDLlc2XS9IzFLiV0Bp38vDg4iHiwmyxQmEXKRBmCeQinJebIxNI5wNMzgwAABr50cH+OD+Q5+bk4eZm52zv9MWi/mvwbyI+IfHf/ryMAgQAEE7P79pf5eXWA3DHAbB1v2upWwDaVgBo3/ldM9sJoFoK0Hr5i3k4/EAenqFQyDwdHAoLC+0lYqG9MOOLPv8z4W/gi372/EAe/tt68ABxmkCZrcCjg/1xYW52rlKO58sEQjFu9+cj/seFf/2OKdHiNLFcLBWK8ViJuFAiTcd5uVKRRCHJleIS6X8y8R+W/QmTdw0ArIZPwE62B7XLbMB+7gECiw5Y0nYAQH7zLYwaC5EAEGc0Mnn3AACTv/mPQCsBAM2XpOMAALzoGFyolBdMxggAAESggSqwQQcMwRSswA6cwR28wBcCYQZEQAwkwDwQQgbkgBwKoRiWQRlUwDrYBLWwAxqgEZrhELTBMTgN5+ASXIHrcBcGYBiewhi8hgkEQcgIE2EhOogRYo7YIs4IF5mOBCJhSDSSgKQg6YgUUSLFyHKkAqlCapFdSCPyLXIUOY1cQPqQ28ggMor8irxHMZSBslED1AJ1QLmoHxqKxqBz0XQ0D12AlqJr0Rq0Hj2AtqKn0UvodXQAfYqOY4DRMQ5mjNlhXIyHRWCJWBomxxZj5Vg1Vo81Yx1YN3YVG8CeYe8IJAKLgBPsCF6EEMJsgpCQR1hMWEOoJewjtBK6CFcJg4Qxwicik6hPtCV6EvnEeGI6sZBYRqwm7iEeIZ4lXicOE1+TSCQOyZLkTgohJZAySQtJa0jbSC2kU6Q+0hBpnEwm65Btyd7kCLKArCCXkbeQD5BPkvvJw+S3FDrFiOJMCaIkUqSUEko1ZT/lBKWfMkKZoKpRzame1AiqiDqfWkltoHZQL1OHqRM0dZolzZsWQ8ukLaPV0JppZ2n3aC/pdLoJ3YMeRZfQl9Jr6Afp5+mD9HcMDYYNg8dIYigZaxl7GacYtxkvmUymBdOXmchUMNcyG5lnmA+Yb1VYKvYqfBWRyhKVOpVWlX6V56pUVXNVP9V5qgtUq1UPq15WfaZGVbNQ46kJ1Bar1akdVbupNq7OUndSj1DPUV+jvl/9gvpjDbKGhUaghkijVGO3xhmNIRbGMmXxWELWclYD6yxrmE1iW7L57Ex2Bfsbdi97TFNDc6pmrGaRZp3mcc0BDsax4PA52ZxKziHODc57LQMtPy2x1mqtZq1+rTfaetq+2mLtcu0W7eva73VwnUCdLJ31Om0693UJuja6UbqFutt1z+o+02PreekJ9cr1Dund0Uf1bfSj9Rfq79bv0R83MDQINpAZbDE4Y/DMkGPoa5hpuNHwhOGoEctoupHEaKPRSaMnuCbuh2fjNXgXPmasbxxirDTeZdxrPGFiaTLbpMSkxeS+Kc2Ua5pmutG003TMzMgs3KzYrMnsjjnVnGueYb7ZvNv8jYWlRZzFSos2i8eW2pZ8ywWWTZb3rJhWPlZ5VvVW16xJ1lzrLOtt1ldsUBtXmwybOpvLtqitm63Edptt3xTiFI8p0in1U27aMez87ArsmuwG7Tn2YfYl9m32zx3MHBId1jt0O3xydHXMdmxwvOuk4TTDqcSpw+lXZxtnoXOd8zUXpkuQyxKXdpcXU22niqdun3rLleUa7rrStdP1o5u7m9yt2W3U3cw9xX2r+00umxvJXcM970H08PdY4nHM452nm6fC85DnL152Xlle+70eT7OcJp7WMG3I28Rb4L3Le2A6Pj1l+s7pAz7GPgKfep+Hvqa+It89viN+1n6Zfgf8nvs7+sv9j/i/4XnyFvFOBWABwQHlAb2BGoGzA2sDHwSZBKUHNQWNBbsGLww+FUIMCQ1ZH3KTb8AX8hv5YzPcZyya0RXKCJ0VWhv6MMwmTB7WEY6GzwjfEH5vpvlM6cy2CIjgR2yIuB9pGZkX+X0UKSoyqi7qUbRTdHF09yzWrORZ+2e9jvGPqYy5O9tqtnJ2Z6xqbFJsY+ybuIC4qriBeIf4RfGXEnQTJAntieTE2MQ9ieNzAudsmjOc5JpUlnRjruXcorkX5unOy553PFk1WZB8OIWYEpeyP+WDIEJQLxhP5aduTR0T8oSbhU9FvqKNolGxt7hKPJLmnVaV9jjdO31D+miGT0Z1xjMJT1IreZEZkrkj801WRNberM/ZcdktOZSclJyjUg1plrQr1zC3KLdPZisrkw3keeZtyhuTh8r35CP5c/PbFWyFTNGjtFKuUA4WTC+oK3hbGFt4uEi9SFrUM99m/ur5IwuCFny9kLBQuLCz2Lh4WfHgIr9FuxYji1MXdy4xXVK6ZHhp8NJ9y2jLspb9UOJYUlXyannc8o5Sg9KlpUMrglc0lamUycturvRauWMVYZVkVe9ql9VbVn8qF5VfrHCsqK74sEa45uJXTl/VfPV5bdra3kq3yu3rSOuk626s91m/r0q9akHV0IbwDa0b8Y3lG19tSt50oXpq9Y7NtM3KzQM1YTXtW8y2rNvyoTaj9nqdf13LVv2tq7e+2Sba1r/dd3vzDoMdFTve75TsvLUreFdrvUV99W7S7oLdjxpiG7q/5n7duEd3T8Wej3ulewf2Re/ranRvbNyvv7+yCW1SNo0eSDpw5ZuAb9qb7Zp3tXBaKg7CQeXBJ9+mfHvjUOihzsPcw83fmX+39QjrSHkr0jq/dawto22gPaG97+iMo50dXh1Hvrf/fu8x42N1xzWPV56gnSg98fnkgpPjp2Snnp1OPz3Umdx590z8mWtdUV29Z0PPnj8XdO5Mt1/3yfPe549d8Lxw9CL3Ytslt0utPa49R35w/eFIr1tv62X3y+1XPK509E3rO9Hv03/6asDVc9f41y5dn3m978bsG7duJt0cuCW69fh29u0XdwruTNxdeo94r/y+2v3qB/oP6n+0/rFlwG3g+GDAYM/DWQ/vDgmHnv6U/9OH4dJHzEfVI0YjjY+dHx8bDRq98mTOk+GnsqcTz8p+Vv9563Or59/94vtLz1j82PAL+YvPv655qfNy76uprzrHI8cfvM55PfGm/K3O233vuO+638e9H5ko/ED+UPPR+mPHp9BP9z7nfP78L/eE8/sl0p8zAAAAIGNIUk0AAHolAACAgwAA+f8AAIDpAAB1MAAA6mAAADqYAAAXb5JfxUYAAAkSSURBVHja7F29ixxHFn890/MtrYy9w+3qQq/u/oMLlDg5lByLwUKBjQKBDRtIIJCDleEMAglsgyUQrAODBRcYKxBnMOaSw4mSC2zwxfKuE99JKxjpLE1311d/1AVvttzb89U9U907O10vGKpfVb2q+vXrV69eVfdYHhdgKH+qGAgM0EtFNkgDgtFoA7QhA/Si2mhjoo1GG6ANGaAX2I82jrTR6CXTaM0USSn8UMrBg2JXKzW7aoDWCbQfhB4V3A+ST03Fajfq7WbdssoLtOUyrkWQQzhhkyKulYr1yolWabVbj41+4dDJKANAFMlfHSL8sKQa7cyt0Q7hlKXdPbAs69VT7WqldJPwvGHSIAzTowwAUkrH46+caBnTkY1cmnknTPiBH4QG6KyeXDBDRSZ8A3QWf27Wmc1odDYKo6jgimYJnpHKF1+ZC+hKxZq1Yvncu3l0a2Z3uFqtSKPRGe6SXZ1NN+u10i3E532EW41a5sWoZTXrtbIBPW/gv9WwKRdRlEFIp4VhPFkyoOcbrwXWqU7zhUtlOjmNmt2q14zXMdO9qlZXOi0rRbC5UbNPtptQSrL6hGkRFEaRS/m4KKhlWZ1mfQaDvjxAv9QENFIQhlwEfhCGkZRSViuVarVSr1UbNdtapP0VDLYUOSdr3jO0q1W7teiuGxcB44OoVmFYl26FJvyAHrzkwLhfWBzRLhvK3uFtCsoLsiEl0mg/CL1Rm0G0EL22y4OyS8bujlLmg4Rmnk5RKYAOgtCb5lyh4c4Pa1su+yItCCOPsDSjpFzI3Oz1kmt0GEYuZel1aaDXOWC9zJNhGEUOZTLjM0u5yGNuXNpju1EkXZIZ5ZheS716XVlWlB3CojnmH+0+3xLa6EhKh7BMIfICfL5C38qi3LcgX3cVj5yFkZ5hEe5LTR0uTqMJ41wEAGBZ0MjHhZJSOh7Te2hEl39dkI326ABlACBMzHaQbCrKLmF5HM2hXKho3xwanbPtkAAuZYkzYC7lJwDqtq2xFYfwIMzrABThQgK05ngQ89VoKaVD2MiTdi7lQtMJPLyXQZjveT7KBZ3DD7HzRnmClnmEWe3m/C9buGPupX6smQAJs23I5eV1RFK60+YlCeASdqLTsquzP1ge5UWeTZ15bsxFo8MoSunJSgCHsJPt5mxYe5TzHObVVPY6I9Z2Lih7NP2qTErpELrSaWU9yecxzv2jOdBOOQeQrUb9yGIdQRg52SMMUkrHoyc7zfRYEyb4kb42gDYkvV5rfqHTIWy2AEMoZd9jpzqtNEeBCROUH/3LGfjGX0qstbl3wg/7HptnGyGKZN+bHgmi3F8ElLPecj07LNwPPKrhDdwwivouW+k0x522YcInbLG+iEiYkCl8Pg2mgwnf0zf4IIr6hK20R2DNhw4LLArWKey1PX8bVPdHN4Mw7BO20mlZh1F2KYNFJTLND5kLaI/ynE5EBEHoeHSl0zqYAAKXLC7Kh+fGumagHcJyXSyIIEQbggk4DuQxIQHao7CeEeg+YSL/JZnwg5cezTtalIdeD2OdOdYxISCXBx3Hd2xH2hA7K8rHTsWOyIbwhA3JEPiPpOx7JL/g+pIRoRzkb1in1egwivoeLeE73PPZEK7sdaqgUhhFLzwaReYLebPYEADZbtSna3QQhi+8GY/8GEKfb7rX4QcYKjIoz4c1FfZkN7ZPqAFZC40FmgnfOSbrsWMMNOX+IkdwlgRojwktwWVDh4E+bIJdyon5r6E8gI7j7BBKy/ehtEJNhwToe/Sodu/LArSU8NIjovCTKCUzHVL+6pISfvGvaKD/53gmIFcE0Ca4fAReh6Hi/GhDOZH5exBjOpbOjzZQF+RHGxCMjV6yJbhesiwYfkrwZOiEpydRa8I38lSx4YZGNj01N01bizUZWha8vvYapn9++lzKwRgUE/nDw9hYHxTY238evxxHe/vPE1WGhSQQjHcs3oE0bS2WHz3osYQ733x/7c0/vf672AAk3PnmewBI8tWwD2pZh8uPpEGxgyoba6+NFBK/u2M7lq4tLXpt/fvn/2rS5dVP/v6vOHP7/FnF2T5/FhPxMoqJ/PhlnIaz9vafbayvDmcNX07u9nCLI9taINOB93z7/Nmb9x9++PYb+AsAQviYUKQ4N+8/vHn/YTwLLz98+429p7+NbWNtVQgfAA4x11eVNFUxLgTlxCFTwlXfBjg+fbaxtjpOwt7TZ7pMq/WjDo1Gpd5YW/3r3/6pOLcunYtfKs6tS+cAQCWQEpdxGpmVhokgKv64pqf2YVeHUmvzOnBIty6de//zbwHg9tYmAFDOMfH+598qDpbHRIKP0KCEOCU4t7c2sSGsq0gJj3cJ68Z/4+0mJA83fXtrc7IzU+iCxbJAAly5+wAAdq5euHL3AV7uXL2A4hljKnH57oODeQg+3dq8fPfBztULWEDKAVNJRiH4G5vAAAA+3dpUjSpSwrGWSsfLoDRsV7WVaCLelpaTnXqW4Hi3sKPvfvxl4veQ0lF+7/rFeBalXP0CyN0nPXTLNta7idy9/V7MTHff/fjLe9cvKnTwMt6W6s9wNxLoj+ztvesX9/Z7ulxpbaYDAdpY71LGvrrxXiL3nRtfDGBlLJFAdNQl3jbE+p0bX6AolYvoxyXs7fcGt4SxeJUJ/cHOqIpYRVVMdHhxo3eM87c++Cxl7u5+DwDOrHcZ5/icSpxX17tYWNVSFuOtDz77+qPLSgiWRCYAfHXjPUyfOd1F4eP6E5c2rpjUF3LTH/jnnP/jzrUE8y/X7iRykXPmQEM5YirhD6e7qoqSg7lYGNNff3RZyVQlExwsjzgOUyI30e2BKH1I6491cOH/+con43LVYFRiuDByvtvZRgtw5nR3pEz1dQOVi1WUhAndQPpuZ3v3SQ8AxjWhMwT0w+5/NIr74++7E3IfPe4pVwkTifKPHvfinEePe1NlJuinJz31TKShyU1gri6gf9EevcsUCVPl42G5RPmEzPitGidBzahTnaVx3dYbqddvOrL2b7h8Gk6cOa58pp7kvQFiAv8FkdnKKoiMRhugl810GAyKAdqc6ygKaIOzsdHGRhsyGm2ANkAbMkAv1WRogh1Gow3QhjLT/wcAWEYBFeHW4DEAAAAASUVORK5CYII=");
                        // Both images are reduced to hashes and compared by Hamming distance
                        // instead of pixel by pixel.
                        String hash1 = ImageHashUtils.hash(referenceBitmap);
                        String hash2 = ImageHashUtils.hash(compareBipmap);
                        int hamming = ImageHashUtils.hamming(hash1, hash2);
                        // The formula treats the hash as 64 positions. A distance of 0 gives 100,
                        // and a distance of 1 gives (63 * 100.0) / 64 = 98.4375.
                        double similarity = (64 - hamming) * 100.0 / 64;
                        // Only a hash identical to the default image's is rejected; any
                        // one-position difference keeps the avatar.
                        if (similarity >= 100) {
                            mFace = "";
                            ToastUtil.showShort("头像不可用，请更换头像");
                        }
                    }
                });
    }


    @Override
    public void initEvent() {
        mRlAvatar.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mEtUsername.addTextChangedListener(this);
        mPhotoDialogWitWechat.setOnPhotoClickListener(this);
        mIvBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // Any checked id other than rbMan counts as female (2).
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbMan)
                    mSex = 1;
                else
                    mSex = 2;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last one are dropped, so the dialog, the submit call
        // or the back action cannot fire twice.
        if (FastClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_avatar://选择头像
                mPhotoDialogWitWechat.showDilaog(getSupportFragmentManager(), "");
                break;
            case R.id.btn_next://下一步
                nextBtnClick();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ivClear:
                // Clearing the text fires onTextChanged, which sets mUsername to an empty string.
                mEtUsername.setText("");
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns result code 10001 to the caller on both the back key and the back icon.
        setResult(10001);
        finish();
    }

    @Override
    public void onDestroy() {
        // Each presenter is null-checked because the upload presenter is created only when
        // initData finds a user.
        super.onDestroy();
        BasePresenter bindWeChatPresenter = mBindWeChatPresenter;
        if (bindWeChatPresenter != null) {
            bindWeChatPresenter.onDestroy();
        }
        BasePresenter uploadFilePresenter = mUploadFilePresenter;
        if (uploadFilePresenter != null) {
            uploadFilePresenter.onDestroy();
        }
        BasePresenter registerUserPresenter = mRegisterUserPresenter;
        if (registerUserPresenter != null) {
            registerUserPresenter.onDestroy();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // mUsername tracks every edit, so the byte limit below is applied as the user types.
        mUsername = s.toString();
        try {
            // The byte count is taken after trimming, so surrounding spaces are not counted. In
            // GB18030 a common Chinese character takes 2 bytes and an ASCII letter takes 1, so 16
            // Chinese characters (32 bytes) pass, while a 17th makes 34 bytes and is cut back to
            // the 16 recorded in lastStrLength.
            if (mUsername.trim().getBytes("GB18030").length > 32) {
                // Over the limit, the text is cut back to the character count of the last accepted
                // value, then shortened further until it fits. setText calls this method again,
                // which then takes the else branch.
                mUsername = mUsername.substring(0, Math.min(lastStrLength, mUsername.length()));
                while (mUsername.trim().getBytes("GB18030").length > 32) {
                    mUsername = mUsername.substring(0, mUsername.length() - 1);
                }
                mEtUsername.setText(mUsername);
                mEtUsername.setSelection(mUsername.length());
            } else {
                lastStrLength = mUsername.length();
            }
        } catch (UnsupportedEncodingException e) {
            // If the charset is unavailable, the exception is only printed and the text is left
            // untruncated.
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraClick() {
        // The keyboard is closed before the permission prompt and camera take over the screen.
        KeyboardUtils.hideSoftInput(this);
        reqCameraPermission();
    }

    @Override
    public void onPhotoClick() {
        KeyboardUtils.hideSoftInput(this);
        reqStoragePermission();
    }

    @Override
    public void onWechatClick() {
        //绑定微信
        bindWeChat();
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectimage) {
        // Only the first selected image is used; a null or empty selection does nothing.
        if (selectimage != null && selectimage.size() > 0) {
            LocalMedia localMedia = selectimage.get(0);
            // The upload is authorized with the login key of the user passed in the intent; the
            // result comes back in uploadFileSuccess or uploadFileFailed.
            mUploadFilePresenter.setLoginKey(bindUser.getLoginkey());
            mUploadFilePresenter.getJDKey(localMedia.getAvailablePath(), "qd-willpro-img");
        }
    }

    @Override
    public void uploadFileSuccess(String face) {
        LoadingDialogUtil.getInstance().dismiss();
        mFace = face;
        ivMeng.setVisibility(View.GONE);
        loadFace();
    }

    @Override
    public void uploadFileFailed() {

    }

    private void bindWeChat() {
        // Without the WeChat app installed, authorization is not attempted, and only a toast is
        // shown.
        if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
            ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
            return;
        }
        //获取微信授权及用户信息
        final UMShareConfig config = new UMShareConfig();
        // Makes the user-info request go through authorization.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The values read from the map are forwarded unchanged to the bind request, apart
                // from the avatar URL adjustment below.
                String openid = map.get("openid");
                String name = map.get("name");//名称
                String iconurl = map.get("iconurl");//头像
                // A URL ending in "/132" has its last three characters replaced with "0", e.g.
                // ".../132" becomes ".../0".
                if (!TextUtils.isEmpty(iconurl) && iconurl.endsWith("/132")) {
                    iconurl = iconurl.substring(0, iconurl.length() - 3) + "0";
                }
                String unionid = map.get("unionid");
                String gender = map.get("gender");//性别
                String language = map.get("language");
                String province = map.get("province");
                String country = map.get("country");
                String city = map.get("city");
                WillLogger.d("微信unionid", unionid);
                WillLogger.d("微信openid", openid);
                WillLogger.d("微信headimgurl", iconurl);
                WillLogger.d("微信nickname", name);
                WillLogger.d("微信sex", gender);
                WillLogger.d("微信language", language);
                WillLogger.d("微信city", city);
                WillLogger.d("微信province", province);
                // The loading dialog is posted to the UI thread, so it shows whichever thread
                // delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "获取中");
                    }
                });
                // The bind is authorized with the intent user's login key; the presenter answers
                // through bindWXSuccess or bindWXFailed.
                mBindWeChatPresenter.bindWeChat(openid, name, iconurl, unionid,
                        gender, language, country, province, city, bindUser.getLoginkey());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
                WillLogger.e("微信授权", throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    @Override
    public void bindWXSuccess(BindWeChatBean bindWeChatBean) {
        // The server-returned avatar and nickname replace the current ones. loadFace re-checks the
        // avatar, and setText runs onTextChanged, which applies the 32-byte limit to the nickname.
        mFace = bindWeChatBean.face;
        mUsername = bindWeChatBean.nickname;
        ivMeng.setVisibility(View.GONE);
        loadFace();
        mEtUsername.setText(mUsername);
        mEtUsername.setSelection(mUsername.length());
    }

    @Override
    public void bindWXFailed() {

    }

    private void reqCameraPermission() {
        // The camera opens only after the permission is granted; refusal or failure leaves the
        // screen unchanged.
        WillPermissionUtils.requestPermission(this, WillPermissionUtils.CAMERA,
                new WillPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionSuccess() {
                        mPictureSelectHelper.openCamera(false);
                    }

                    @Override
                    public void onPermissionRefuse() {

                    }

                    @Override
                    public void onPermissionFailed() {

                    }
                });
    }

    private void reqStoragePermission() {
        WillPermissionUtils.requestPermission(this, WillPermissionUtils.STORAGE,
                new WillPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionSuccess() {
                        // The gallery is opened with a limit of one image, which matches
                        // setSelectPicture reading only the first entry.
                        mPictureSelectHelper.selectImg(1, false);
                    }

                    @Override
                    public void onPermissionFailed() {

                    }

                    @Override
                    public void onPermissionRefuse() {

                    }
                });
    }

    /**
     * Checks run in a fixed order: avatar, nickname, forbidden characters, network, then gender.
     * The first one that fails shows a toast and stops, so no request is sent.
     */
    private void nextBtnClick() {
        if (TextUtils.isEmpty(mFace)) {
            ToastUtil.showLong("请上传头像");
            return;
        }
        // The trimmed text is stored and submitted, so leading and trailing spaces never reach the
        // server.
        mUsername = mEtUsername.getText().toString().trim();
        if (TextUtils.isEmpty(mUsername)) {
            ToastUtil.showLong("请填写昵称");
            return;
        }
        if (!mUsername.matches(pattern)) {
            ToastUtil.showLong(AppUtils.getApp(), "输入内容不能含有<>/");
            return;
        }
        //检查网络
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.network_error);
            return;
        }
        if (mSex == 0) {
            ToastUtil.showLong("请选择性别");
            return;
        }
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "登录中");
        // The loading dialog stays up until updateUserSuccess or updateUserFailed dismisses it or
        // moves on to the next screen.
        mRegisterUserPresenter.register(mSex, mUsername, "", mFace, bindUser.getLoginkey());
    }

    @Override
    public void updateUserSuccess(BindUser user) {
        // Login type 1 stores the returned user and goes home. The gray flag is read from the
        // intent's user, and the company-tab flag from the returned user.
        if (mLoginType == 1) {
            LoginInfoUtils.saveUserInfo(user);
            BaseApplication.instance().setNeedViewGray(bindUser.getIs_gray() == 1);
            BaseApplication.instance().setOpenRunGroupTab(user.getIs_tab_company() == 1);
            goToHome();
        } else {
            // Any other login type hands the returned user on to the phone-binding screen.
            LoadingDialogUtil.getInstance().dismiss();
            BindPhoneActivity.startAct(getActivity(), user);
        }
    }

    @Override
    public void updateUserFailed() {
        // On failure the dialog is dismissed and the form stays as it was, so the user can submit
        // again.
        LoadingDialogUtil.getInstance().dismiss();
    }

    private void goToHome() {
        startActivity(new Intent(this, HomeMainActivity.class));
    }

    /**
     * Writes the two extras under the keys that initData reads.
     */
    public static void startAct(Activity activity, int loginType, BindUser user) {
        Intent intent = new Intent(activity, CompleteUserActivity.class);
        intent.putExtra("mLoginType", loginType);
        intent.putExtra("user", user);
        activity.startActivity(intent);
    }

}
