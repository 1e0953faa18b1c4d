/*
 * Lets the user edit the current group's name, logo, description and type, then saves them through
 * EditClubMainPresenter. initData loads the group info from BaseApplication, fills the form and
 * builds the type map, while initEvent wires saving, logo picking and the live character counts. A
 * logo choice flows from PhotoDialog through a permission request to PictureSelectHelper, back
 * into setSelectPicture, and then through UploadFilePresenter to uploadFileSuccess, which sets the
 * logo URL that saving sends. On a successful save the edited values are written into the shared
 * group info and the screen closes.
 */
package com.calvoria.rungroup.club;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.EditClubMainPresenter;
import com.calvoria.rungroup.club.view.IEditClubMainView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubTypeListBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActiveUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*************************************************************
 * FileName:        EditClubMainActivity
 * Description:     主页俱乐部编辑页面
 *************************************************************/
public class EditClubMainActivity extends BaseActivity implements IEditClubMainView, IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener {

    /**
     * startAct
     *
     * @param activity 启动页面的上下文
     */
    public static void startAct(Context activity) {
        Intent intent = new Intent(activity, EditClubMainActivity.class);
        activity.startActivity(intent);
    }

    private EditClubMainPresenter mEditClubMainPresenter;
    private PhotoDialog mPhotoDialog;
    private UploadFilePresenter mUploadFilePresenter;
    private PictureSelectHelper mPictureSelectHelper;
    /**
     * Shared group info read in initData; every later step dereferences it, which is why initData
     * closes the screen when it is null.
     */
    private RunGroupDetailBean mRunGroupDetailBean;

    /**
     * Logo URL sent on save; it starts as the group's current logo and changes only after an
     * upload succeeds, so a save made during an upload still sends the previous logo.
     */
    private String mLogo;
    private String mName;
    private String mDesc;
    /**
     * Type id 4 marks a user-defined type: it shows the custom row and makes saving read the type
     * name from etCustomer.
     */
    private int club_type;
    private String club_type_name;
    /**
     * Maps type id to display name for the picker; the LinkedHashMap keeps the server list order,
     * and a repeated id keeps its first position but takes the last name.
     */
    private LinkedHashMap<Integer, String> clubTypeMap;

