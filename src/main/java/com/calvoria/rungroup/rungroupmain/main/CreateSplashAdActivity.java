/*
 * Screen for creating or editing a group's splash advertisement: the user picks an image or video,
 * sets a start and end time, and submits. Form state lives in fields that checkAllData re-reads
 * from the views after each title edit, time pick or accepted media pick, and uses to enable or
 * disable the confirm button. On submit, a local file is first uploaded through
 * UploadFilePresenter, and uploadFileSuccess stores the returned URL and calls
 * CreateSplashPresenter; media already given as an http URL is sent directly. The create callbacks
 * close the loading dialog, and on success the form is reset and an EventBus event is posted.
 */
package com.calvoria.rungroup.rungroupmain.main;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.CreateSplashPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ICreateSplashView;
import com.calvoria.setting.personaldata.widget.DatePickerYMDHM;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.ToSplashListEventBus;
import com.calvoria.zbase.bean.WillSplashADBean;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.data.StartWillSplashADActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.NotVipTipDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateSplashAdActivity extends BaseActivity implements View.OnClickListener, PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, ICreateSplashView {
    private CommonNoBgTitleView titleView;
    private EditText etTitle;
    private RadioGroup rgSelect;
    private ImageView ivSourceImg, ivCover;
    private TextView tvSourceName, tvSourceTip, tvSourceIntro;
    private TextView tvUpload, tvPreview;
    private TextView tvStartTime, tvEndTime;
    private LinearLayout llConfirm;
    private PictureSelectHelper mPictureSelectHelper;
    private UploadFilePresenter mUploadFilePresenter;
    /**
     * Media kind sent to the server and used to branch the whole screen: 1 means image, 2 means
     * video.
     */
    private int view_type = 1;
    private int company_id;
    private String mTitle;
    private int vip_type;
    private WillSplashADBean mWillSplashADBean;
    /**
     * start_time and end_time hold epoch seconds parsed from the time text views; 0 means not set,
     * which keeps the confirm button disabled.
     */
    private int start_time;
    private int end_time;
    /**
     * URL sent with the create request; it comes from the edited bean or from a finished upload.
     */
    private String view_link;
    /**
     * Holds either a device path from the picker or, in edit mode, the existing http link; the
     * "http" prefix check on submit decides whether an upload is needed.
     */
    private String localImg;
    private String localVideo;
    private String startTimeStr;
    private String endTimeStr;
    private CreateSplashPresenter mCreateSplashPresenter;
    private int id;
    private String vip_end_time;
    /**
     * Last selectable day for both time pickers, taken from the VIP end date or one year from now
     * in initData.
     */
    private int rangeEndYear, rangeEndMonth, rangeEndDay;
    private int currentYear, currentMonth, currentDay, currentHonor, currentMinute;
    private int startYear, startMonth, startDay, startHonor, startMinute;
    private int endYear, endMonth, endDay, endHonor, endMinute;
    /**
     * 0 opens the screen in create mode; any other value is edit mode and needs a non-null
     * WillSplashADBean extra.
     */
    private int operate;


    /**
     * Resets the media area to its empty upload prompt for the current view_type and drops any
     * chosen file, so switching between image and video never keeps a file of the wrong kind.
     */
    private void changeText() {
        ivSourceImg.setVisibility(View.VISIBLE);
        tvSourceTip.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.GONE);
        tvPreview.setVisibility(View.INVISIBLE);
        localImg = "";
        localVideo = "";
        if (view_type == 1) {
            ivSourceImg.setImageResource(R.drawable.icon_upload_rungroup_splash_img);
            tvSourceName.setText("图片上传");
            tvSourceTip.setText("请上传图片");
            tvSourceIntro.setText("图片大小需小于1MB");
        } else {
            ivSourceImg.setImageResource(R.drawable.icon_upload_rungroup_splash_video);
            tvSourceName.setText("视频上传");
            tvSourceTip.setText("请上传视频");
            tvSourceIntro.setText("视频大小需小于5MB");
        }
    }

    /**
     * Re-reads the title and both time texts, converts each non-empty time to epoch seconds, and
     * enables confirm only when a media path or link exists and both times are non-zero. An empty
     * time text leaves the previous seconds value untouched.
     */
    private void checkAllData() {
        mTitle = etTitle.getText().toString().trim();
        startTimeStr = tvStartTime.getText().toString().trim();
        endTimeStr = tvEndTime.getText().toString().trim();
        if (!TextUtils.isEmpty(startTimeStr)) {
            // The pattern matches the text the pickers write, year-month-day hour:minute, so the
            // parse lines up with the picker output.
            start_time = (int) (TimeUtils.dateStrToMil(startTimeStr, new SimpleDateFormat("yyyy-MM-dd HH:mm")) / 1000);
        }
        if (!TextUtils.isEmpty(endTimeStr)) {
            end_time = (int) (TimeUtils.dateStrToMil(endTimeStr, new SimpleDateFormat("yyyy-MM-dd HH:mm")) / 1000);
        }

        // Only presence is checked here; ordering and comparison with the current time are checked
        // on confirm.
        if ((!TextUtils.isEmpty(localImg) || !TextUtils.isEmpty(localVideo)) && start_time != 0 && end_time != 0) {
            llConfirm.setAlpha(1.0f);
            llConfirm.setEnabled(true);
        } else {
            // Lowered alpha together with setEnabled(false) makes the blocked state visible and
            // stops clicks.
            llConfirm.setAlpha(0.6f);
            llConfirm.setEnabled(false);
        }
    }

    /**
     * Fills the current date and time fields that seed an empty picker, and splits the last-read
     * start and end texts into their parts so a picker can reopen on the chosen value. It relies
     * on startTimeStr and endTimeStr set by the most recent checkAllData.
     */
    private void initTime() {
        currentYear = TimeUtils.getYear(TimeUtils.getNowMills());
        currentMonth = TimeUtils.getMonth(TimeUtils.getNowMills());
        currentDay = TimeUtils.getDay(TimeUtils.getNowMills());
        currentHonor = TimeUtils.getHonor();
        currentMinute = TimeUtils.getMinute();
        // When the device clock reads earlier than a fixed floor year, the seed year is raised to
        // that year and the month to at least the fixed floor month, so the picker does not open
        // before that point.
        if (currentYear < 2023) {
            if (currentMonth < 7) {
                currentMonth = 7;
            }
            currentYear = 2023;
        }

        if (!TextUtils.isEmpty(startTimeStr)) {
            // Fixed-width slicing of "YYYY-MM-DD HH:mm": characters 0-4 are the year, 5-7 the
            // month, 8-10 the day, 11-13 the hour and 14-16 the minute. Text that is not
            // zero-padded to this width would make parseInt fail.
            startYear = Integer.parseInt(startTimeStr.substring(0, 4));
            startMonth = Integer.parseInt(startTimeStr.substring(5, 7));
            startDay = Integer.parseInt(startTimeStr.substring(8, 10));
            startHonor = Integer.parseInt(startTimeStr.substring(11, 13));
            startMinute = Integer.parseInt(startTimeStr.substring(14, 16));
        }
        if (!TextUtils.isEmpty(endTimeStr)) {
            endYear = Integer.parseInt(endTimeStr.substring(0, 4));
            endMonth = Integer.parseInt(endTimeStr.substring(5, 7));
            endDay = Integer.parseInt(endTimeStr.substring(8, 10));
            endHonor = Integer.parseInt(endTimeStr.substring(11, 13));
            endMinute = Integer.parseInt(endTimeStr.substring(14, 16));
        }
    }

    /**
     * Asks for storage permission with PermissionX. A reason dialog is shown before the system
     * prompt, a permanent denial only shows a toast, and full grant opens the picker for one image
     * or one video depending on view_type.
     */
    private void reqStoragePermission() {
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            if (view_type == 1) {
                                // The picked result comes back through setSelectPicture.
                                mPictureSelectHelper.selectImg(1, false);
                            } else {
                                mPictureSelectHelper.selectVideo(1);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the form with whatever view_link holds at that moment, so callers must set view_link
     * first, either from an upload or from the edited bean.
     */
    private void sendToSrvice() {
        mCreateSplashPresenter.createSplash(company_id, mTitle, start_time, end_time, view_type, view_link, id);
    }

    /**
     * Extras keys here must match the ones read in initData; pass a non-zero operate only together
     * with a bean to edit.
     */
    public static void startAct(Context ctx, int company_id, int vip_type, WillSplashADBean willSplashADBean, int operate) {
        Intent intent = new Intent(ctx, CreateSplashAdActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("vip_type", vip_type);
        intent.putExtra("WillSplashADBean", willSplashADBean);
        intent.putExtra("operate", operate);
        ctx.startActivity(intent);
    }

    @Override
    public void createSplashFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * Clears every form field so another advertisement can be entered. The ToSplashListEventBus
     * post lets any subscribed list refresh.
     */
    @Override
    public void createSplashSuccess() {
        LoadingDialogUtil.getInstance().dismiss();

        //清空数据
        mTitle = "";
        start_time = 0;
        end_time = 0;
        view_type = 1;
        // changeText is called again explicitly because check() on an already-selected button
        // fires no change event.
        rgSelect.check(R.id.rbImg);
        changeText();
        view_link = "";
        localImg = "";
        localVideo = "";
        // Resetting id means the next submit no longer carries the edited record's id.
        id = 0;

        etTitle.setText("");
        tvStartTime.setText("");
        tvEndTime.setText("");

        EventBus.getDefault().post(new ToSplashListEventBus());

        ToastUtil.showShort("提交成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_splash;
    }

    /**
     * Reads the launch extras, works out the last selectable date, and in edit mode copies the
     * bean into fields and views. The presenters and picker helper are built afterwards, and
     * initTime plus checkAllData run last so the picker seeds and the confirm state reflect the
     * loaded values.
     */
    @Override
    public void initData() {
        company_id = getIntent().getIntExtra("company_id", 0);
        vip_type = getIntent().getIntExtra("vip_type", 0);
        mWillSplashADBean = getIntent().getParcelableExtra("WillSplashADBean");
        operate = getIntent().getIntExtra("operate", 0);

        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // A VIP group can schedule up to its VIP end date; otherwise the range runs one year from
        // today, with the same floor year and month clamp used in initTime.
        if (runGroupDetailBean != null && vip_type > 0) {
            vip_end_time = runGroupDetailBean.vip_end_time;
            long mills = TimeUtils.stringY_M_DToMil(vip_end_time);
            rangeEndYear = TimeUtils.getYear(mills);
            rangeEndMonth = TimeUtils.getMonth(mills);
            rangeEndDay = TimeUtils.getDay(mills);
        } else {
            rangeEndYear = TimeUtils.getYear(TimeUtils.getNowMills()) + 1;
            rangeEndMonth = TimeUtils.getMonth(TimeUtils.getNowMills());
            rangeEndDay = TimeUtils.getDay(TimeUtils.getNowMills());
            if (rangeEndYear < 2023) {
                if (rangeEndMonth < 7) {
                    rangeEndMonth = 7;
                }
                rangeEndYear = 2023;
            }
        }

        if (operate == 0) {
            titleView.setTitleText("开屏页设置");
        } else {
            titleView.setTitleText("修改");
            view_type = mWillSplashADBean.view_type;
            // changeText clears localImg and localVideo, so it must run before they are filled
            // from view_link below.
            changeText();

            start_time = mWillSplashADBean.start_time;
            end_time = mWillSplashADBean.end_time;
            view_link = mWillSplashADBean.view_link;
            id = mWillSplashADBean.id;

            if (view_type == 2) {
                rgSelect.check(R.id.rbVideo);
                // Assigned after check() so that a change listener calling changeText cannot wipe
                // the link again.
                localVideo = view_link;
            } else {
                // An edited record already holds a remote link here, so confirm will skip the
                // upload and send directly.
                localImg = view_link;
            }

            ivSourceImg.setVisibility(View.GONE);
            tvSourceTip.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImageView(this, ivCover, view_link, 4);

            // The server times are in seconds and are scaled to milliseconds; the 1000L literal
            // keeps the multiplication in long arithmetic.
            startTimeStr = TimeUtils.millisToString(start_time * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            endTimeStr = TimeUtils.millisToString(end_time * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));

            mTitle = mWillSplashADBean.title;

            etTitle.setText(mTitle);
            tvStartTime.setText(startTimeStr);
            tvEndTime.setText(endTimeStr);
        }

        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mCreateSplashPresenter = new CreateSplashPresenter(this);

        initTime();
        checkAllData();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightActionClickListener("历史记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RungroupSplashAdListActivity.startAct(getActivity(), company_id);
            }
        });
        // Switching media kind updates view_type and clears any chosen file through changeText.
        // The confirm state is re-checked only on the next title edit, time pick or accepted media
        // pick.
        rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.rbImg) {
                    view_type = 1;
                } else {
                    view_type = 2;
                }
                changeText();

            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the confirm state on every keystroke, which also refreshes the time
                // fields from their text views.
                checkAllData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvUpload.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        titleView.setRightTextColor(ContextCompat.getColor(getActivity(), R.color.color_292931));
        etTitle = findView(R.id.etTitle);
        rgSelect = findView(R.id.rgSelect);
        ivSourceImg = findView(R.id.ivSourceImg);
        ivCover = findView(R.id.ivCover);
        tvSourceName = findView(R.id.tvSourceName);
        tvSourceTip = findView(R.id.tvSourceTip);
        tvSourceIntro = findView(R.id.tvSourceIntro);
        tvUpload = findView(R.id.tvUpload);
        tvPreview = findView(R.id.tvPreview);
        tvStartTime = findView(R.id.tvStartTime);
        tvEndTime = findView(R.id.tvEndTime);
        llConfirm = findView(R.id.llConfirm);
    }

    /**
     * One handler for all clickable views, told apart by reference. The branches are independent
     * ifs, and only one of them can match a given view.
     */
    @Override
    public void onClick(View view) {
        if (view == tvUpload) {
            reqStoragePermission();
        }
        if (view == tvPreview) {
            // Preview reuses the edited bean when present, so fields from the server record travel
            // with the local path.
            if (mWillSplashADBean == null) {
                mWillSplashADBean = new WillSplashADBean();
            }
            if (view_type == 1) {
                mWillSplashADBean.localImgPath = localImg;
            } else {
                mWillSplashADBean.localVideoPath = localVideo;
            }
            // Marks the preview as opened from this screen; the splash screen is started by class
            // name through the router.
            mWillSplashADBean.from = 1;
            mWillSplashADBean.view_type = view_type;

            WillUriRouter.startAct(this, "com.calvoria.will.launcher.WillSplashADActivity", new StartWillSplashADActivity(mWillSplashADBean));
            overridePendingTransition(R.anim.adv_fade_in, R.anim.adv_fade_out);
        }
        if (view == tvStartTime) {
            // initTime runs first so the picker opens on the last chosen start time, or on the
            // current time when none has been chosen.
            initTime();
            DatePickerYMDHM picker = new DatePickerYMDHM(this, "选择开始时间", rangeEndYear, rangeEndMonth, rangeEndDay);
            if (TextUtils.isEmpty(startTimeStr)) {
                picker.setSelectedTime(currentYear, currentMonth, currentDay, currentHonor, currentMinute);
            } else {
                picker.setSelectedTime(startYear, startMonth, startDay, startHonor, startMinute);
            }
            picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // Writes the same year-month-day hour:minute text that checkAllData parses
                    // back into seconds.
                    tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    checkAllData();
                }
            });
        }
        if (view == tvEndTime) {
            initTime();
            DatePickerYMDHM picker = new DatePickerYMDHM(this, "选择结束时间", rangeEndYear, rangeEndMonth, rangeEndDay);
            if (TextUtils.isEmpty(endTimeStr)) {
                picker.setSelectedTime(currentYear, currentMonth, currentDay, currentHonor, currentMinute);
            } else {
                picker.setSelectedTime(endYear, endMonth, endDay, endHonor, endMinute);
            }
            picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    checkAllData();
                }
            });
        }
        if (view == llConfirm) {
            // A group without VIP cannot submit and is offered the company VIP page instead.
            if (vip_type == 0) {
                NotVipTipDialog mPromptDlg = new NotVipTipDialog(getActivity(),"温馨提示",
                        "该功能为单位VIP会员功能，开启后可对APP开屏页进行配置，增加品牌曝光率","取消", "开通单位会员");
                mPromptDlg.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.vip.CompanyVIPActivity", new StartCompanyVipActivity(company_id));
                        mPromptDlg.dismiss();
                    }
                });
                mPromptDlg.show();
                return;
            }
            // Compared in epoch seconds: a start of 1000 and an end of 1000 are rejected, and an
            // end of 1001 passes this check.
            if (end_time <= start_time) {
                ToastUtil.showLong("结束时间不能小于或等于开始时间");
                return;
            }
            // The end must also still be in the future at the moment of submitting.
            if (end_time <= (int) (TimeUtils.getNowMills() / 1000)) {
                ToastUtil.showLong("结束时间不能小于或等于当前时间");
                return;
            }
            if (view_type == 1 && !TextUtils.isEmpty(localImg)) {
                // A link that already starts with "http" is sent as is; a local path is uploaded
                // first and submitted from uploadFileSuccess. The loading dialog shown here is
                // closed by the upload failure callback or by the create callbacks.
                if (localImg.startsWith("http")) {
                    sendToSrvice();
                } else {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                    mUploadFilePresenter.getJDKey(localImg, "qd-willpro-img");
                }
            }
            if (view_type == 2 && !TextUtils.isEmpty(localVideo)) {
                if (localVideo.startsWith("http")) {
                    sendToSrvice();
                } else {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                    mUploadFilePresenter.getJDKey(localVideo, "qd-willpro-video");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where initData never created the presenters.
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
        if (mCreateSplashPresenter != null) {
            mCreateSplashPresenter.onDestroy();
        }
    }

    /**
     * Accepts only the first picked item, and only when it is exactly 1080 by 1650 pixels and
     * within 1 MB for images or 5 MB for videos. A rejected pick shows a toast and leaves the
     * previous choice in place.
     */
    @Override
    public void setSelectPicture(ArrayList<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            int videoWidth = result.get(0).getWidth();
            int videoHeight = result.get(0).getHeight();
            float maxSize;
            // Bytes divided by 1000 twice gives decimal megabytes; for example, 1,200,000 bytes
            // gives 1.2, which is over the 1.0 limit for images.
            float size = NumberUtils.formatFloatNumberUp(result.get(0).getSize() / 1000f / 1000f);

            String mediaTip;
            if (view_type == 1) {
                maxSize = 1.0f;
                mediaTip = "图片";
            } else {
                maxSize = 5.0f;
                mediaTip = "视频";
            }

            if (videoWidth != 1080 || videoHeight != 1650 || size > maxSize) {
                ToastUtil.showShort("上传的" + mediaTip + "不符合规则，请修改后重试");
                return;
            }
            ivSourceImg.setVisibility(View.GONE);
            tvSourceTip.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.VISIBLE);
            if (view_type == 1) {
                // The real device path is stored so submit knows an upload is still needed.
                localImg = result.get(0).getRealPath();
                GlideUtils.loadRoundImageView(this, ivCover, localImg, 6);
            } else {
                localVideo = result.get(0).getRealPath();
                GlideUtils.loadRoundImageView(this, ivCover, localVideo, 6);
            }
            checkAllData();
        }
    }

    @Override
    public void uploadFileFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * The loading dialog stays open here because the create request follows immediately;
     * createSplashSuccess or createSplashFailed closes it.
     */
    @Override
    public void uploadFileSuccess(String url) {
        view_link = url;
        sendToSrvice();
    }
}
