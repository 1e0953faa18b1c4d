/*
 * Shows one private photo full-screen and deletes it after the user confirms. initData reads a
 * parcelable photo bean and a list position from the launching intent and loads the bean's url
 * with Glide. The title's delete icon opens a confirm dialog whose confirm button passes the
 * bean's id to the presenter. The presenter answers through deleteSucess or deleteFail. Success
 * hands the launch position back as a RESULT_OK extra and closes; back or a tap on the photo
 * closes without a result.
 */
package com.calvoria.mine.archives.deleteprivate;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.deleteprivate.presenter.DeletePrivateImgPresenter;
import com.calvoria.mine.archives.deleteprivate.view.IDeletePrivateImgView;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 删除私密照片
 */
public class DeletePrivateImgActivity extends BaseActivity implements View.OnClickListener, IDeletePrivateImgView {

    private static final String PRIVATE_IMG = "private_img";
    private static final String DELETE_DATA = "delete_data";
    /**
     * Key used both to read the position at launch and to return it on success.
     */
    private static final String IMG_POSITION = "img_position";
    private PhotoView mImg;
    private CommonTitleView mTitle;
    private static final int RESULT_CODE = 1;

    private DeletePrivateImgPresenter mPresenter;
    /**
     * Photo bean from the intent; its url is displayed and its id is sent for deletion.
     */
    private PrivatePhotoChildBean mList;
    private int mPosition;
    private CommonConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_private;
    }


    @Override
    public void initData() {
        mPresenter = new DeletePrivateImgPresenter(this);
        mList = getIntent().getParcelableExtra(PRIVATE_IMG);
        // Defaults to -1 when the caller passed no position.
        mPosition = getIntent().getIntExtra(IMG_POSITION, -1);
        // Placeholder and error share the default avatar, so a failed load still shows an image.
        Glide.with(this).load(mList.url)
                .placeholder(R.drawable.iv_default_avatar)
                .error(R.drawable.iv_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存所有图片
                .into(mImg);
    }

    @Override
    public void initEvent() {
        mTitle.setRightIconClickListener(R.drawable.icon_common_delete, this);
        mTitle.setBackListener(this);
        // Any tap on the photo closes the screen, so the image also serves as a back control.
        mImg.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mImg = findView(R.id.iv_img);
        mImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mTitle = findView(R.id.title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves both the title's right icon and the back button, told apart by view
        // id.
        if (id == R.id.iv_right_icon) {
            showDelConfirmDialog();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void showDelConfirmDialog() {
        // The dialog is created once and reused, while its text and confirm listener are set again
        // on every show.
        if (confirmDialog == null) {
            confirmDialog = new CommonConfirmDialog();
        }
        confirmDialog.initData(new CommonConfirmDialog.InitBean("确认删除照片?", "", "确认", "取消"));
        confirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The outcome arrives later through deleteSucess or deleteFail.
                mPresenter.deleteImg( mList.id);
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy that happens before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void deleteSucess() {
        ToastUtil.showLong(AppUtils.getApp(), getString(R.string.delete_img_sucess));
        Intent intent = new Intent();
       // Echoes the launch position, or -1 if none was given, so the caller can tell which item
       // was removed.
       intent.putExtra(IMG_POSITION,mPosition);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void deleteFail() {
        // On failure the screen stays open, so the user can try again.
        ToastUtil.showLong(AppUtils.getApp(), getString(R.string.delete_img_fail));

    }
}
