/*
 * Screen for creating a club album or editing an existing one, from the data in the launching
 * intent. Pictures come from the camera or gallery after a permission prompt, and appear in a grid
 * next to the album's existing server images. Saving uploads each pending local picture one at a
 * time, then calls the create presenter with the album name. On success, the collected URLs are
 * attached to the returned album id. Three fields stay index-aligned: pending local paths,
 * uploaded URLs, and the count of paths uploaded so far. The activity returns a needFresh flag in
 * its result.
 */
package com.calvoria.rungroup.miniclub;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.littlejerk.rvdivider.builder.XGridBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.view.IClubDeleteImgView;
import com.calvoria.rungroup.miniclub.adapter.MiniClubSelectPicAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubCreatePhotoPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubDeleteImgPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubCreatePhotoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.data.StartMiniClubCreatePhotoActivity;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiniClubCreatePhotoActivity extends BaseActivity implements IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, IMiniClubCreatePhotoView, IClubDeleteImgView {

    private MiniClubSelectPicAdapter mMiniClubSelectPicAdapter;
    private PictureSelectHelper mPictureSelectHelper;
    private PhotoDialog mPhotoDialog;
    private UploadFilePresenter mUploadFilePresenter;
    /**
     * Local paths of grid items not yet on the server, in grid order; rebuilt from the adapter
     * whenever pictures are picked.
     */
    private List<String> mNeedUploadPicList;
    /**
     * URLs returned by the uploader, in the same order as the first uploadPicListCount entries of
     * mNeedUploadPicList.
     */
    private List<String> mAlreadyUploadPicList;
    /**
     * Index of the next pending path to upload, which is also the number of pending paths already
     * uploaded.
     */
    private int uploadPicListCount;
    private MiniClubCreatePhotoPresenter mMiniClubCreatePhotoPresenter;
    private int club_id;
    private int activity_id;
    private String photoName;
    /**
     * Zero or less means a new album; after creation it holds the id the server returned.
     */
    private int photoId;
    private EditText etName;
    private CommonTitleView titleView;
    private RecyclerView rvPhoto;
    private TextView tvCreate;
    /**
     * Returned to the caller so it knows whether to reload; set by any create, update or delete.
     */
    private boolean needFresh;
    public List<ClubPhotoImgBean> img_list;
    private MiniClubDeleteImgPresenter mMiniClubDeleteImgPresenter;
    private boolean isEdit;

    @Override
    public void uploadFileSuccess(String url) {
        // Advances to the next pending path and re-enters uploadImgs, which chains uploads one at
        // a time.
        uploadPicListCount++;
        mAlreadyUploadPicList.add(url);
        uploadImgs();
    }

    @Override
    public void uploadFileFailed() {
        // The count is left unchanged, so tapping the button again resumes from the picture that
        // failed.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_create_photo;
    }

    @Override
    public void initData() {
        titleView.setTitleText("新建相册");
        // The launching intent must carry a StartMiniClubCreatePhotoActivity under "data", or the
        // reads below fail.
        StartMiniClubCreatePhotoActivity dataCreatePhoto = getIntent().getParcelableExtra("data");
        club_id = dataCreatePhoto.club_id;
        activity_id = dataCreatePhoto.activity_id;
        photoName = dataCreatePhoto.name;
        photoId = dataCreatePhoto.id;
        img_list = dataCreatePhoto.img_list;
        mNeedUploadPicList = new ArrayList<>();

        mAlreadyUploadPicList = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvPhoto.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration mItemDecoration = new XGridBuilder(this).setSpacing(0)
                .setColor(0).setIncludeEdge(false).build();
        rvPhoto.addItemDecoration(mItemDecoration);
        // The grid starts empty and is filled from img_list and later picks; 9 is the same cap
        // used when opening the gallery.
        mMiniClubSelectPicAdapter = new MiniClubSelectPicAdapter(this, 0, 9, new ArrayList<CommonSelectImg>());
        rvPhoto.setAdapter(mMiniClubSelectPicAdapter);

        // Existing server images are marked isUpload with their url and id, so they are never
        // uploaded again and deleting them goes through the server.
        if (img_list != null) {
            for (ClubPhotoImgBean clubPhotoImgBean : img_list) {
                CommonSelectImg out = new CommonSelectImg();
                out.isUpload = true;
                out.url = clubPhotoImgBean.pics;
                out.id = clubPhotoImgBean.id;
                mMiniClubSelectPicAdapter.getData().add(out);
                mMiniClubSelectPicAdapter.notifyItemRangeInserted(0, 1);
            }
        }
        mPhotoDialog = new PhotoDialog();
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mMiniClubCreatePhotoPresenter = new MiniClubCreatePhotoPresenter(this);
        mMiniClubDeleteImgPresenter = new MiniClubDeleteImgPresenter(this);
        etName.setText(photoName);
        // A positive id switches to edit mode, which changes the button and title text and skips
        // opening the detail screen on finish.
        if (photoId > 0) {
            isEdit = true;
            tvCreate.setText("保存");
            titleView.setTitleText("修改相册");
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
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoName = etName.getText().toString();
                // An empty name stops the save before the loading dialog appears; any failure
                // callback dismisses that dialog, as does finishing.
                if (TextUtils.isEmpty(photoName)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请输入相册名称");
                    return;
                }
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                uploadImgs();
            }
        });
        mMiniClubSelectPicAdapter.setOnItemClickListener(new MiniClubSelectPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onDelete(int position) {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("删除", "确定要删除此图片吗？", "删除", "取消"));
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        needFresh = true;
                        // The position is the one captured when the dialog opened. Uploaded
                        // pictures are deleted on the server by id; local ones leave the pending
                        // upload list, matched by localPath, along with any URL already uploaded
                        // for them.
                        if (mMiniClubSelectPicAdapter.getData().get(position).isUpload) {
                            mMiniClubDeleteImgPresenter.deleteImg(club_id, photoId, mMiniClubSelectPicAdapter.getData().get(position).id);
                            mAlreadyUploadPicList.remove(mMiniClubSelectPicAdapter.getData().get(position).localPath);
                        } else {
                            int index = mNeedUploadPicList.indexOf(mMiniClubSelectPicAdapter.getData().get(position).localPath);
                            // If this local picture was already uploaded, its URL sits at the same
                            // index, so removing it and decrementing the count keeps the lists
                            // aligned. For example, pending [a,b,c] with count 2 and URLs [ua,ub]:
                            // deleting b removes ub, leaving count 1 and pending [a,c], so the
                            // next upload picks c.
                            if (index >= 0 && index < uploadPicListCount) {
                                mAlreadyUploadPicList.remove(index);
                                uploadPicListCount--;
                            }
                            mNeedUploadPicList.remove(mMiniClubSelectPicAdapter.getData().get(position).localPath);
                        }
                        // Removal uses the position captured when the dialog opened, and the whole
                        // grid is redrawn.
                        mMiniClubSelectPicAdapter.getData().remove(position);
                        mMiniClubSelectPicAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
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
    }

    private void finishActivity() {
        if (!isEdit) {
            // For a new album, the detail screen opens with the id set in createPhotoSuccess
            // before this screen closes with its result.
            WillUriRouter.startAct(this, "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity", new StartMiniClubPhotoDetailActivity(club_id, photoId, true));
        }
        Intent intent = new Intent();
        intent.putExtra("needFresh", needFresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void reqCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The reason dialog is shown only before the system prompt, not again
                        // after a denial.
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // When the permission can only be granted from settings, this shows a
                        // toast and offers no redirect.
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            mPictureSelectHelper.openCamera(false);
                        }
                    }
                });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvPhoto = findViewById(R.id.rvPhoto);
        tvCreate = findViewById(R.id.tvCreate);
        etName = findViewById(R.id.etName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks let destruction run even if initData never created the presenters.
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
        if (mMiniClubCreatePhotoPresenter != null) {
            mMiniClubCreatePhotoPresenter.onDestroy();
        }
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> data) {
        // New pictures are appended after the ones already shown, and the whole grid is
        // refreshed so the add button follows the new item count.
        for (LocalMedia item : data) {
            CommonSelectImg out = new CommonSelectImg();
            out.localPath = item.getAvailablePath();
            mMiniClubSelectPicAdapter.getData().add(out);
        }
        mMiniClubSelectPicAdapter.notifyDataSetChanged();
        // Rebuilding the list from grid order puts new pictures after older pending ones, so the
        // already uploaded prefix keeps its indices.
        mNeedUploadPicList.clear();
        for (int i = 0; i < mMiniClubSelectPicAdapter.getData().size(); i++) {
            if (!mMiniClubSelectPicAdapter.getData().get(i).isUpload) {
                mNeedUploadPicList.add(mMiniClubSelectPicAdapter.getData().get(i).localPath);
            }
        }
    }


    private void reqStoragePermission() {
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // Only the remaining room is requested; with 3 pictures shown, at most
                            // 6 more can be picked.
                            mPictureSelectHelper.selectImg(9 - mMiniClubSelectPicAdapter.getData().size(), false);
                        }
                    }
                });

    }

    // Uploads pending pictures one by one, then creates or updates the album
    private void uploadImgs() {
        // Once every pending path has been uploaded, or none were pending, the album call is made
        // with the current photoId. With 3 pending paths, uploads run for indices 0, 1 and 2, and
        // then a count of 3 triggers the call.
        if (mNeedUploadPicList.size() > uploadPicListCount) {
            mUploadFilePresenter.getJDKey(mNeedUploadPicList.get(uploadPicListCount), "qd-willpro-img");
        } else {
            mMiniClubCreatePhotoPresenter.createClubPhoto(activity_id, club_id, photoName, photoId);
        }
    }

    @Override
    public void createPhotoSuccess(ClubCreatePhotoBean bean) {
        needFresh = true;
        // The returned id replaces photoId, so the URL attach call and the detail screen use the
        // new album.
        photoId = bean.pid;
        if (mAlreadyUploadPicList.size() > 0) {
            // List.toString gives "[a, b]"; removing the brackets, the spaces and any "null"
            // leaves "a,b" as one comma-joined string.
            String photos = mAlreadyUploadPicList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
            mMiniClubCreatePhotoPresenter.uploadClubPhoto(activity_id, club_id, photoId, photos);
        } else {
            // With no new URLs there is nothing to attach, so the screen finishes at once.
            LoadingDialogUtil.getInstance().dismiss();
            finishActivity();
        }
        // The refresh event is posted in both branches, as soon as the album call succeeds.
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
    }

    @Override
    public void createPhotoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void updatePhotoSuccess() {
        needFresh = true;
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        LoadingDialogUtil.getInstance().dismiss();
        finishActivity();
    }

    @Override
    public void updatePhotoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void deleteImgFailed() {

    }

    @Override
    public void deleteImgSuccess() {
        // needFresh is already set when the delete is confirmed; this sets it again after the
        // server succeeds.
        needFresh = true;
    }
}
