/*
 * Lets the user edit their profile. On the first resume, stored preference values are copied into
 * fields and views. Text watchers, picker dialogs and presenter callbacks then keep those fields
 * current and recompute a completion percentage after each change, and the save button sends
 * everything in one presenter call. Album photos are uploaded, then registered with the album
 * presenter, and every album change ends in getAlbum. The result of getAlbum is cached as JSON and
 * rebuilt into a horizontal list; its first photo serves as the avatar. A real-person check
 * detects a face in the avatar, runs face verification and stores the resulting flag in
 * preferences.
 */
package com.calvoria.setting.personaldata;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.adapter.MineImgListAdapter;
import com.calvoria.setting.personaldata.adapter.MyInterestTypeAdapter;
import com.calvoria.setting.personaldata.presenter.PersonAlbumPresenter;
import com.calvoria.setting.personaldata.presenter.PersonalDataPresenter;
import com.calvoria.setting.personaldata.view.IPersonAlbumView;
import com.calvoria.setting.personaldata.view.IUserInfoView;
import com.calvoria.setting.personaldata.widget.HeadPicDragHelperCallBack;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.bean.FaceVerifyBean2;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.data.StartMyVerifyActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.faceverify.FaceVerifyPresenter;
import com.calvoria.zbase.faceverify.FaceVerifyUtil;
import com.calvoria.zbase.faceverify.IFaceVerifyView;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.ConstellationUtils;
import com.calvoria.zbase.utils.FaceCheckUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomFaceTipDialog;
import com.calvoria.zbase.widget.dialog.BottomRealPersonDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.SeeAlbumDialog;
import com.calvoria.zbase.widget.dialog.SelectBodyDataDialog;
import com.calvoria.zbase.widget.dialog.SelectSexDialog;
import com.calvoria.zbase.widget.progress.ArcProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Presenters are built with this activity as their view, so results of asynchronous calls arrive
 * in the callback methods below. initData and initEvent use views that initView looks up, so
 * initView has to run before them.
 */
public class EditMineActivity extends BaseActivity implements View.OnClickListener, IUserInfoView, IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, IPersonAlbumView, MineImgListAdapter.OnImgDeleteClickListener, IFaceVerifyView {
    private TextView mTvSave;
    private UploadFilePresenter mUploadFilePresenter;
    private Uri mLocalImageUri;

