/*
 * Edits an organization's background image and description, starting from values passed through
 * startAct's intent extras. initData puts any existing background in the picture grid as an
 * already uploaded item. Picking a photo by camera or gallery, after the matching permission,
 * replaces the grid with one local image and rebuilds the pending-upload list. Save validates the
 * form, then uploadImgs uploads pending images one at a time, each success re-entering it. When
 * none are left, it joins the new keys and kept originals into one comma-separated string for
 * editOrgInfo. editSuccess then closes the screen.
 */
package com.calvoria.rungroup.organization;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubSelectPicAdapter;
import com.calvoria.rungroup.organization.presenter.EditOrgInfoPresenter;
import com.calvoria.rungroup.organization.view.IEditOrgInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：编辑工会背景图页面
 */
public class EditOrgInfoActivity extends BaseActivity implements IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, IEditOrgInfoView {
    private CommonTitleView titleView;
    private ImageView ivLogo;
    private TextView tvName;
    private EditText etDesc;
    private TextView tvSave;
    private RecyclerView rvPhoto;
    private PhotoDialog mPhotoDialog;
    private PictureSelectHelper mPictureSelectHelper;
    private MiniClubSelectPicAdapter mMiniClubSelectPicAdapter;
    private List<CommonSelectImg> imgsList;
    private String mLogo;
    private String mName;
    private String mDesc;
    /**
     * Defaults to 0 when the intent carries no org_id extra.
     */
    private int org_id;
    private String backgroup_url;
    private List<String> mNeedUploadPicList;//待上传图片的本地地址集合
    private List<String> mAlreadyUploadPicList;//已上传至京东云图片地址的key
    /**
     * Index of the next entry in mNeedUploadPicList to upload. It rises together with
     * mAlreadyUploadPicList's size and is reset with it in setSelectPicture.
     */
    private int uploadPicListCount;//成功上传京东云的 照片个数
    private UploadFilePresenter mUploadFilePresenter;
    /**
     * Holds at most one entry. It is emptied when a new picture is picked or when that item is
     * deleted from the grid.
     */
    private List<String> mOriginPicList;//编辑前原始的背景图
    private String person;//管理员

    private EditOrgInfoPresenter mEditOrgInfoPresenter;
    private TextView tvTip;
    private TextView tvAdminName;

