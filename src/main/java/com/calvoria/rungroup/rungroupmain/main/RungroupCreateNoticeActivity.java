/*
 * Provides a screen for writing a new run group notice or editing an existing one, made of a
 * title, body text and up to six uploaded images. initData reads the launch extras: a notice bean
 * switches the screen into edit mode and fills the fields, while its absence starts an empty form
 * with the keyboard raised. Chosen pictures are uploaded one at a time from a queue, each returned
 * URL is appended to both the image list and the adapter, and changeList keeps an empty add-slot
 * at the end. Submitting sends everything to the presenter, whose success callback posts a refresh
 * event and closes the screen. Leaving with unsaved changes first asks for confirmation.
 */
package com.calvoria.rungroup.rungroupmain.main;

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

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.CompanyNoticeCreateImgListAdapter;
import com.calvoria.rungroup.rungroupmain.main.presenter.CreateRungroupNoticePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ICreateRungroupNoticeView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RefreshRungroupNoticeEventBus;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RungroupCreateNoticeActivity extends BaseActivity implements ICreateRungroupNoticeView, IUploadFileView,
        CompanyNoticeCreateImgListAdapter.OnImgDeleteClickListener, PictureSelectHelper.ISetSelectPicturesListener {
    private EditText etTitle;
    private EditText etContent;
    private TextView tvCreate;
    /**
     * Passed straight through to the presenter with every submit; defaults to 0 when the extra is
     * missing.
     */
    private int company_id;
    /**
     * Stays 0 in create mode, so createNoticeSuccess uses it to tell a new notice from an edit.
     */
    private int noticeId;
    private TextView tvTitleLengthTip;
    private CreateRungroupNoticePresenter mCreateRungroupNoticePresenter;

    /**
     * Live title and content with trailing whitespace stripped by the text watchers, so a title of
     * only spaces counts as empty.
     */
    private String title;
    private String content;
    private String images;

    /**
     * URLs of the images already uploaded; adapter positions match this list because the add-slot
     * is always kept after the last image.
     */
    private List<String> imgs;
    /**
     * Pending local files; the head element is the one being uploaded, and it is removed when its
     * upload succeeds or fails.
     */
    private List<LocalMedia> needUploadList;

    private PictureSelectHelper mPictureSelectHelper;
    private PhotoDialog mPhotoDialog;
    private UploadFilePresenter mUploadFilePresenter;
    private RecyclerView rvImages;
    private CompanyNoticeCreateImgListAdapter mCompanyNoticeCreateImgListAdapter;
    /**
     * Mirrors imgs.size() after each changeList call and limits how many more pictures the picker
     * may return.
     */
    private int count;

    private TextView tvTopCreate;

    /**
     * Snapshot of the values at open time; onBackPressed compares against it to decide whether
     * there are unsaved changes.
     */
    private String tempTitle;
    private String tempContent;
    private String tempImages;

    private TextView tvTitle;

    private ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_create_notice;
    }

    @Override
    public void initData() {
        needUploadList = new ArrayList<>();
        // The adapter must be attached before the edit branch below calls addAll, or the first
        // changeList would work on an unattached list.
        company_id = getIntent().getIntExtra("company_id", 0);
        RunGroupNoticeListBean RunGroupNoticeListBean = getIntent().getParcelableExtra("RunGroupNoticeListBean");
        mPhotoDialog = new PhotoDialog();
        mCreateRungroupNoticePresenter = new CreateRungroupNoticePresenter(this);
        mCompanyNoticeCreateImgListAdapter = new CompanyNoticeCreateImgListAdapter(this, this);
        rvImages.setAdapter(mCompanyNoticeCreateImgListAdapter);
        if (RunGroupNoticeListBean != null) {
            tvTitle.setText("编辑公告");
            noticeId = RunGroupNoticeListBean.id;
            title = RunGroupNoticeListBean.title;
            content = RunGroupNoticeListBean.content;
            images = RunGroupNoticeListBean.images;
            tempTitle = title;
            tempContent = content;
            // A missing or empty image string is recorded as "[]" so that an unchanged empty image
            // list serializes to the same text on back press.
            tempImages = TextUtils.isEmpty(images) ? "[]" : images;
            etTitle.setText(title);
            // The counter shows the raw length, including trailing spaces, against a limit of 30.
            tvTitleLengthTip.setText((title != null ? title.length() : 0) + "/30");
            etContent.setText(content);
        } else {
            title = "";
            content = "";
            images = "[]";
            tempTitle = "";
            tempContent = "";
            tempImages = "[]";
            tvTitle.setText("发布公告");
            etTitle.requestFocus();
            // The keyboard is requested 100 ms later, after focus is set, so the input connection
            // is in place when it is shown.
            etTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(etTitle);
                }
            }, 100);
        }
        if (RunGroupNoticeListBean != null && !TextUtils.isEmpty(RunGroupNoticeListBean.images)) {
            // Edit mode parses the stored JSON array of URLs and shows them before changeList
            // appends the add-slot.
            imgs = WillJsonParseUtils.fromListJson(RunGroupNoticeListBean.images, String.class);
            mCompanyNoticeCreateImgListAdapter.addAll(imgs);
        } else {
            imgs = new ArrayList<>();
        }
        changeList();
        // Runs once here to colour the submit buttons for the initial title and content, since the
        // watchers fire only on later edits.
        changeCreateBtn();

        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only trailing whitespace is removed; for example "Run  " becomes "Run", while
                // leading spaces are kept.
                title = s.toString().replaceAll("\\s+$", "");
                changeCreateBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = s.toString().replaceAll("\\s+$", "");
                changeCreateBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCreate();
            }
        });

        tvTopCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCreate();
            }
        });
        // A second watcher on the title only refreshes the length counter; the first one keeps the
        // stored title and button state.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTitleLengthTip.setText(s.toString().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCompanyNoticeCreateImgListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the empty add-slot opens the photo source dialog; taps on real images do
                // nothing here.
                if (TextUtils.isEmpty(mCompanyNoticeCreateImgListAdapter.getItem(position))) {
                    mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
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
        View view = getWindow().getDecorView();
        view.setBackgroundColor(Color.WHITE);

        // Show the top create button only while the soft keyboard is open
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            boolean imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());
            int imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            // The top button is shown only when the keyboard is reported visible with a positive
            // bottom inset; the insets are returned unchanged so other views still receive them.
            if (imeVisible && imeHeight > 0) {
                tvTopCreate.setVisibility(View.VISIBLE);
            } else {
                tvTopCreate.setVisibility(View.GONE);
            }
            return windowInsets;
        });
    }

    @Override
    public void onImgDeleteClick(int position) {
        // The same position is removed from both lists, which works because the add-slot sits
        // after every image; changeList then recomputes count and restores the add-slot if it had
        // been dropped at six images.
        mCompanyNoticeCreateImgListAdapter.remove(position);
        imgs.remove(position);
        count--;
        changeList();
    }

    private void reqCameraPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // The reason dialog is shown only before the system prompt, not after a
                        // denial.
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
                            // The camera is opened only when the permission is granted; a partial
                            // result does nothing.
                            mPictureSelectHelper.openCamera(false);
                        }
                    }
                });
    }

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
                            // The picker limit is the number of free slots, for example four
                            // images leave room for 6 - 4 = 2 more.
                            mPictureSelectHelper.selectImg(6 - count, false);
                        }
                    }
                });
    }

    // An empty item acts as the "add image" slot while fewer than 6 images are present
    public void changeList() {
        // The empty string is first taken out and then added back only if there is room, so the
        // add-slot always ends up last. For example, after an upload the adapter holds [a, b, "",
        // c]; count becomes 3, the remove gives [a, b, c] and the add gives [a, b, c, ""]. At six
        // images the slot is left out.
        count = imgs.size();
        mCompanyNoticeCreateImgListAdapter.remove("");
        if (count < 6) {
            mCompanyNoticeCreateImgListAdapter.add("");
        } else {
            mCompanyNoticeCreateImgListAdapter.remove("");
        }
    }

    private void changeCreateBtn() {
        // Only the appearance changes; both buttons stay clickable, and toCreate repeats the empty
        // checks with a message.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            tvTopCreate.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvTopCreate.setTextColor(Color.parseColor("#656573"));
            tvCreate.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvCreate.setTextColor(Color.parseColor("#656573"));
        } else {
            tvTopCreate.setBackgroundResource(R.drawable.bg_292931_round99);
            tvTopCreate.setTextColor(Color.parseColor("#77F99B"));
            tvCreate.setBackgroundResource(R.drawable.bg_292931_round99);
            tvCreate.setTextColor(Color.parseColor("#77F99B"));
        }
    }

    /**
     * Pass null as the bean to open the screen in create mode; a non-null bean opens it in edit
     * mode.
     */
    public static void startAct(Context context, int company_id, RunGroupNoticeListBean RunGroupNoticeListBean) {
        Intent intent = new Intent(context, RungroupCreateNoticeActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("RunGroupNoticeListBean", RunGroupNoticeListBean);
        context.startActivity(intent);
    }

    private void toCreate() {
        // The image list is serialized on every attempt, so deletions and uploads since opening
        // are included.
        images = WillJsonParseUtils.obj2Json(imgs);
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort("请输入标题");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入公告内容");
        } else {
            // The waiting dialog is shown only once validation passes; title is checked before
            // content, so only one message appears at a time.
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
            mCreateRungroupNoticePresenter.createRungroupNotice(company_id, noticeId, title, content, images);
        }
    }

    @Override
    public void createNoticeSuccess() {
        // A new notice posts refresh type 1 on its own, while an edit posts type 2 together with
        // the saved title, content and image JSON so listeners can update the entry in place.
        if (noticeId == 0) {
            EventBus.getDefault().post(new RefreshRungroupNoticeEventBus(1));
            // The application context is used for the toast because the activity finishes straight
            // afterwards.
            ToastUtil.showShort(AppUtils.getApp(), "提交成功");
        } else {
            EventBus.getDefault().post(new RefreshRungroupNoticeEventBus(2, title, content, images));
            ToastUtil.showShort(AppUtils.getApp(), "保存成功");

        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCreateRungroupNoticePresenter != null) {
            // The presenter is released after the base teardown; the null check covers an activity
            // destroyed before initData ran.
            mCreateRungroupNoticePresenter.onDestroy();
        }
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> pictures) {
        // A new selection replaces any leftover queue; an empty or null selection starts no upload
        // and no loading dialog.
        needUploadList.clear();
        if (pictures != null && pictures.size() > 0) {
            needUploadList.addAll(pictures);
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
            // Only the first file is sent here; the success and failure callbacks start each
            // following one, so uploads run one after another.
            uploadImg(needUploadList);
        }
    }

    @Override
    public void uploadFileFailed() {
        // A failed file is dropped from the queue without being added to the images, and the rest
        // of the queue still uploads.
        needUploadList.remove(0);
        if (needUploadList.size() > 0) {
            uploadImg(needUploadList);
        } else {
            LoadingDialogUtil.getInstance().dismiss();
        }
    }

    @Override
    public void uploadFileSuccess(String url) {
        // The URL is added to the adapter after the add-slot, and changeList then moves the slot
        // back to the end.
        mCompanyNoticeCreateImgListAdapter.add(url);
        imgs.add(url);
        needUploadList.remove(0);
        changeList();
        if (needUploadList.size() > 0) {
            uploadImg(needUploadList);
        } else {
            LoadingDialogUtil.getInstance().dismiss();
        }
    }

    public void uploadImg(List<LocalMedia> localMedias) {
        // Requires a non-empty list; only its first element's path is passed to the upload
        // presenter.
        mUploadFilePresenter.getJDKey(localMedias.get(0).getAvailablePath(), "qd-willpro-img");
    }

    @Override
    public void initView() {
        // Runs before initData and initEvent, which both dereference these views.
        etTitle = (EditText) findViewById(R.id.etTitle);
        etContent = (EditText) findViewById(R.id.etContent);
        tvCreate = (TextView) findViewById(R.id.tvCreate);
        tvTitleLengthTip = (TextView) findViewById(R.id.tvTitleLengthTip);
        rvImages = (RecyclerView) findViewById(R.id.rvImages);
        tvTopCreate = (TextView) findViewById(R.id.tvTopCreate);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so the confirmation dialog or the previous screen does not
        // appear under it.
        KeyboardUtils.hideSoftInput(this);
        images = WillJsonParseUtils.obj2Json(imgs);
        // Null values are treated as empty strings, so a notice stored with a null title is not
        // reported as changed. The images are compared as exact JSON text against the snapshot
        // taken at open.
        if (!TextUtils.equals(title == null ? "" : title, tempTitle == null ? "" : tempTitle)
                || !TextUtils.equals(content == null ? "" : content, tempContent == null ? "" : tempContent)
                || !images.equals(tempImages)) {
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog();
            // Only the exit button finishes the screen; cancelling keeps the user on the form with
            // all edits intact.
            commonConfirmDialog.initData(new CommonConfirmDialog.InitBean("温馨提示", "公告修改未保存，返回将丢失改动，是否继续返回？", "取消", "返回"));
            commonConfirmDialog.setOnExitListenerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            commonConfirmDialog.show();
        } else {
            finish();
        }
    }
}