    /**
     * Avatar URL. It starts from the stored value, is replaced by the first album photo on each
     * album refresh, and is read again from the list's first item just before saving.
     */
    private String mFace;
    private String mIntroduction;
    private String mBirthday;
    /**
     * setSexInfo gives the values 1 and 2 their labels. Any other value, including the default 0,
     * counts as unset in checkProgress.
     */
    private int mSex;
    private String school;
    private EditText et_school;
    /**
     * Height in centimetres as text, where empty means unset. setUserInfo turns a stored value of
     * zero or less into empty, so checkProgress does not count it.
     */
    private String mHigh;
    /**
     * The two address groups are filled by setAddress with type 1 and type 2. They are passed to
     * the presenter's picker and to the save call in that order.
     */
    private String mProvince1;
    private String mCity1;
    private String mDistrict1;
    private String mProvince2;
    private String mCity2;
    private String mDistrict2;
    private String mUsername;
    private EditText mEtNickname;
    private PersonalDataPresenter mPersonalDataPresenter;
    private PictureSelectHelper mPictureSelectHelper;
    private String userNamePattern;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RelativeLayout mRlNickname;
    private RelativeLayout mRlBirthday;
    private RelativeLayout mRlHigh;
    private TextView mTvHigh;
    private TextView mTvBirthday;
    private RelativeLayout mRlCity1;
    private TextView mIvCity1;
    private TextView mIvCity2;
    private RelativeLayout mRlCity2;
    private TextView mTvGender;
    private EditText mEtSummary;
    private RecyclerView rvImgs;
    private MineImgListAdapter mMineImgListAdapter;
    private TextView tvInterest;
    /**
     * Mirrors the adapter's items in the same order, including the trailing add tile when there
     * are fewer than nine photos. Click positions and drag swaps therefore index it directly.
     */
    private List<PersonAlbumBean> albumBeans;
    /**
     * The one add-tile instance, appended again on every refresh. Click and sort code tell it
     * apart from photos by its addIcon flag.
     */
    private PersonAlbumBean addIconBean;
    private PersonAlbumPresenter mPersonAlbumPresenter;
    /**
     * Number of real photos in the last refresh, not counting the add tile.
     */
    private int albumImgCount;
    private TextView tvProgress;
    private ArcProgressView pbProgress;
    private TextView tvPhotoCount, tvNickNameCount;
    private TextView tvInterestTip;
    private LinearLayout llXZ;
    private TextView tvXZ;
    private EditText etWechat;
    private ImageView ivCircleFace;
    private TextView tvRealPerson;
    /**
     * The album item last tapped. The edit, set-as-avatar and delete actions and the upload result
     * all act on it.
     */
    private PersonAlbumBean currentAlbumBean;
    /**
     * Set when a new photo has been added, so that the next album refresh scrolls to the end.
     * updateAlbum clears it after scrolling.
     */
    private boolean needToLast;
    private String wechatId;
    private View vLine;
    private TextView tvDescCount;
    private TextView tvProgressTip;
    private RelativeLayout rlVerify;
    private TextView tvVerifyState;
    private LinearLayout llPreview;
    private RelativeLayout title_view;
    private NestedScrollView mScroll;
    /**
     * Verification flags, where 1 means passed. Each adds one step to the completion count, and
     * both must be 1 for the verified label.
     */
    private int realFace, realName;
    private String qudong_id;
    private TextView tv_qudong_id;
    /**
     * True while an existing photo is being replaced and false while a new one is being added.
     * uploadFileSuccess reads it to choose the album id.
     */
    private boolean isEditAlbumImg;
    /**
     * Guards onResume so that the stored profile is copied into the form only once per activity
     * instance.
     */
    private boolean userInfoLoaded;
    // 兴趣相关
    private RecyclerView rvInterestType;
    private MyInterestTypeAdapter mMyInterestTypeAdapter;
    /**
     * Comma-joined ids of the chosen interests, passed to the interest picker and to the save
     * call. interestName holds the matching names, which are split on commas to build the chips.
     */
    private String interestIds;
    private String interestName;
    private int company_id;
    private FaceVerifyPresenter mFaceVerifyPresenter;
    /**
     * Bitmap returned by face detection on the avatar. It is null when no face was found or
     * loading failed, and faveVerify compresses and sends it.
     */
    private Bitmap faceBitmap;
    /**
     * Space-separated names checked with contains. A province found here is shown by city and
     * district instead of by province and city.
     */
    private String zxs = "北京市 天津市 上海市 重庆市";

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }


    @Override
    public void initData() {
        mTvTitle.setText("个人资料");
        // The negative lookahead is tested before every character, so a name passes only if it
        // contains none of <, > or /. For example, "Tom" passes, while "a/b" fails and
        // getUpdateUserInfo stops with a toast.
        userNamePattern = "^((?!.*(<|>|/)).)*$";
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
//设置RecyclerView管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal layout, so the album tiles sit in one sideways-scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvImgs.setLayoutManager(layoutManager);
        mMineImgListAdapter = new MineImgListAdapter(this, this);
        rvImgs.setAdapter(mMineImgListAdapter);
        // The drag helper is attached to the album list. The reorder callbacks onImgMove and
        // onImgMoveFinished below keep albumBeans and the server order in step.
        HeadPicDragHelperCallBack callBack = new HeadPicDragHelperCallBack(mMineImgListAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callBack);
        helper.attachToRecyclerView(rvImgs);
        mPersonalDataPresenter = new PersonalDataPresenter(this);
        albumBeans = new ArrayList<>();
        // Built with true, which marks it as the add tile rather than a photo.
        addIconBean = new PersonAlbumBean(true);
        mPersonAlbumPresenter = new PersonAlbumPresenter(EditMineActivity.this);

        mMyInterestTypeAdapter = new MyInterestTypeAdapter(this);
        rvInterestType.setAdapter(mMyInterestTypeAdapter);
        mFaceVerifyPresenter = new FaceVerifyPresenter(this);
    }


    @Override
    public void initEvent() {
        mTvSave.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mRlNickname.setOnClickListener(this);
        mRlCity1.setOnClickListener(this);
        mRlCity2.setOnClickListener(this);
        mRlNickname.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        mRlHigh.setOnClickListener(this);
        mTvGender.setOnClickListener(this);
        tvInterest.setOnClickListener(this);
        tv_qudong_id.setOnClickListener(this);
        tvRealPerson.setOnClickListener(this);
        rlVerify.setOnClickListener(this);
        llPreview.setOnClickListener(this);
        // Tapping any interest chip opens the same picker as tvInterest, passing the current ids.
        // The chosen interests come back in onActivityResult with result code 3.
        mMyInterestTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SelectUserInfoActivity.startActForResult(EditMineActivity.this.getActivity(), interestIds);
            }
        });
        mMineImgListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                KeyboardUtils.hideSoftInput(getActivity());
                // A real photo opens the edit dialog. The add tile clears isEditAlbumImg, so the
                // coming upload is treated as a new photo, and shows the face tip before the
                // picker.
                currentAlbumBean = albumBeans.get(position);
                if (!albumBeans.get(position).addIcon) {
                    showEditAlbumDlg(position);
                } else {
                    isEditAlbumImg = false;
                    showFaceTipDlg();
                }
            }
        });
        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher copies its text into the matching field and recomputes progress on
                // every keystroke, so the percentage follows typing before anything is saved. This
                // one also updates the counter out of 20.
                mUsername = s.toString();
                tvNickNameCount.setText(s.length() + "/20");
                checkProgress();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIntroduction = s.toString();
                checkProgress();
                // Length counter for the introduction, shown out of 100.
                tvDescCount.setText(s.toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                school = s.toString();
                checkProgress();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wechatId = s.toString();
                checkProgress();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The margin_40 dimension in pixels is the scroll distance over which the title bar fades
        // from transparent to opaque white.
        int mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_40);
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                if (scrollY <= 0) {   //设置标题的背景颜色
                    title_view.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                } else if (scrollY > 0 && scrollY < mScrollHeight) { //滑动距离小于指定高度时，背景透明度渐变
                    // The alpha grows linearly with the scroll. For example, if that distance is
                    // 120 px and scrollY is 60, scale is 0.5 and alpha is 127 after truncation.
                    // From 120 px onward, the else branch fixes alpha at 255.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    title_view.setBackgroundColor(Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        });
    }

    @Override
    public void initView() {

        // The status bar background is hidden, so the title bar is padded by the status bar height
        // to keep its contents below it.
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = findViewById(R.id.title_view);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mRlNickname = findViewById(R.id.rl_nickname);
        mEtNickname = findViewById(R.id.et_nickname);
        et_school = findViewById(R.id.et_school);
        mRlBirthday = findViewById(R.id.rl_birthday);
        mTvBirthday = findViewById(R.id.iv_birthday);
        mTvHigh = findViewById(R.id.tv_high);
        mRlCity1 = findViewById(R.id.rl_city);
        mRlCity2 = findViewById(R.id.rl_city2);
        mRlHigh = findViewById(R.id.rl_high);
        mIvCity1 = findViewById(R.id.iv_city);
        mIvCity2 = findViewById(R.id.iv_city2);
        mEtSummary = findViewById(R.id.et_summary);
        mTvGender = findViewById(R.id.tv_gender);
        mTvSave = findViewById(R.id.tv_save);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        rvImgs = findViewById(R.id.rvImgs);
        tvInterest = findViewById(R.id.tvInterest);
        tvProgress = findViewById(R.id.tvProgress);
        pbProgress = findViewById(R.id.pbProgress);
        tv_qudong_id = findViewById(R.id.tv_qudong_id);
        rvInterestType = findViewById(R.id.rvInterestType);
        tvPhotoCount = findViewById(R.id.tvPhotoCount);
        tvNickNameCount = findViewById(R.id.tvNickNameCount);
        tvInterestTip = findViewById(R.id.tvInterestTip);
        llXZ = findViewById(R.id.llXZ);
        tvXZ = findViewById(R.id.tvXZ);
        etWechat = findViewById(R.id.etWechat);
        ivCircleFace = findViewById(R.id.ivCircleFace);
        tvRealPerson = findViewById(R.id.tvRealPerson);
        mScroll = findViewById(R.id.mScroll);
        vLine = findViewById(R.id.vLine);
        tvDescCount = findViewById(R.id.tvDescCount);
        tvProgressTip = findViewById(R.id.tvProgressTip);
        rlVerify = findViewById(R.id.rlVerify);
        tvVerifyState = findViewById(R.id.tvVerifyState);
        llPreview = findViewById(R.id.llPreview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 scrolls the album back to its first item.
        if (resultCode == 2) {
            rvImgs.smoothScrollToPosition(0);
        }

        if (resultCode == 3) {
            // Result code 3 carries the chosen interests. Names are comma-separated, so "a,b,c"
            // becomes three chips. The list from Arrays.asList is fixed-size, so it is wrapped in
            // an ArrayList. changeRvInterest then switches between the chips and the tip.
            interestIds = data.getStringExtra("interestIds");
            interestName = data.getStringExtra("interestName");
            List<String> asList = new ArrayList<>(Arrays.asList(interestName.split(",")));
            mMyInterestTypeAdapter.clear();
            mMyInterestTypeAdapter.addAll(asList);
            changeRvInterest();
            checkProgress();
        }
    }

    @Override
    public void onClick(View view) {
        // The presenter is given the current birthday text so it can open a picker, and the chosen
        // date comes back through setBirthday. If anything throws, the error is logged and the
        // picker is opened again with an empty string.
        if (view == mRlBirthday) {
            try {
                mPersonalDataPresenter.setBirthday(mTvBirthday.getText().toString().trim());
            } catch (Exception e) {
                WillLogger.e("修改生日", "" + e.getMessage());
                mPersonalDataPresenter.setBirthday("");
            }
        } else if (view == mRlCity1) {
            // The current address of the matching group is passed along, and the choice returns
            // through setAddress with the same type.
            mPersonalDataPresenter.setAddress(1, mProvince1, mCity1, mDistrict1);
        } else if (view == mRlCity2) {
            mPersonalDataPresenter.setAddress(2, mProvince2, mCity2, mDistrict2);
        } else if (view.getId() == R.id.iv_back) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (view == mTvSave) {
            getUpdateUserInfo();
        } else if (view == mRlHigh) {
            // An empty height gives 0, so the dialog is passed 170 instead. A stored "168" is
            // passed as 168.
            float h = 0;
            if (TextUtils.isEmpty(mHigh)) {
                h = 0;
            } else {
                h = Float.parseFloat(mHigh);
            }
            Dialog highDialog = new SelectBodyDataDialog(getActivity(), 1, 1, "身高", "cm",
                    h > 0 ? h : 170,
                    10, 240, 1, new SelectBodyDataDialog.OnSaveListener() {


                @Override
                public void onSave(int type, float num) {
                    // The saved value is truncated to whole centimetres, so 172.6 becomes "172".
                    mHigh = (int) num + "";
                    mTvHigh.setText(mHigh + "cm");
                    checkProgress();
                }
            });
            highDialog.show();

        } else if (view == mTvGender) {
            // The dialog gets the current value. The chosen one is stored, the label is redrawn
            // and progress is recomputed.
            new SelectSexDialog(getActivity(), mSex, new SelectSexDialog.OnSexClickListener() {
                @Override
                public void onSexClick(int sex) {
                    mSex = sex;
                    setSexInfo();
                    checkProgress();
                }
            }).show();
        } else if (view == tvInterest) {
            SelectUserInfoActivity.startActForResult(this, interestIds);
        } else if (view == tv_qudong_id) {
            QudongIDActivity.startAction(this);
        } else if (view == tvRealPerson) {
            // Runs only while the avatar is not yet verified. It loads the avatar URL as a bitmap,
            // runs face detection on it and then shows the verification dialog, saying whether a
            // face was found. Both paths dismiss the loading dialog.
            if (realFace != 1) {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                Glide.with(this)
                        .asBitmap()
                        .load(mFace)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                faceBitmap = FaceCheckUtils.hasFace(resource);
                                LoadingDialogUtil.getInstance().dismiss();
                                showVerifyBottomDlg(faceBitmap != null);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // The bitmap is cleared on failure, so faveVerify cannot send one
                                // left over from an earlier check.
                                faceBitmap = null;
                                LoadingDialogUtil.getInstance().dismiss();
                                showVerifyBottomDlg(false);
                            }
                        });
            }
        } else if (view == rlVerify) {
            WillUriRouter.startAct(this, "com.calvoria.setting.personaldata.MyVerifyActivity", new StartMyVerifyActivity());
        } else if (view == llPreview) {
            WillUriRouter.startAct(this, "com.calvoria.setting.personaldata.PersonInfoActivity",
                    new StartPersonalInfoActivity(0, true));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter that was created is released when the screen is destroyed.
        if (mPersonalDataPresenter != null) {
            mPersonalDataPresenter.onDestroy();
        }
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
        if (mPersonAlbumPresenter != null) {
            mPersonAlbumPresenter.onDestroy();
        }
    }


    //校验并保存用户信息
    private void getUpdateUserInfo() {
        // Checks run in this order and stop at the first failure: network, avatar, empty nickname,
        // forbidden characters. The fields are first read fresh from the views. Nickname, school
        // and WeChat id are trimmed; the introduction is kept as typed.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.network_error);
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        mIntroduction = mEtSummary.getText().toString();
        mUsername = mEtNickname.getText().toString().trim();
        school = et_school.getText().toString().trim();
        wechatId = etWechat.getText().toString().trim();
        // The avatar sent is whatever is at position 0, so after a drag the photo moved to the
        // front becomes the avatar.
        if (mMineImgListAdapter.getCount() > 0 && mMineImgListAdapter.getItem(0) != null) {
            mFace = mMineImgListAdapter.getItem(0).img_url;
        }
        if (TextUtils.isEmpty(mFace)) {
            ToastUtil.showLong(AppUtils.getApp(), "头像不能为空");
            return;
        }
        if (TextUtils.isEmpty(mUsername)) {
            ToastUtil.showLong(AppUtils.getApp(), "昵称不能为空");
            return;
        }
        if (!mUsername.matches(userNamePattern)) {
            ToastUtil.showLong(AppUtils.getApp(), "输入内容不能含有<>/");
            return;
        }
        mBirthday = mTvBirthday.getText().toString();
        // A waiting dialog is shown before the asynchronous save. On success,
        // updateUserInfoSuccess closes the screen.
        LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "");
        mPersonalDataPresenter.saveUserInfo(mUsername, mFace, mBirthday, mProvince1, mCity1, mDistrict1, mProvince2, mCity2, mDistrict2, mIntroduction, mHigh, mSex, interestIds, school, wechatId);
    }

    // 接收选中的图片并上传
    @Override
    public void setSelectPicture(ArrayList<LocalMedia> files) {
        if (files != null && files.size() > 0) {
            // Only the first selected file is used. Decoding with inJustDecodeBounds fills in the
            // image size without loading pixels, and the path is then handed to the upload
            // presenter, whose result arrives in uploadFileSuccess.
            String path = files.get(0).getAvailablePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            mUploadFilePresenter.getJDKey(path, "qd-willpro-img");
        }
    }

    //上传文件成功 图片网络地址
    @Override
    public void uploadFileSuccess(String imgUrl) {
        // Album id 0 is sent for a new photo. When replacing, the id of the tapped photo is sent
        // instead.
        int albumId = 0;
        if (isEditAlbumImg) {
            albumId = currentAlbumBean.id;
        }
        mPersonAlbumPresenter.addAlbum(imgUrl, albumId);
    }

    //上传文件失败
    @Override
    public void uploadFileFailed() {

    }

    @Override
    public void updateUserInfoSuccess() {
        finish();
    }

    /**
     * Code 1000 swaps sex between 1 and 2 and redraws the label. Other codes, or a sex value other
     * than 1 or 2, change nothing.
     */
    @Override
    public void updateUserInfoFailed(int code) {
        if (code == 1000) {
            if (mSex == 1) {
                mSex = 2;
            } else if (mSex == 2) {
                mSex = 1;
            }
            setSexInfo();
        }

    }

    /**
     * Shows the chosen date, then reveals the constellation row with the sign that
     * ConstellationUtils derives from it.
     */
    @Override
    public void setBirthday(String result) {
        mTvBirthday.setText(result);
        llXZ.setVisibility(View.VISIBLE);
        tvXZ.setText(ConstellationUtils.getConstellations(result));
        checkProgress();
    }

    @Override
    public void setAddress(int type, String province, String city, String district) {
        // Formatting rules: an overseas province with city X and no district shows "海外·X", or adds
        // "·district" when there is one. A province listed in zxs shows "中国·city·district". Any
        // other province shows "中国·province·city".
        if (type == 1) {
            mProvince1 = province;
            mCity1 = city;
            mDistrict1 = district;
            String info1 = "";
            if (mProvince1.equals("海外")) {
                if (TextUtils.isEmpty(mDistrict1)) {
                    info1 = mProvince1 + "·" + mCity1;
                } else {
                    info1 = mProvince1 + "·" + mCity1 + "·" + mDistrict1;
                }
            } else {
                if (zxs.contains(mProvince1)) {
                    info1 = "中国·" + mCity1 + "·" + mDistrict1;
                } else {
                    info1 = "中国·" + mProvince1 + "·" + mCity1;
                }
            }
            mIvCity1.setText(info1);
        }
        if (type == 2) {
            mProvince2 = province;
            mCity2 = city;
            mDistrict2 = district;
            String info2 = "";
            if (province.equals("海外")) {
                if (TextUtils.isEmpty(mDistrict2)) {
                    info2 = mProvince2 + "·" + mCity2;
                } else {
                    info2 = mProvince2 + "·" + mCity2 + "·" + mDistrict2;
                }
            } else {
                if (zxs.contains(mProvince2)) {
                    info2 = "中国·" + mCity2 + "·" + mDistrict2;
                } else {
                    info2 = "中国·" + mProvince2 + "·" + mCity2;
                }
            }

            mIvCity2.setText(info2);
        }
        // Progress is recomputed once, whichever address type changed.
        checkProgress();
    }

    private void setSexInfo() {
        // The fallback sets only the hint, so any label already shown stays as it is.
        if (mSex == 1) {
            mTvGender.setText("男");
        } else if (mSex == 2) {
            mTvGender.setText("女");
        } else {
            mTvGender.setHint("请设置性别");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored profile is loaded on the first resume only, so edits not yet saved are kept
        // when the user comes back from the picker or another screen. The verification flags,
        // which the verify screens store, are reread every time; the album is reloaded too.
        if (!userInfoLoaded) {
            setUserInfo();
            userInfoLoaded = true;
        } else {
            showVerifyState();
        }
        mPersonalDataPresenter.getAlbum();
        qudong_id = SharedPreferencesUtil.getInstance().getString("KEY_QUDONG_ID", "");
        tv_qudong_id.setText(qudong_id);
    }

    /**
     * Copies every stored profile value into its field first, then fills the views. Calling
     * setText on the edit texts fires their watchers, which copy the same values back.
     * checkProgress runs last, over the complete set.
     */
    private void setUserInfo() {
        mUsername = SharedPreferencesUtil.getInstance().getUserName();
        mFace = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        mIntroduction = SharedPreferencesUtil.getInstance().getString("KEY_INTRODUCTION", "");
        mSex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 0);
        mHigh = SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0");
        mProvince1 = SharedPreferencesUtil.getInstance().getString("KEY_PROVINCE1", "");
        mCity1 = SharedPreferencesUtil.getInstance().getString("KEY_CITY1", "");
        mDistrict1 = SharedPreferencesUtil.getInstance().getString("KEY_DISTRICT1", "");
        mProvince2 = SharedPreferencesUtil.getInstance().getString("KEY_PROVINCE2", "");
        mCity2 = SharedPreferencesUtil.getInstance().getString("KEY_CITY2", "");
        mDistrict2 = SharedPreferencesUtil.getInstance().getString("KEY_DISTRICT2", "");
        mBirthday = SharedPreferencesUtil.getInstance().getString("KEY_BIRTHDAY", "");
        school = SharedPreferencesUtil.getInstance().getString("KEY_SCHOOL", "");
        interestIds = SharedPreferencesUtil.getInstance().getString("KEY_INTEREST_IDS", "");
        interestName = SharedPreferencesUtil.getInstance().getString("KEY_INTEREST_NAME", "");
        wechatId = SharedPreferencesUtil.getInstance().getString("KEY_WECHAT_ID", "");
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        // A stored flag of 1 shows the real-person row and its divider line; any other value hides
        // both.
        int isShowRealCertification = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_IS_SHOW_IM_BANNER", 0);
        if (isShowRealCertification == 1) {
            tvRealPerson.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvRealPerson.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        tvProgressTip.setText("Hi " + mUsername);
        if (!TextUtils.isEmpty(interestName)) {
            List<String> asList = new ArrayList<>(Arrays.asList(interestName.split(",")));
            mMyInterestTypeAdapter.clear();
            mMyInterestTypeAdapter.addAll(asList);
        }
        changeRvInterest();
        String info1 = "", info2 = "";
        // Same formatting as setAddress, with two differences: an empty province shows nothing,
        // and a non-overseas address without a district always shows province and city.
        if (!TextUtils.isEmpty(mProvince1)) {
            if (mProvince1.equals("海外")) {
                if (TextUtils.isEmpty(mDistrict1)) {
                    info1 = mProvince1 + "·" + mCity1;
                } else {
                    info1 = mProvince1 + "·" + mCity1 + "·" + mDistrict1;
                }
            } else {
                if (TextUtils.isEmpty(mDistrict1)) {
                    info1 = "中国·" + mProvince1 + "·" + mCity1;
                } else {
                    if (zxs.contains(mProvince1)) {
                        info1 = "中国·" + mCity1 + "·" + mDistrict1;
                    } else {
                        info1 = "中国·" + mProvince1 + "·" + mCity1;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(mProvince2)) {
            if (mProvince2.equals("海外")) {
                if (TextUtils.isEmpty(mDistrict2)) {
                    info2 = mProvince2 + "·" + mCity2;
                } else {
                    info2 = mProvince2 + "·" + mCity2 + "·" + mDistrict2;
                }
            } else {
                if (TextUtils.isEmpty(mDistrict2)) {
                    info2 = "中国·" + mProvince2 + "·" + mCity2;
                } else {
                    if (zxs.contains(mProvince2)) {
                        info2 = "中国·" + mCity2 + "·" + mDistrict2;
                    } else {
                        info2 = "中国·" + mProvince2 + "·" + mCity2;
                    }
                }
            }
        }
        if (info1.length() > 0) {
            mIvCity1.setText(info1);
        } else {
            mIvCity1.setText("");
        }
        if (info2.length() > 0) {
            mIvCity2.setText(info2);
        } else {
            mIvCity2.setText("");
        }

        setSexInfo();
        // The empty check runs first, so parseFloat never sees an empty string. For example,
        // "175.5" displays as "175cm", while "0" shows the hint and clears mHigh so it is not
        // counted.
        if (TextUtils.isEmpty(mHigh) || Float.parseFloat(mHigh) <= 0) {
            mTvHigh.setHint("请设置身高");
            mHigh = "";
        } else {
            mTvHigh.setText(mHigh.contains(".") ? mHigh.substring(0, mHigh.indexOf(".")) + "cm" :
                    mHigh + "cm");
        }
        if (TextUtils.isEmpty(mBirthday)) {
            mTvBirthday.setHint("请设置生日");
        } else {
            mTvBirthday.setText(mBirthday);
            llXZ.setVisibility(View.VISIBLE);
            tvXZ.setText(ConstellationUtils.getConstellations(mBirthday));
        }
        showVerifyState();
        // Setting the text fires the nickname watcher, which also updates the counter. The
        // explicit counter line covers the non-empty case directly.
        mEtNickname.setText(mUsername);
        if (!TextUtils.isEmpty(mUsername)) {
            tvNickNameCount.setText(mUsername.length() + "/20");
        }
        et_school.setText(school);
        etWechat.setText(wechatId);
        if (!TextUtils.isEmpty(mIntroduction)) {
            mEtSummary.setText(mIntroduction);
            tvDescCount.setText(mIntroduction.length() + "/100");
        }
        checkProgress();
    }

    /**
     * When there are no interests, the tip is shown instead of the chip list.
     */
    private void changeRvInterest() {
        if (mMyInterestTypeAdapter.getAllData().size() == 0) {
            rvInterestType.setVisibility(View.GONE);
            tvInterestTip.setVisibility(View.VISIBLE);
        } else {
            rvInterestType.setVisibility(View.VISIBLE);
            tvInterestTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImgMove(int fromPosition, int toPosition) {
        // Swaps entries in the mirror list during the drag, so the final order can be read from
        // albumBeans when the drag ends.
        Collections.swap(albumBeans, fromPosition, toPosition);
    }

    @Override
    public void onImgMoveFinished() {
        // Builds the photo ids in their current order, skipping the add tile. For example, ids 12,
        // 7 and 30 become "12,7,30". After the sort call, albumSortSuccess reloads the album.
        List<Integer> ids = new ArrayList<>();
        for (PersonAlbumBean personAlbumBean : albumBeans) {
            if (!personAlbumBean.addIcon) {
                ids.add(personAlbumBean.id);
            }
        }
        String join = TextUtils.join(",", ids);
        mPersonalDataPresenter.albumSort(join);
    }

    @Override
    public void onImgDeleteClick(int id) {
        // The delete button on a tile uses the same type 1 call as the delete entry in the edit
        // dialog.
        mPersonAlbumPresenter.setAlbum(1, id);
    }

    @Override
    public void setPersonAlbum(List<PersonAlbumBean> albums) {
        // The album is cached as JSON in preferences, and updateAlbum rebuilds the list from that
        // cache.
        SharedPreferencesUtil.getInstance().putString("KEY_ALBUM", WillJsonParseUtils.obj2Json(albums));
        updateAlbum();
    }

    private void updateAlbum() {
        // Both lists are cleared and rebuilt together so that their positions stay aligned.
        albumBeans.clear();
        mMineImgListAdapter.clear();
        String albumStr = SharedPreferencesUtil.getInstance().getString("KEY_ALBUM", "");
        List<PersonAlbumBean> albumBeansList = (List<PersonAlbumBean>) WillJsonParseUtils.fromJson(albumStr,
                new TypeToken<List<PersonAlbumBean>>() {
                }.getType());
        albumBeans.addAll(albumBeansList);
        String img = "";
        albumImgCount = albumBeans.size();
        mMineImgListAdapter.addAll(albumBeans);
        // The add tile is appended only below nine photos. For example, four photos give five
        // items and "(4/9)", while nine photos give nine items, no tile and "(9/9)".
        if (albumImgCount < 9) {
            albumBeans.add(addIconBean);
            mMineImgListAdapter.add(addIconBean);
            tvPhotoCount.setText("(" + (mMineImgListAdapter.getAllData().size() - 1) + "/9)");
        } else {
            tvPhotoCount.setText("(" + (mMineImgListAdapter.getAllData().size()) + "/9)");
        }
        if (needToLast) {
            rvImgs.smoothScrollToPosition(mMineImgListAdapter.getCount() - 1);
            needToLast = false;
        }
        // A count above 1 means at least one real photo, since a list with no photos holds only
        // the add tile. The first photo then supplies the avatar and realFace. With no photos,
        // both keep their earlier values.
        if (mMineImgListAdapter.getCount() > 1) {
            img = mMineImgListAdapter.getItem(0).img_url;
            mFace = img;
            realFace = mMineImgListAdapter.getItem(0).is_real_avatar;
        }
        // changeRealFaceState also writes realFace back to preferences, so the first photo's flag
        // becomes the stored flag. The avatar URL is stored as well.
        mFaceVerifyPresenter.faceCheck(realFace);
        changeRealFaceState();
        SharedPreferencesUtil.getInstance().putString("KEY_USER_FACE", mFace);
        // img stays empty when there are no photos, so the round avatar loads an empty path.
        GlideUtils.loadCircleImage(this, ivCircleFace, img);
    }

    @Override
    public void editAlbumSuccess() {
        // needToLast is set only for additions. updateAlbum consumes it when the reloaded album
        // arrives.
        mPersonalDataPresenter.getAlbum();
        if (!isEditAlbumImg) {
            needToLast = true;
        }
    }

    @Override
    public void setAlbumSuccess(int type) {
        // Any set-avatar or delete result is followed by a fresh album load.
        mPersonalDataPresenter.getAlbum();
    }

    @Override
    public void albumSortSuccess() {
        mPersonalDataPresenter.getAlbum();
    }


    private void checkProgress() {
        // Thirteen checks each add one point. For example, seven filled gives 7 / 13 × 100 = 53.8,
        // truncated to 53; all thirteen give 100.
        int total = 13;
        int process = 0;
        if (!TextUtils.isEmpty(mFace)) {
            process++;
        }
        if (!TextUtils.isEmpty(mIntroduction)) {
            process++;
        }
        if (!TextUtils.isEmpty(interestIds)) {
            process++;
        }
        if (!TextUtils.isEmpty(wechatId)) {
            process++;
        }
        if (!TextUtils.isEmpty(mUsername)) {
            process++;
        }
        if (mSex > 0) {
            process++;
        }
        if (!TextUtils.isEmpty(mBirthday)) {
            process++;

        }
        if (!TextUtils.isEmpty(mHigh)) {
            process++;
        }
        if (!TextUtils.isEmpty(school)) {
            process++;
        }
        // Either a province or a city is enough to count each address.
        if (!TextUtils.isEmpty(mProvince1) || !TextUtils.isEmpty(mCity1)) {
            process++;
        }
        if (!TextUtils.isEmpty(mProvince2) || !TextUtils.isEmpty(mCity2)) {
            process++;
        }
        if (realFace == 1) {
            process++;
        }
        if (realName == 1) {
            process++;
        }
        int p = (int) (process * 1.0f / total * 100);
        pbProgress.setProgress(p);
        tvProgress.setText(p + "");
    }

    @Override
    public void faceVerifySuccess(FaceVerifyBean bean) {
        LoadingDialogUtil.getInstance().dismiss();
        // The loading dialog is dismissed, and then the verification SDK is launched with the bean
        // the presenter returned.
        FaceVerifyUtil.faceVerify(getActivity(), bean, new FaceVerifyUtil.OnVerifyResult() {
            @Override
            public void onVerifyResult(int pass, String msg) {
                // The result from the verification SDK is stored locally before the result screen
                // opens.
                realFace = pass;
                // The presenter is told the new flag as soon as the SDK reports it.
                mFaceVerifyPresenter.faceCheck(realFace);
                SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_FACE", pass);
                PersonVerifyResultActivity.startAction(EditMineActivity.this, PersonVerifyResultActivity.RESULT_TYPE_REALFACE, pass, msg);
            }
        });
    }

    @Override
    public void faceVerifyFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void faceVerifySuccess2(FaceVerifyBean2 bean2) {

    }

    /**
     * Photos with is_face equal to 1 go through the face tip before the permission request; other
     * photos go straight to it. Set-as-avatar sends type 2 and delete sends type 1. The
     * large-image view gets the tapped position and the full list, including the add tile when
     * present.
     */
    private void showEditAlbumDlg(int position) {
        SeeAlbumDialog seeAlbumDialog = new SeeAlbumDialog(getActivity(), currentAlbumBean.is_face == 1);
        seeAlbumDialog.setOnItemClickListener(new SeeAlbumDialog.OnItemClickListener() {
            @Override
            public void onEditClick() {
                isEditAlbumImg = true;
                if (currentAlbumBean.is_face == 1) {
                    showFaceTipDlg();
                } else {
                    reqStoragePermission();
                }
            }

            @Override
            public void onSetFaceClick() {
                mPersonAlbumPresenter.setAlbum(2, currentAlbumBean.id);
            }

            @Override
            public void onSeeBigImgClick() {
                SeeAlbumActivity.startActionForResult(getActivity(), position, albumBeans);
            }

            @Override
            public void onDeleteClick() {
                mPersonAlbumPresenter.setAlbum(1, currentAlbumBean.id);
            }
        });
        seeAlbumDialog.show();
    }

    private void showFaceTipDlg() {
        BottomFaceTipDialog bottomFaceTipDialog = new BottomFaceTipDialog(this);
        // Confirming the tip requests storage permission and then dismisses the dialog.
        bottomFaceTipDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqStoragePermission();
                bottomFaceTipDialog.dismiss();
            }
        });
        bottomFaceTipDialog.show();
    }

    private void reqStoragePermission() {
        // The reason dialog is shown only before the first system request, and a permanent denial
        // only shows a toast. The picker opens only when every permission is granted, and its
        // selection returns through setSelectPicture.
        PermissionX.init(EditMineActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()//在请求前进行提示
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(EditMineActivity.this.getActivity(), 4, deniedList));//弹出提示窗告知用户
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    mPictureSelectHelper.selectImg(1, false);
                }
            }
        });
    }

    private void showVerifyBottomDlg(boolean hasFace) {
        // Only a click of type 1 starts face verification; other types do nothing here.
        new BottomRealPersonDialog(this, realFace, realName, hasFace, 2, new BottomRealPersonDialog.FaceVerifyClickListener() {
            @Override
            public void onFaceVerifyClick(int type) {
                if (type == 1) {
                    faveVerify();
                }
            }
        }).show();
    }


    private void faveVerify() {
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        // The detected face bitmap is compressed and Base64-encoded before it is sent. The two
        // other arguments are passed empty.
        String face = SaveBitmapToPhoto.bitmapToBase64(BitmapUtils.compressBitmap(faceBitmap, 300L));
        mFaceVerifyPresenter.faveVerify(face, "", "");
    }

    /**
     * Reads the stored verification flags, which the verify screens write, and shows them.
     */
    private void showVerifyState() {
        // Rereads both flags on every call, so results written by the verify screens show up when
        // the user returns.
        realFace = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_FACE", 0);
        realName = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_NAME", 0);
        if (realFace == 1 && realName == 1) {
            tvVerifyState.setText("已认证");
        } else {
            tvVerifyState.setText("待认证");
        }
        changeRealFaceState();
    }

    private void changeRealFaceState() {
        // realFace is written back to preferences on every call, so the stored flag always follows
        // the latest value from the album or from the SDK.
        if (realFace == 1) {
            tvRealPerson.setText("已完成头像认证，曝光提高！");
            tvRealPerson.setTextColor(Color.parseColor("#9696A6"));
        } else {
            tvRealPerson.setText("完成真实头像认证，收获更多曝光");
            tvRealPerson.setTextColor(Color.parseColor("#05A9FE"));
        }
        SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_FACE", realFace);
    }
}
