/*
 * Shows a full-screen pager over the user's album photos, opened for a result with a start
 * position and the album list. Entries flagged addIcon are skipped, so the pages and the "n/count"
 * label cover only real photos. Replacing a photo runs the storage permission request, the picture
 * picker, an upload and then an album call. On success the stored list gets the new URL, the pages
 * are rebuilt and the list is written as JSON to SharedPreferences. setAlbumSuccess sets result 2
 * for type 2 and closes the screen.
 */
package com.calvoria.setting.personaldata;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.fragment.SeeAlbumFragment;
import com.calvoria.setting.personaldata.presenter.PersonAlbumPresenter;
import com.calvoria.setting.personaldata.view.IPersonAlbumView;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SeeAlbumActivity<br>
 * @Description: 查看相册<br>
 */
public class SeeAlbumActivity extends BaseActivity implements IPersonAlbumView, IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener {


    private RelativeLayout rlTop;
    private ImageView ivBack;
    private ViewPager vpImg;
    private TextView tvNumber;

    /**
     * Index of the current photo page, starting at 0.
     */
    private int position;
    /**
     * Number of entries that are not the add icon, which equals the number of pages.
     */
    private int count;
    private List<PersonAlbumBean> albumBeans;
    private List<Fragment> mFragmentList;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private PersonAlbumBean personAlbumBean;

    private PersonAlbumPresenter mPersonAlbumPresenter;
    private PictureSelectHelper mPictureSelectHelper;
    private UploadFilePresenter mUploadFilePresenter;
    /**
     * URL returned by the upload, held until editAlbumSuccess writes it into the list.
     */
    private String newImgUrl;

    public static void startActionForResult(Activity activity, int position, List<PersonAlbumBean> albumBeans) {
        Intent intent = new Intent(activity, SeeAlbumActivity.class);
        intent.putExtra("position", position);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("PersonAlbumBeans", (ArrayList<? extends Parcelable>) albumBeans);
        // Request code 1; the caller receives result code 2 when setAlbumSuccess is given type 2.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_album;
    }

    @Override
    public void initData() {

        position = getIntent().getIntExtra("position", 0);
        albumBeans = getIntent().getParcelableArrayListExtra("PersonAlbumBeans");

        mFragmentList = new ArrayList<>();
        // The fragments must be built before the adapter is created from this list.
        initPagerAdapter();
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vpImg.setAdapter(mCommonPagerAdapter);
        // The start position indexes the photo pages, which exclude add-icon entries.
        vpImg.setCurrentItem(position);

        mPersonAlbumPresenter = new PersonAlbumPresenter(this);

        mPictureSelectHelper = new PictureSelectHelper(this, this);

        mUploadFilePresenter = new UploadFilePresenter(this);

        // With four photos and one add icon in the list, count becomes 4 and the first label reads
        // "1/4".
        for (PersonAlbumBean pb : albumBeans) {
            if (!pb.addIcon) {
                count++;
            }
        }

        changeIndex();
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        StatusBarUtils.changeDarkBarIcons(this, false);

        rlTop = (RelativeLayout) findViewById(R.id.rlTop);
        // The status bar background is hidden above, so the top bar is padded by its height to
        // keep the back button out from under it.
        rlTop.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        vpImg = (ViewPager) findViewById(R.id.vpImg);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
    }

    @Override
    public void initEvent() {
        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected page so the label and any later photo replacement use it.
                SeeAlbumActivity.this.position = position;
                changeIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPagerAdapter() {
        // Cleared first so that a rebuild after an edit does not append duplicate pages.
        mFragmentList.clear();
        for (PersonAlbumBean pb : albumBeans) {
            if (!pb.addIcon) {
                Fragment fragment;
                fragment = new SeeAlbumFragment();
                Bundle bundle = new Bundle();

                // Each page receives its own album entry through its arguments.
                bundle.putParcelable("PersonAlbumBean", pb);
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
            }

        }
    }

    private void changeIndex() {
        // Shows a 1-based index: the third page of five reads "3/5".
        tvNumber.setText(position + 1 + "/" + count);
    }


    @Override
    public void editAlbumSuccess() {
        // position is the page index, and it is used here as an index into albumBeans.
        albumBeans.get(position).img_url = newImgUrl;

        initPagerAdapter();
        // The adapter is given the rebuilt fragment list so the updated photo is drawn.
        mCommonPagerAdapter.updateData(mFragmentList);

        updateLocalData();
    }

    private void updateLocalData() {
        boolean hasAddIcon = false;
        for (int i = 0; i < albumBeans.size(); i++) {
            if (albumBeans.get(i).addIcon) {
                hasAddIcon = true;
            }
        }
        if (hasAddIcon) {
            // If any entry is the add icon, the last entry is removed before storing; this changes
            // albumBeans itself.
            albumBeans.remove(albumBeans.size() - 1);
        }

        // The remaining list replaces the cached album JSON under KEY_ALBUM.
        SharedPreferencesUtil.getInstance().putString("KEY_ALBUM", WillJsonParseUtils.obj2Json(albumBeans));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are created in initData, hence the null checks before releasing them.
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
        if (mPersonAlbumPresenter != null) {
            mPersonAlbumPresenter.onDestroy();
        }
    }

    @Override
    public void setAlbumSuccess(int type) {
        // Only type 2 sets a result code; other types close the screen with no result set here.
        if (type == 2) {
            setResult(2);
        }
        finish();
    }


//扩展
    private void reqStoragePermission(){


        // Asks for write storage access before picking a picture; the reason dialog shows only
        // before the first system prompt, and a refusal that leads to settings only shows a toast.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList, boolean beforeRequest) -> {
                    // 在首次请求权限之前弹出对话框
                    if (beforeRequest) {
                        PermissionReasonDialog reasonDialog = new PermissionReasonDialog(getActivity(), 4, deniedList);
                        scope.showRequestReasonDialog(reasonDialog);
                    }
                })
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                    // 提示用户开启权限
                    ToastUtil.showShort("您拒绝了权限");
                }).request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
            if (allGranted) {
                // The picker opens only when every requested permission is granted.
                mPictureSelectHelper.selectImg(1, true);
            }
        });
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> result) {
        // Only the first picked item is uploaded; a null or empty result does nothing.
        if ((result != null) && (result.size() > 0)) {
            mUploadFilePresenter.getJDKey(result.get(0).getAvailablePath(), "qd-willpro-img");
        }
    }

    @Override
    public void uploadFileSuccess(String fileUrl) {
        //添加相册图片
        newImgUrl = fileUrl;
        // newImgUrl, set just above, is the value editAlbumSuccess writes into the list; the entry
        // is addressed by personAlbumBean.id.
        mPersonAlbumPresenter.addAlbum(fileUrl, personAlbumBean.id);
    }

    @Override
    public void uploadFileFailed() {

    }
}
