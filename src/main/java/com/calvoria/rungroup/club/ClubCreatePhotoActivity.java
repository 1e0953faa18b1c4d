/*
 * Runs the screen that creates a club photo album or edits an existing one's name, description and
 * cover. The cover and album pictures come through a shared picker dialog. The isSelectLogo flag
 * decides whether each pick and each upload result belongs to the cover or to the album grid. On
 * create, pending pictures are uploaded one at a time, the album is created, and the collected
 * upload URLs are then attached to the new album id. In edit mode only the album record is saved,
 * and the caller is told through an activity result to refresh.
 */
package com.calvoria.rungroup.club;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.calvoria.rungroup.club.adapter.ClubSelectPicAdapter;
import com.calvoria.rungroup.club.presenter.ClubCreatePhotoPresenter;
import com.calvoria.rungroup.club.view.IClubCreatePhotoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClubCreatePhotoActivity extends BaseActivity implements IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, IClubCreatePhotoView {
    /**
     * Upload category string passed with every file upload, for the cover and the album pictures
     * alike.
     */
    private final String UPLOADTYPE = "qd-willpro-img";
    private CommonTitleView titleView;
    private RecyclerView rvPhoto;
    private ClubSelectPicAdapter mClubSelectPicAdapter;
    private List<CommonSelectImg> imgs;
    private PictureSelectHelper mPictureSelectHelper;
    private PhotoDialog mPhotoDialog;
    private List<String> mNeedUploadPicList;//需要上传的图片
    private List<String> mAlreadyUploadPicList;//已经上传的图片
    /**
     * Also counts the finished uploads of this session. mAlreadyUploadPicList holds exactly this
     * many entries, each at the same index as its local path in mNeedUploadPicList, because
     * uploads run strictly in list order.
     */
    private int uploadPicListCount;//需要上传图片的数组，角标。
    private UploadFilePresenter mUploadFilePresenter;
    private int club_id;
    private int company_id;
    private TextView tvCreate;
    private EditText etName;
    private ImageView ivLogo;

    private String photoName;
    /**
     * Remote URL of the cover, not a local path. It is only set after the cover upload succeeds
     * (or comes from the intent when editing), so the create button rejects a cover that is still
     * uploading.
     */
    private String mLogo;
    private ClubCreatePhotoPresenter mClubCreatePhotoPresenter;
    private String desc;
    private LinearLayout llSelectImgs;
    /**
     * Local path of the picked cover, used to preview it and as the upload source.
     */
    private String tempLogo;
    /**
     * Routes shared callbacks: picker results and upload successes go to the cover when true and
     * to the album grid when false. The cover icon sets it, and the grid's add item clears it.
     */
    private boolean isSelectLogo;
    private int photoId;
    private boolean isEdit;
    private TextView tvContentLengthTip;
    private EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_create_photo;
    }

    @Override
    public void initData() {
        titleView.setTitleText("新建相册");
        club_id = getIntent().getIntExtra("club_id", 0);
        company_id = getIntent().getIntExtra("company_id", 0);
        photoName = getIntent().getStringExtra("photoName");
        desc = getIntent().getStringExtra("desc");
        photoId = getIntent().getIntExtra("photoId", 0);
        mLogo = getIntent().getStringExtra("mLogo");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        imgs = new ArrayList<>();
        mNeedUploadPicList = new ArrayList<>();
        mAlreadyUploadPicList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(manager);
        RecyclerView.ItemDecoration decoration = new XGridBuilder(this)
                .setSpacing(10f)
                .setColor(Color.TRANSPARENT)
                .setIncludeEdge(false)
                .build();
        rvPhoto.addItemDecoration(decoration);
        mClubSelectPicAdapter = new ClubSelectPicAdapter(this, 9, imgs);
        rvPhoto.setAdapter(mClubSelectPicAdapter);
        mPhotoDialog = new PhotoDialog();
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mClubCreatePhotoPresenter = new ClubCreatePhotoPresenter(this);
        // Picture selection is hidden when editing, so an edit can only change the name,
        // description and cover.
        if (photoId > 0 && isEdit) {
            etName.setText(photoName);
            etContent.setText(desc);
            llSelectImgs.setVisibility(View.GONE);
            GlideUtils.loadRoundImageView(this, ivLogo, mLogo, 6);
            tvCreate.setText("保存");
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
                // Snapshots the inputs into the fields that createClubPhoto and uploadImgs read
                // later, possibly after several asynchronous uploads.
                photoName = etName.getText().toString();
                desc = etContent.getText().toString();
                if (TextUtils.isEmpty(photoName)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请输入相册名称");
                    return;
                }
                if (TextUtils.isEmpty(mLogo)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请上传相册封面");
                    return;
                }
                // With nothing pending, only an edit may go on: it saves straight away, passing
                // the existing photoId. A new album without pictures is refused.
                if (mNeedUploadPicList.size() == 0) {
                    if (photoId > 0 && isEdit) {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                        mClubCreatePhotoPresenter.createClubPhoto(company_id, club_id, photoName, desc, mLogo, photoId);
                    } else {
                        ToastUtil.showShort(AppUtils.getApp(), "请上传照片");
                    }
                    return;
                }
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                // Starts, or resumes after a failure, the upload chain at index
                // uploadPicListCount.
                uploadImgs();
            }
        });
        mClubSelectPicAdapter.setOnItemClickListener(new ClubSelectPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void openPicture() {
                // Clears the flag left over from a cover pick so the coming selection fills the
                // grid.
                isSelectLogo = false;
                mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
            }

            @Override
            public void onDelete(int position) {
                if (!mClubSelectPicAdapter.getData().get(position).isUpload) {//未上传
                    int index = mNeedUploadPicList.indexOf(mClubSelectPicAdapter.getData().get(position).localPath);
                    // An index at or past the count means that picture has no uploaded URL yet, so
                    // only the pending list changes.
                    if (index >= 0 && index < uploadPicListCount) {
                        mAlreadyUploadPicList.remove(index);
                        uploadPicListCount--;
                    }
                    mNeedUploadPicList.remove(mClubSelectPicAdapter.getData().get(position).localPath);
                }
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
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectLogo = true;
                mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length against 200; this listener only displays the count and
                // does not enforce it.
                tvContentLengthTip.setText(s.toString().length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks for camera access with an explanation dialog shown first. Only when it is granted does
     * the camera open, in cover or grid mode according to isSelectLogo.
     */
    private void reqCameraPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            mPictureSelectHelper.openCamera(isSelectLogo);
                        }
                    }
                });
    }

    /**
     * Asks for storage access before opening the gallery picker. If permission is denied, nothing
     * is opened and only the settings callback shows a toast.
     */
    private void reqStoragePermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            //判断是否是单选
                            if (isSelectLogo) {
                                mPictureSelectHelper.selectImg(1, isSelectLogo);
                            } else {
                                // The grid allows 9 pictures in total; with 3 already shown, up to
                                // 6 more can be picked.
                                int count = 9 - mClubSelectPicAdapter.getData().size();
                                mPictureSelectHelper.selectImg(count, isSelectLogo);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the screen in create mode; no request code is used, so the caller gets no result.
     */
    public static void startAct(Context context, int cp_id, int r_id) {
        Intent intent = new Intent(context, ClubCreatePhotoActivity.class);
        intent.putExtra("company_id", cp_id);
        intent.putExtra("club_id", r_id);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with request code 0. When isEdit is true and photoId is positive, the
     * caller receives RESULT_OK with needFresh after a save.
     */
    public static void startActForResult(Activity activity, int cp_id, int r_id, String photoName, String desc, int photoId, String logo, boolean isEdit) {
        Intent intent = new Intent(activity, ClubCreatePhotoActivity.class);
        intent.putExtra("company_id", cp_id);
        intent.putExtra("club_id", r_id);
        intent.putExtra("photoName", photoName);
        intent.putExtra("desc", desc);
        intent.putExtra("photoId", photoId);
        intent.putExtra("mLogo", logo);
        intent.putExtra("isEdit", isEdit);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvPhoto = (RecyclerView) findViewById(R.id.rvPhoto);
        tvCreate = (TextView) findViewById(R.id.tvCreate);
        etName = (EditText) findViewById(R.id.etName);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        llSelectImgs = (LinearLayout) findViewById(R.id.llSelectImgs);
        tvContentLengthTip = (TextView) findViewById(R.id.tvContentLengthTip);
        etContent = (EditText) findViewById(R.id.etContent);
    }

    @Override
    public void createPhotoSuccess(ClubCreatePhotoBean clubCreatePhotoBean) {
        if (photoId > 0 && isEdit) {
            LoadingDialogUtil.getInstance().dismiss();
            EventBus.getDefault().post(new RefreshClubPhotoEvent());
            Intent intent = new Intent();
            intent.putExtra("needFresh", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            photoId = clubCreatePhotoBean.pid;
            String uuids = mAlreadyUploadPicList.toString();
            // Turns the list's toString into a comma-separated value by removing brackets, "null"
            // and spaces. Example: [u1, u2] prints as "[u1, u2]" and becomes "u1,u2".
            uuids = uuids.replaceAll("(?:\\[|null|\\]| +)", "");
            mClubCreatePhotoPresenter.uploadClubPhoto(company_id, club_id, photoId, uuids);
        }
    }

    @Override
    public void createPhotoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
        if (mClubCreatePhotoPresenter != null) {
            mClubCreatePhotoPresenter.onDestroy();
        }
    }

    /**
     * Receives picker results for whichever target isSelectLogo names.
     */
    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectList) {

        if (isSelectLogo) {
            // Prefers the cropped path and falls back to the original when there is no crop.
            tempLogo = selectList.get(0).getCutPath();
            if (TextUtils.isEmpty(tempLogo)) {
                tempLogo = selectList.get(0).getAvailablePath();
            }
            GlideUtils.loadRoundImageView(this, ivLogo, tempLogo, 6);
            // The cover upload starts right away, outside the create button. Its success then
            // fills mLogo and clears isSelectLogo.
            mUploadFilePresenter.getJDKey(tempLogo, UPLOADTYPE);
            return;
        }
        for (LocalMedia item : selectList) {
            CommonSelectImg commonSelectImg = new CommonSelectImg();
            commonSelectImg.localPath = item.getAvailablePath();
            mClubSelectPicAdapter.getData().add(commonSelectImg);
        }
        mClubSelectPicAdapter.notifyDataSetChanged();
        // The pending list is rebuilt from every grid item that is not yet uploaded, in grid
        // order, so new picks are added after the older pending paths.
        mNeedUploadPicList.clear();
        for (int i = 0; i < mClubSelectPicAdapter.getData().size(); i++) {
            if (!mClubSelectPicAdapter.getData().get(i).isUpload) {//未上传
                mNeedUploadPicList.add(mClubSelectPicAdapter.getData().get(i).localPath);
            }
        }
    }

    /**
     * One step of the sequential upload. While paths remain past the counter, it uploads the next
     * one, and uploadFileSuccess calls back here. Once every path is done, it creates the album
     * with id 0, and createPhotoSuccess continues from there.
     */
    private void uploadImgs() {
        if (mNeedUploadPicList.size() > uploadPicListCount) {
            mUploadFilePresenter.getJDKey(mNeedUploadPicList.get(uploadPicListCount), UPLOADTYPE);
        } else {
            mClubCreatePhotoPresenter.createClubPhoto(company_id, club_id, photoName, desc, mLogo, 0);
        }
    }

    @Override
    public void updatePhotoSuccess() {
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        LoadingDialogUtil.getInstance().dismiss();
        finish();
    }

    @Override
    public void updatePhotoFailed() {
    }

    @Override
    public void uploadFileSuccess(String url) {
        if (isSelectLogo) {
            mLogo = url;
            isSelectLogo = false;
        } else {
            uploadPicListCount++;
            mAlreadyUploadPicList.add(url);
            uploadImgs();
        }
    }

    @Override
    public void uploadFileFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }
}