    /**
     * Asks for the camera permission, showing the reason dialog only when the callback flag is
     * true. The camera opens only if every requested permission is granted, and the picked result
     * comes back through setSelectPicture.
     */
    private void reqCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(@NonNull ExplainScope explainScope
                    , @NonNull List<String> deniedList, boolean b) {
                if (b) {
                    PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 1, deniedList);
                    explainScope.showRequestReasonDialog(dialog);
                }

            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> list) {
                // Only a toast is shown here; no settings dialog is requested from the scope.
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    mPictureSelectHelper.openCamera(true, 2);
                }
            }
        });
    }


    /**
     * Same flow as reqCameraPermission but for storage access, opening the picture selector once
     * granted.
     */
    private void reqStoragePermission() {
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(@NonNull ExplainScope explainScope
                    , @NonNull List<String> deniedList, boolean b) {
                if (b) {
                    PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 4, deniedList);
                    explainScope.showRequestReasonDialog(dialog);
                }

            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> list) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    mPictureSelectHelper.selectImg(1, true, 2);
                }
            }
        });
    }


    /**
     * Extra keys must match those read in initData; note the description is stored under "desc".
     */
    public static void startAct(Context context, int org_id, String name, String logo, String person
            , String backgroup_url, String description) {
        Intent intent = new Intent(context, EditOrgInfoActivity.class);
        intent.putExtra("org_id", org_id);
        intent.putExtra("name", name);
        intent.putExtra("logo", logo);
        intent.putExtra("person", person);
        intent.putExtra("backgroup_url", backgroup_url);
        intent.putExtra("desc", description);
        context.startActivity(intent);

    }

    /**
     * Drives a sequential upload chain. With one pending image and a count of 0, it requests index
     * 0. uploadFileSuccess then raises the count to 1 and calls back in, and since 1 > 1 is false
     * the edit request is sent. If the original background was kept and nothing new was picked,
     * the pending list is empty and the edit is sent at once with just that original URL.
     */
    private void uploadImgs() {
        if (mNeedUploadPicList.size() > uploadPicListCount) {//待上传列表里面的图片 还没全部上传成功 继续上传
            mUploadFilePresenter.getJDKey(mNeedUploadPicList.get(uploadPicListCount), "qd-willpro-img");
        } else {//已经上传完成京东云
            List<String> picList = new ArrayList<>(mAlreadyUploadPicList);
            // New keys come first, then kept originals, so picUrls reads like "newKey" or
            // "originalUrl" or, in general, "newKey,originalUrl".
            picList.addAll(mOriginPicList);
            String picUrls = TextUtils.join(",", picList);//把背景图list转化为可请求的字符串
            // Only org_id, the background string and the trimmed description are sent; name and
            // logo are not part of the request.
            mEditOrgInfoPresenter.editOrgInfo(org_id, picUrls, mDesc);
        }

    }

    @Override
    public void editSuccess() {
        // Reached once the edit request succeeds; the toast is followed by closing this screen.
        ToastUtil.showShort("修改成功");
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_orginfo;
    }

    @Override
    public void initData() {
        titleView.setTitleText("修改工会资料");
        tvSave.setText("提交");
        imgsList = new ArrayList<>();
        mNeedUploadPicList = new ArrayList<>();
        mAlreadyUploadPicList = new ArrayList<>();
        mOriginPicList = new ArrayList<>();
        // Four columns per row in the picture grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvPhoto.setLayoutManager(layoutManager);
        mMiniClubSelectPicAdapter = new MiniClubSelectPicAdapter(this, 0, 1, imgsList);
        rvPhoto.setAdapter(mMiniClubSelectPicAdapter);
        mPhotoDialog = new PhotoDialog();
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mEditOrgInfoPresenter = new EditOrgInfoPresenter(this);
        org_id = getIntent().getIntExtra("org_id", 0);
        backgroup_url = getIntent().getStringExtra("backgroup_url");
        // This is added only when the extra is present, so mOriginPicList starts with at most
        // one entry.
        if (backgroup_url != null) {
            mOriginPicList.add(backgroup_url);
        }
        mLogo = getIntent().getStringExtra("logo");
        mName = getIntent().getStringExtra("name");
        mDesc = getIntent().getStringExtra("desc");
        person = getIntent().getStringExtra("person");

        tvName.setText(mName);
        tvAdminName.setText(person);
        etDesc.setText(mDesc);

        // Seeds the length counter. A null description shows "0/200 字", and "abc" shows "3/200 字".
        // The 200 is only displayed, not enforced here.
        tvTip.setText((mDesc == null ? 0 : mDesc.length()) + "/200 字");
        GlideUtils.loadCircleImage(this, ivLogo, mLogo);

        // When an original background exists, it becomes adapter item 0. It is marked
        // isUpload so uploadImgs never sends it again.
        if (mOriginPicList != null && mOriginPicList.size() > 0) {//编辑时候原有的背景图
            CommonSelectImg img = new CommonSelectImg();
            img.url = mOriginPicList.get(0);
            img.isUpload = true;
            mMiniClubSelectPicAdapter.getData().add(img);
            mMiniClubSelectPicAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMiniClubSelectPicAdapter.setOnItemClickListener(new MiniClubSelectPicAdapter.OnItemClickListener() {
            // Reads the item before removing it from the adapter. A local item is dropped from the
            // pending list by its path, removing only the first equal entry. An uploaded item is
            // dropped from mOriginPicList at the same position, which lines up because the
            // original, when present, is item 0 and that list has at most one entry.
            @Override
            public void onDelete(int position) {
                if (!mMiniClubSelectPicAdapter.getData().get(position).isUpload) {
                    mNeedUploadPicList.remove(mMiniClubSelectPicAdapter.getData().get(position).localPath);
                } else {
                    // The size check guards against removing an index that mOriginPicList no
                    // longer has.
                    if (mOriginPicList != null && mOriginPicList.size() > position) {
                        mOriginPicList.remove(position);
                    }
                }
                mMiniClubSelectPicAdapter.getData().remove(position);
                mMiniClubSelectPicAdapter.notifyDataSetChanged();

            }

            @Override
            public void onItemClick(int position) {
                mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
            }

            @Override
            public void openPicture() {
                mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
            }
        });
        mPhotoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
            @Override
            public void onCameraClick() {
                reqCameraPermission();
            }

            @Override
            public void onPhotoClick() {
                reqStoragePermission();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: logo, name, description, then at least one picture. The
                // first failure shows a toast and stops the save. mLogo comes only from the
                // intent, so a missing logo extra blocks saving.
                mName = tvName.getText().toString().trim();
                mDesc = etDesc.getText().toString().trim();
                if (TextUtils.isEmpty(mLogo)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请选择logo");
                    return;
                }
                if (TextUtils.isEmpty(mName)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请填写名称");
                    return;
                }
                if (TextUtils.isEmpty(mDesc)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请填写简介");
                    return;
                }
                if (mMiniClubSelectPicAdapter.getData() == null || mMiniClubSelectPicAdapter.getData().size() == 0) {
                    ToastUtil.showShort(AppUtils.getApp(), "请上传背景图");
                    return;
                }

                // Starts or resumes the upload chain; the edit request is sent only after every
                // pending image has a key.
                uploadImgs();
            }
        });


        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every text change from the full current text length.
                tvTip.setText(s.toString().length() + "/200 字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }); //edittext 和scrollview滑动冲突
        // Decides whether the parent scroll container may steal the drag. Despite their names,
        // canScrollUp is true when the text cannot scroll further up, and canScrollDown is true
        // when the check at direction 0 returns false.
        etDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean canScrollUp = !v.canScrollVertically(-1);
                boolean canScrollDown = !v.canScrollVertically(0);
                boolean isNeedScroll = etDesc.getLineCount() <= 3;
                // With three or fewer lines, the parent keeps scrolling. At a scroll end on the
                // matching down or up event, it is also allowed to take over. Otherwise the
                // EditText keeps the gesture. Returning false leaves normal EditText touch
                // handling in place.
                if (isNeedScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);//屏蔽掉EditText的滑动事件
                } else if (canScrollUp && event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);//屏蔽掉EditText的滑动事件
                } else if (canScrollDown && event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);//屏蔽掉EditText的滑动事件
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(true);// 解决edittext和scrollview滑动冲突
                }
                return false;
            }
        });


    }


    @Override
    public void initView() {
        // Must run before initData and initEvent, which use every view found here.
        titleView = findViewById(R.id.titleView);
        ivLogo = findViewById(R.id.ivLogo);
        tvName = findViewById(R.id.tvName);
        etDesc = findViewById(R.id.etDesc);
        tvSave = findViewById(R.id.tvSave);
        rvPhoto = findViewById(R.id.rvPhoto);
        tvTip = findViewById(R.id.tvContentLengthTip);
        tvAdminName = findViewById(R.id.tvAdminName);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEditOrgInfoPresenter != null)
            mEditOrgInfoPresenter.onDestroy();
        if (mUploadFilePresenter != null)
            mUploadFilePresenter.onDestroy();
    }

    @Override
    public void uploadFileSuccess(String key) {
        uploadPicListCount++;
        mAlreadyUploadPicList.add(key);
        uploadImgs();
    }

    @Override
    public void uploadFileFailed() {
        ToastUtil.showShort(AppUtils.getApp(), "背景图上传失败");
    }


    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectedMedia) {
        boolean notifyRemove = selectedMedia.size() == mMiniClubSelectPicAdapter.getMaxCount();
        mMiniClubSelectPicAdapter.notifyItemRangeRemoved(0, notifyRemove ? mMiniClubSelectPicAdapter.getData().size() + 1 : mMiniClubSelectPicAdapter.getData().size());
        for (LocalMedia localMedia : selectedMedia) {
            CommonSelectImg commonSelectImg = new CommonSelectImg();
            commonSelectImg.localPath = localMedia.getAvailablePath();
            // Clearing inside the loop means only the last selected media survives. Two selected
            // images leave a single grid item holding the second one's path, and any original
            // background is dropped.
            mMiniClubSelectPicAdapter.getData().clear();
            mOriginPicList.clear();
            mMiniClubSelectPicAdapter.getData().add(commonSelectImg);
            mMiniClubSelectPicAdapter.notifyItemRangeInserted(0, 1);
        }
        // Every adapter item not yet uploaded has its local path appended to the pending list.
        // The pending list and upload progress are rebuilt from the current adapter items.
        mNeedUploadPicList.clear();
        mAlreadyUploadPicList.clear();
        uploadPicListCount = 0;
        // For that single new local item, the pending list becomes [its path] with the count at 0,
        // ready for uploadImgs.
        for (int i = 0; i < mMiniClubSelectPicAdapter.getData().size(); i++) {
            if (!mMiniClubSelectPicAdapter.getData().get(i).isUpload) {
                mNeedUploadPicList.add(mMiniClubSelectPicAdapter.getData().get(i).localPath);//记录下所有待上传照片的本地路径
            }
        }

    }


}