    //组件
    private TextView tvSave;
    private ImageView ivLogo;
    private TextView tvLogo;
    private TextView tvName;
    private EditText etName;
    private TextView tvTip;
    private EditText etDesc;
    private TextView tvNameCount;
    private TextView tvCustomerTxt;
    private EditText etCustomer;
    private LinearLayout llCustomer;
    private CommonTitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_club_main;
    }

    @Override
    public void initData() {

        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // Without group info the form cannot be filled, so the screen closes before any presenter
        // is created; onDestroy null-checks the presenters for this case.
        if (mRunGroupDetailBean == null) {
            finish();
            return;
        }

        mEditClubMainPresenter = new EditClubMainPresenter(this);
        mPhotoDialog = new PhotoDialog();
        // Registers this activity as the selection listener, so picked images arrive in
        // setSelectPicture.
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        // The activity is this presenter's IUploadFileView, so upload results come back through
        // uploadFileSuccess or uploadFileFailed.
        mUploadFilePresenter = new UploadFilePresenter(this);

        setClubMainData();

    }

    private void setClubMainData() {

        club_type_name = mRunGroupDetailBean.club_type_name;
        club_type = mRunGroupDetailBean.club_type;
        if (mRunGroupDetailBean.club_type == 4) {
            llCustomer.setVisibility(View.VISIBLE);
            etCustomer.setText(club_type_name);
        }
        titleView.setTitleText("编辑资料");
        tvCustomerTxt.setText(club_type_name);
        // Labels take the type name as prefix, e.g. "跑团" gives "跑团logo" and "跑团名称".
        tvLogo.setText(club_type_name + "logo");
        tvName.setText(club_type_name + "名称");
        etName.setText(mRunGroupDetailBean.club_name);
        tvNameCount.setText(mRunGroupDetailBean.club_name.length() + "");
        etDesc.setText(mRunGroupDetailBean.club_desc);
        // A null description counts as 0, so the tip reads "0～200 字"; a 12-character description
        // gives "12～200 字".
        tvTip.setText((mRunGroupDetailBean.club_desc != null ? mRunGroupDetailBean.club_desc.length() : 0) + "～200 字");
        mLogo = mRunGroupDetailBean.club_logo;
        GlideUtils.loadCircleImage(EditClubMainActivity.this, ivLogo, mLogo);

        // 类型列表
        clubTypeMap = new LinkedHashMap<>();
        List<ClubTypeListBean> typeListBeanList = mRunGroupDetailBean.club_type_list;
        if (typeListBeanList != null) {
            for (ClubTypeListBean bean : typeListBeanList) {
                clubTypeMap.put(bean.id, bean.name);
            }
        }
    }

    private void reqCameraPermission() {
        // Asks for the camera; the reason dialog appears only before the system request, a
        // redirect to settings just shows a toast, and the camera opens only when every requested
        // permission is granted.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((ExplainReasonCallbackWithBeforeParam) (scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                    }
                }).onForwardToSettings((scope, deniedList) -> ToastUtil.showShort("您拒绝了权限")).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                mPictureSelectHelper.openCamera(true);
            }
        });
    }

    private void reqStoragePermission() {
        // Same flow as the camera request but for storage, and on success it opens the gallery
        // limited to one image.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((ExplainReasonCallbackWithBeforeParam) (scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                    }
                }).onForwardToSettings((scope, deniedList) -> ToastUtil.showShort("您拒绝了权限")).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                mPictureSelectHelper.selectImg(1, true);
            }
        });
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(v -> finish());

        // Validation runs in order: name present, type name present, type name at most 4
        // characters. The length limit applies to whatever type name is current, e.g. a
        // five-character custom name is rejected with "自定义名称最长4个字".
        tvSave.setOnClickListener(v -> {

            mName = etName.getText().toString();
            mDesc = etDesc.getText().toString();
            // 自定义类型名称编辑
            if (club_type == 4) {
                // Only a custom type takes its name from the text field; other types keep the name
                // loaded or picked in the selector.
                club_type_name = etCustomer.getText().toString().trim();
            }
            if (TextUtils.isEmpty(mName)) {
                ToastUtil.showShort("请输入俱乐部名称");
                return;
            }
            if (TextUtils.isEmpty(club_type_name)) {
                ToastUtil.showShort("请输入自定义名称");
                return;
            }
            if (club_type_name.length() > 4) {
                ToastUtil.showShort("自定义名称最长4个字");
                return;
            }

            // The waiting dialog stays up until editClubMainSuccess or editClubMainFailed
            // dismisses it.
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
            mEditClubMainPresenter.editClubMain(mRunGroupDetailBean.id, mName, mLogo, mDesc, club_type, club_type_name);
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

        ivLogo.setOnClickListener(v -> mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo"));
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the description on every change, e.g. typing a fifth character shows
                // "5～200".
                tvTip.setText(s.toString().length() + "～200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNameCount.setText(s.toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 选择俱乐部类型
        tvCustomerTxt.setOnClickListener(v -> selectClubTypeName());

    }

    private void selectClubTypeName() {

        // Does nothing when the group info carried no type list.
        if (clubTypeMap != null && clubTypeMap.size() > 0) {

            OneViewPicker picker = new OneViewPicker(getActivity(), ActiveUtil.getArrayFromMap(clubTypeMap), "选择自定义名称");
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {

                    club_type_name = item;
                    tvCustomerTxt.setText(club_type_name);
                    // club_type takes the id ActiveUtil returns for the picked name; picking the
                    // entry whose id is 4 shows the custom row, and any other id hides it and
                    // clears the custom text.
                    club_type = ActiveUtil.getIdFromStringMap(clubTypeMap, club_type_name);
                    if (club_type == 4) {
                        llCustomer.setVisibility(View.VISIBLE);
                    } else {
                        llCustomer.setVisibility(View.GONE);
                        etCustomer.setText("");
                    }
                }
            });
            // For a custom type, club_type_name may hold the user's own text, which is not among
            // the picker entries, so the entry stored under id 4 is preselected instead.
            if (club_type == 4) {
                String s = clubTypeMap.get(club_type);
                picker.setSelectedItem(s);
            } else {
                picker.setSelectedItem(club_type_name);
            }
        }
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvLogo = findViewById(R.id.tvLogo);
        tvName = findViewById(R.id.tvName);
        ivLogo = findViewById(R.id.ivLogo);
        etName = findViewById(R.id.etName);
        etDesc = findViewById(R.id.etDesc);
        tvSave = findViewById(R.id.tvSave);
        tvTip = findViewById(R.id.tvContentLengthTip);
        tvNameCount = findViewById(R.id.tvNameCount);
        tvCustomerTxt = findViewById(R.id.tvCustomerTxt);
        etCustomer = findViewById(R.id.etCustomer);
        llCustomer = findViewById(R.id.llCustomer);

    }

    @Override
    public void editClubMainFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void editClubMainSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        // The shared group info is updated only here, so a failed save leaves its fields as they
        // were.
        mRunGroupDetailBean.club_name = mName;
        mRunGroupDetailBean.club_logo = mLogo;
        mRunGroupDetailBean.club_desc = mDesc;
        mRunGroupDetailBean.club_type = club_type;
        mRunGroupDetailBean.club_type_name = club_type_name;
        // Stores the edited group info back in BaseApplication for other screens that read the
        // current group.
        BaseApplication.instance().setCurrentRunGroupInfo(mRunGroupDetailBean);
        ToastUtil.showShort("保存成功");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEditClubMainPresenter != null) {
            mEditClubMainPresenter.onDestroy();
        }
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> list) {
        // An empty or null selection is ignored; only the first image is used, shown at once as a
        // local preview while its upload starts.
        if (list != null && list.size() > 0) {
            String path = list.get(0).getAvailablePath();
            GlideUtils.loadRoundImageView(this, ivLogo, path, 8);
            mUploadFilePresenter.getJDKey(path, "qd-willpro-img");
        }
    }

    @Override
    public void uploadFileSuccess(String url) {
        // From here on a save sends the uploaded URL instead of the previous logo.
        mLogo = url;
        GlideUtils.loadRoundImageView(EditClubMainActivity.this, ivLogo, mLogo, 8);
    }

    @Override
    public void uploadFileFailed() {
        // Restores the logo that saving will send and tells the user.
        GlideUtils.loadRoundImageView(EditClubMainActivity.this, ivLogo, mLogo, 8);
        ToastUtil.showShort("图片上传失败");
    }
}
