/*
 * Lets the user create a club or edit the current one, depending on the "type" extra and on
 * whether BaseApplication holds a current club detail. Pictures come from PhotoDialog, pass
 * through a permission request to PictureSelectHelper, and return in setSelectPicture. The logo is
 * uploaded as soon as it is picked, while gallery pictures are only queued. Pressing save checks
 * the form, then uploadImgs uploads the queued pictures one at a time, each uploadFileSuccess
 * calling uploadImgs again, and finally hands every field to CreateClubPresenter. The shared flag
 * isSelectLogo tells the selection and upload callbacks whether they concern the logo or the
 * gallery.
 */
package com.calvoria.rungroup.club;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.calvoria.rungroup.club.presenter.CreateClubPresenter;
import com.calvoria.rungroup.club.view.ICreateClubView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubAddressBean;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.bean.RefreshClubListEventBus;
import com.calvoria.zbase.bean.RequestLocationSuccessEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.location.SelectAddressActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for both UploadFilePresenter and CreateClubPresenter and as the
 * picture-selection listener, so all three report back into the callbacks near the end of the
 * class.
 */
public class CreateClubActivity extends BaseActivity implements IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, ICreateClubView {
    private ImageView ivLogo;
    private EditText etName;
    private EditText etDesc;
    private TextView tvSave;
    private CommonTitleView titleView;
    private TextView tvLogo;
    private TextView tvName;
    private TextView tvCompanyName;
    private InertiaNestedScrollView mScorll;
    private RecyclerView rvPhoto;
    private TextView tvSelectAddress;
    private TextView tvPicTip;
    private TextView tvTip;
    private EditText etDetailAddress;
    private ClubSelectPicAdapter mClubSelectPicAdapter;
    private List<CommonSelectImg> imgsList;
    private PhotoDialog mPhotoDialog;
    private PictureSelectHelper mPictureSelectHelper;
    /**
     * Must be set before a dialog or upload starts, because setSelectPicture, uploadFileSuccess
     * and uploadFileFailed branch on it to decide whether a result belongs to the logo or to the
     * gallery.
     */
    private boolean isSelectLogo;
    /**
     * Local path of the picked logo, shown at once and passed to the upload; mLogo holds the
     * uploaded URL.
     */
    private String tempLogo;
    private UploadFilePresenter mUploadFilePresenter;
    /**
     * Local paths of gallery pictures still to upload, consumed in order by uploadImgs using
     * uploadPicListCount as the index.
     */
    private List<String> mNeedUploadPicList;
    /**
     * URLs returned by successful gallery uploads, in upload order.
     */
    private List<String> mAlreadyUploadPicList;
    /**
     * Index of the next path in mNeedUploadPicList to upload. It is never reset, so a retry after
     * a failure resumes from the path that failed.
     */
    private int uploadPicListCount;
    /**
     * URLs of gallery pictures the club already had when editing; they sit at the front of the
     * adapter data.
     */
    private List<String> mOriginPicList;
    private String mLogo;

    private String mProvince;
    private String mCity;
    private String mArea;
    private String mDetailAddress;
    private String lat;
    private String lon;
    private CreateClubPresenter mCreateClubPresenter;
    private String mName;
    private String mDesc;

    private String club_type_name;

    private RunGroupDetailBean mRunGroupDetailBean;

    /**
     * 0 when creating; 1 together with a current club detail switches the screen into edit mode.
     */
    private int type;

    private ClubDetailBean mClubDetailBean;
    /**
     * Stays at the int default 0 when creating, and is sent to createClub in both modes.
     */
    private int club_id;
    private boolean isMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_club;
    }

    @Override
    public void initData() {
        imgsList = new ArrayList<>();
        mNeedUploadPicList = new ArrayList<>();
        mAlreadyUploadPicList = new ArrayList<>();
        mOriginPicList = new ArrayList<>();

        type = getIntent().getIntExtra("type", 0);

        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        mClubDetailBean = BaseApplication.instance().getCurrentClubInfo();

        // Falls back to a default label when there is no run group info; the label prefixes the
        // title, field labels, hints and the success toast.
        club_type_name = mRunGroupDetailBean != null ? mRunGroupDetailBean.club_type_name : "俱乐部";
        // True only when run group info exists and its my_auth equals 3; createClubSuccess uses it
        // to choose between a toast and the tip screen.
        isMain = mRunGroupDetailBean != null && mRunGroupDetailBean.my_auth == 3;

        tvLogo.setText(club_type_name + "logo");
        tvName.setText(club_type_name + "名称");
        etDesc.setHint("简单介绍下你的" + club_type_name + "吧~");
        tvPicTip.setText("选填，用于展示" + club_type_name + "风采");
        tvCompanyName.setText(mRunGroupDetailBean != null ? mRunGroupDetailBean.company_name : "");

        // Three-column grid with 10 spacing between cells and none at the edges.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration xItemDecoration = new XGridBuilder(this)
                .setSpacing(10f)
                .setColor(Color.TRANSPARENT)
                .setIncludeEdge(false)
                .build();
        rvPhoto.addItemDecoration(xItemDecoration);

        // 9 is the gallery limit; reqStoragePermission subtracts the current count from the same
        // 9.
        mClubSelectPicAdapter = new ClubSelectPicAdapter(this, 9, imgsList);
        rvPhoto.setAdapter(mClubSelectPicAdapter);

        mPhotoDialog = new PhotoDialog();
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mCreateClubPresenter = new CreateClubPresenter(this);

        // Edit mode needs both type 1 and a club detail; otherwise the screen falls back to create
        // mode.
        if (type == 1 && mClubDetailBean != null) {
            titleView.setTitleText("修改" + club_type_name + "资料");
            tvSave.setText("保存");
            initOriginData();
        } else {
            titleView.setTitleText("新建" + club_type_name);
            tvSave.setText("申请创建");
        }
    }

    private void initOriginData() {

        club_id = mClubDetailBean.id;

        mOriginPicList = mClubDetailBean.piclist;
        // Presetting mLogo to the existing URL lets an edit pass the logo check without uploading
        // a new logo.
        mLogo = mClubDetailBean.logo;

        etName.setText(mClubDetailBean.name);
        etDesc.setText(mClubDetailBean.desc);
        // Starts the counter at the existing description length, e.g. a 35-character description
        // shows "35～200".
        tvTip.setText((mClubDetailBean.desc != null ? mClubDetailBean.desc.length() : 0) + "～200");

        etName.setText(mClubDetailBean.name);
        mProvince = mClubDetailBean.prov;
        mCity = mClubDetailBean.city;
        mArea = mClubDetailBean.area;
        mDetailAddress = mClubDetailBean.address;
        lat = mClubDetailBean.lat;
        lon = mClubDetailBean.lon;
        etName.setText(mClubDetailBean.name);
        // When city equals province only city and area are shown, so the name is not repeated;
        // otherwise all three are joined.
        if (mCity.equals(mProvince)) {
            tvSelectAddress.setText(mCity + mArea);
        } else {
            tvSelectAddress.setText(mProvince + mCity + mArea);
        }
        etDetailAddress.setText(mDetailAddress);

        GlideUtils.loadCircleImage(this, ivLogo, mClubDetailBean.logo);

        // Existing URLs become entries flagged isUpload, so onDelete removes them from
        // mOriginPicList and setSelectPicture never queues them for upload.
        for (String piclistBean : mOriginPicList) {
            CommonSelectImg commonSelectImg = new CommonSelectImg();
            commonSelectImg.url = piclistBean;
            commonSelectImg.isUpload = true;
            mClubSelectPicAdapter.getData().add(commonSelectImg);
            mClubSelectPicAdapter.notifyItemRangeInserted(0, 1);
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

        //logo点击事件
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag before the dialog opens so the camera or gallery result is routed
                // to the logo.
                isSelectLogo = true;
                mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
            }
        });

        mClubSelectPicAdapter.setOnItemClickListener(new ClubSelectPicAdapter.OnItemClickListener() {
            //宣传图删除事件
            @Override
            public void onDelete(int position) {
                // New local pictures are dropped from the upload queue by path. Uploaded ones are
                // dropped from mOriginPicList by position, which lines up because originals were
                // added to the adapter first; the size check skips positions beyond that list.
                if (!mClubSelectPicAdapter.getData().get(position).isUpload) {
                    mNeedUploadPicList.remove(mClubSelectPicAdapter.getData().get(position).localPath);
                } else {
                    if (mOriginPicList != null && mOriginPicList.size() > position) {
                        mOriginPicList.remove(position);
                    }
                }
            }

            //添加图片
            @Override
            public void openPicture() {
                // Clears the flag so the picked pictures go to the gallery and the request asks
                // for the remaining capacity.
                isSelectLogo = false;
                mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
            }

            @Override
            public void onItemClick(int position) {

            }
        });


        //弹框选择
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

        //选择所在地点击事件
        tvSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqLocationPermission();
            }
        });

        //保存点击事件
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mName = etName.getText().toString().trim();
                mDesc = etDesc.getText().toString().trim();
                mDetailAddress = etDetailAddress.getText().toString().trim();
                // Checks run in order and only the first missing field is reported. mProvince is
                // set only by initOriginData or a picked location, so a new club needs a location
                // chosen first.
                if (TextUtils.isEmpty(mLogo)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请选择logo");
                } else if (TextUtils.isEmpty(mName)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请填写名称");
                } else if (TextUtils.isEmpty(mDesc)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请填写简介");
                } else if (TextUtils.isEmpty(mProvince)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请选择所在地点");
                } else if (TextUtils.isEmpty(mDetailAddress)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请填写详细地址");
                } else {
                    // The dialog stays up until createClubSuccess, createClubFailed or a gallery
                    // upload failure dismisses it.
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    // Upload callbacks from here on belong to the gallery pictures.
                    isSelectLogo = false;
                    uploadImgs();
                }

            }
        });

        //具体地址获得焦点时滚动到底部
        etDetailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls the page fully down whenever the detail address field gains focus.
                    mScorll.fullScroll(View.FOCUS_DOWN);
                }
            }
        });

        // 详细描述的内容长度
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputes the counter from the full text on every change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示当前输入的字数
                tvTip.setText(s.toString().length() + "～200");
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



    private void uploadImgs() {
        // Uploads the path at the current index; uploadFileSuccess then advances the index and
        // calls back here. Example: with 3 queued paths, calls run for indices 0, 1 and 2, and the
        // fourth call falls through to createClub.
        if (mNeedUploadPicList.size() > uploadPicListCount) {
            //获取JDkey，进行上传
            mUploadFilePresenter.getJDKey(mNeedUploadPicList.get(uploadPicListCount), "qd-willpro-img");
        } else {
            //全部上传完毕
            List<String> allPicList = new ArrayList<>(mAlreadyUploadPicList);
            // Newly uploaded URLs come first, followed by the original URLs still left.
            allPicList.addAll(mOriginPicList);
            // Converts the list's toString form into a comma-separated string by removing
            // brackets, every "null" text and spaces, e.g. [a.jpg, b.jpg] becomes a.jpg,b.jpg.
            String picLists = allPicList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
            // Sends the run group id and club_id, which is 0 when creating, together with the
            // validated fields and the stored coordinates.
            mCreateClubPresenter.createClub(
                    mRunGroupDetailBean.id,
                    mLogo,
                    mName,
                    mDesc,
                    picLists,
                    mProvince,
                    mCity,
                    mArea,
                    mDetailAddress,
                    lat,
                    lon,
                    club_id
            );
        }
    }

    /**
     * Explains the reason before asking; the camera opens only when the permission is granted, and
     * a denial that sends the user to settings only shows a toast.
     */
    private void reqCameraPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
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
                            mPictureSelectHelper.openCamera(isSelectLogo);
                        }
                    }
                });
    }

    private void reqLocationPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 2, deniedList));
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
                            // Posts the event before launching the picker, passing the current
                            // coordinates, which come from the club when editing, and request code
                            // 1.
                            EventBus.getDefault().post(new RequestLocationSuccessEventBus());
                            SelectAddressActivity.startActForResult(getActivity(), lat, lon, 1);
                        }
                    }
                });
    }


    //动态权限
    private void reqStoragePermission() {

        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
                            // The logo takes exactly one picture; the gallery takes the remaining
                            // capacity, e.g. 4 pictures present allow 5 more.
                            if (isSelectLogo) {
                                mPictureSelectHelper.selectImg(1, isSelectLogo);
                            } else {
                                mPictureSelectHelper.selectImg(9 - mClubSelectPicAdapter.getData().size(), isSelectLogo);
                            }

                        }
                    }
                });

    }


    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        tvLogo = findViewById(R.id.tvLogo);
        tvName = findViewById(R.id.tvName);
        ivLogo = findViewById(R.id.ivLogo);
        etName = findViewById(R.id.etName);
        etDesc = findViewById(R.id.etDesc);
        tvSave = findViewById(R.id.tvSave);
        rvPhoto = findViewById(R.id.rvPhoto);
        tvSelectAddress = findViewById(R.id.tvSelectAddress);
        tvCompanyName = findViewById(R.id.tvCompanyName);
        etDetailAddress = findViewById(R.id.etDetailAddress);
        mScorll = findViewById(R.id.scroll);
        tvPicTip = findViewById(R.id.tvPicTip);
        tvTip = findViewById(R.id.tvContentLengthTip);
    }


    //选择地点的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result carrying a ClubAddressBean updates the
        // location.
        if (data != null && resultCode == RESULT_OK) {
            ClubAddressBean mClubAddressBean = data.getParcelableExtra("ClubAddressBean");
            if (mClubAddressBean != null) {
                mProvince = mClubAddressBean.province;
                mCity = mClubAddressBean.city;
                mArea = mClubAddressBean.area;
                // The picked place's name replaces the detail address text, which the user can
                // still edit before saving.
                mDetailAddress = mClubAddressBean.name;
                // Coordinates are kept as strings because createClub receives them that way.
                lat = String.valueOf(mClubAddressBean.mSearchLatLng.latitude);
                lon = String.valueOf(mClubAddressBean.mSearchLatLng.longitude);

                if (mCity.equals(mProvince)) {
                    tvSelectAddress.setText(mCity + mArea);
                } else {
                    tvSelectAddress.setText(mProvince + mCity + mArea);
                }
                etDetailAddress.setText(mDetailAddress);

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both presenters after the base class has run its own teardown.
        if (mCreateClubPresenter != null) {
            mCreateClubPresenter.onDestroy();
        }
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }

    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectPicList) {
        if (isSelectLogo) {
            // Prefers the cropped path and falls back to the available path when no crop was made.
            tempLogo = selectPicList.get(0).getCutPath();
            if (TextUtils.isEmpty(tempLogo)) {
                tempLogo = selectPicList.get(0).getAvailablePath();
            }
            GlideUtils.loadRoundImageView(this, ivLogo, tempLogo, 6);
            // Uploads at once; mLogo changes only on success, so saving before the upload finishes
            // still uses the previous logo or fails the logo check.
            mUploadFilePresenter.getJDKey(tempLogo, "qd-willpro-img");
        } else {
            // Remembers the old size so that only the newly appended entries are queued. Example:
            // with 2 present and 3 picked, indices 2 to 4 are checked.
            int oldSize = mClubSelectPicAdapter.getData().size();
            for (LocalMedia localMedia : selectPicList) {
                CommonSelectImg commonSelectImg = new CommonSelectImg();
                commonSelectImg.localPath = localMedia.getAvailablePath();
                mClubSelectPicAdapter.getData().add(commonSelectImg);
            }
            mClubSelectPicAdapter.notifyDataSetChanged();

            //添加到需要上传的图片列表中
            for (int i = oldSize; i < mClubSelectPicAdapter.getData().size(); i++) {
                if (!mClubSelectPicAdapter.getData().get(i).isUpload) {
                    mNeedUploadPicList.add(mClubSelectPicAdapter.getData().get(i).localPath);
                }
            }
        }
    }


    @Override
    public void uploadFileFailed() {
        // A logo failure only shows a toast, since no loading dialog was opened for it, and mLogo
        // keeps its previous value.
        if (isSelectLogo) {
            ToastUtil.showShort(AppUtils.getApp(), "logo上传失败");

        } else {
            LoadingDialogUtil.getInstance().dismiss();
            ToastUtil.showShort(AppUtils.getApp(), "宣传图上传失败");
        }
    }

    @Override
    public void uploadFileSuccess(String url) {
        // Logo results just store the URL. Gallery results advance the index, record the URL and
        // continue the upload chain.
        if (isSelectLogo) {
            mLogo = url;
        } else {
            uploadPicListCount += 1;
            mAlreadyUploadPicList.add(url);
            uploadImgs();
        }

    }

    @Override
    public void createClubFailed() {
        // Only closes the dialog; uploaded URLs and the index are kept, so pressing save again
        // skips the pictures that already went up.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void createClubSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        // Tells list screens to refresh before this screen closes.
        EventBus.getDefault().post(new RefreshClubListEventBus());
        // After creating, a user whose my_auth is 3 gets a toast, while others are sent to
        // CreateClubTipActivity; an edit just confirms the save.
        if (type == 0) {
            if (isMain) {
                ToastUtil.showShort(AppUtils.getApp(), club_type_name + "创建成功");
            } else {
                CreateClubTipActivity.startAct(getActivity());
            }
        } else {
            ToastUtil.showShort(AppUtils.getApp(), "保存成功");
        }
        finish();
    }

    /**
     * Pass 0 to create a club or 1 to edit the current one.
     */
    public static void startAct(Context context, int type) {
        Intent mIntent = new Intent(context, CreateClubActivity.class);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }

}
