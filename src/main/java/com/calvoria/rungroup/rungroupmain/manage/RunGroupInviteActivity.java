/*
 * Lets a run-group member send invitations and lets an admin change the group's join rules.
 * Invites go out as a WeChat mini-program message built in shareMiniProgram, or through sibling
 * screens for a link, a QR code, phone numbers or a spreadsheet. Each admin toggle sets type and
 * opens the one shared confirm dialog. On confirm, the matching int flag is flipped and sent to
 * SwitchPresenter or ApplyLimitPresenter, whose success callback redraws the switch from the flag
 * and whose Failed callback flips it back. Settings arrive in the "data" Parcelable and leave in
 * an EventEditRunGroupInvite posted on back press.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.presenter.ApplyLimitPresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.SwitchPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyLimitView;
import com.calvoria.rungroup.rungroupmain.manage.view.ISwitchView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ApplyLimitListBean;
import com.calvoria.zbase.bean.eventbus.EventEditRunGroupInvite;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes itself to both presenters as their view, so the presenters report request results back
 * through the ISwitchView and IApplyLimitView methods below.
 */
public class RunGroupInviteActivity extends BaseActivity implements View.OnClickListener, ISwitchView,IApplyLimitView {
    private TextView mInviteWx;
    private TextView mInviteUrl;
    private TextView mInviteQrcode;
    private TextView mInvitePhone;
    private TextView mInviteBook;
    private TextView mInviteExcel;
    private CommonTitleView mTitleView;
    private LinearLayout llTop;
    /**
     * Fetches and clears the list of extra join information; its results arrive in
     * setApplyLimitList and updateSuccess.
     */
    private ApplyLimitPresenter mApplyLimitPresenter;

    private String company;
    private String user;
    private int companyid;
    private String logo;
    private boolean isAdmin;
    private String share_join_url;
    private String company_pwd;

    private SwitchPresenter mSwitchPresenter;
    private CommonConfirmDialog mConfirmDlg;
    /**
     * Tells the shared confirm listener which action to run: 1 audit, 2 join code, 3 search
     * visibility, 4 member invite, 5 new code, 6 clear required info.
     */
    private int type;
    /**
     * The state flags hold 1 for on and 0 for any other value, as the checks against 1 below read
     * them.
     */
    private int companyPwdState;
    private int audit_open_status;
    private int is_private;
    private int member_invite;
    /**
     * Set to 1 when the loaded requirement list holds an entry whose type is 1, otherwise 0.
     */
    private int required_type;
    private LinearLayout llCode;

    private RelativeLayout rlCode;
    private ImageView refresh;
    private TextView tvCode;
    private TextView viewAudit;
    private TextView viewStatus;
    private TextView viewPwd;
    private SwitchButton switchAudit;
    private SwitchButton switch_limit;
    private SwitchButton switchStatus;
    private SwitchButton switchPwd;
    private TextView view_invite;
    private TextView tvToApplyLimit;
    private TextView view_limit;
    private SwitchButton switch_invite;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_invite;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("邀请成员");
        // The underline marks the code as tappable; a tap copies it to the clipboard in onClick.
        tvCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCode.getPaint().setAntiAlias(true);
        // Without the "data" extra the screen shows a toast and returns here, after the
        // presenters and the dialog are created.
        mSwitchPresenter = new SwitchPresenter(this);
        mConfirmDlg = new CommonConfirmDialog();
        mApplyLimitPresenter = new ApplyLimitPresenter(this);
        // Every setting shown on this screen comes from this extra. No request is made to load
        // them here.
        StartRunGroupInviteActivity extra = getIntent().getParcelableExtra("data");
        if (extra != null) {
            isAdmin = extra.isAdmin;
            company = extra.company;
            user = extra.user;
            share_join_url = extra.share_join_url;
            logo = extra.logo;
            companyid = extra.companyid;
            companyPwdState = extra.company_pwd_status;
            audit_open_status = extra.audit_open_status;
            is_private = extra.is_private;
            member_invite = extra.member_invite;
            required_type = extra.required_type;
            company_pwd = extra.company_pwd;
            mShareTitle = "“" + company + "”运动团正式成立了";
            mShareDesc = user + "邀请你加入~";

            // Switches are set without firing change events. Taps land on the view_* views laid
            // over them, so a switch only mirrors its flag and never starts a request itself.
            switchAudit.setCheckedImmediatelyNoEvent(audit_open_status == 1);
            switchStatus.setCheckedImmediatelyNoEvent(is_private == 1);
            switchPwd.setCheckedImmediatelyNoEvent(companyPwdState == 1);
            switch_invite.setCheckedImmediatelyNoEvent(member_invite == 1);
            tvCode.setText(company_pwd + "");
            // Shows or hides the code row for the initial join-code state before any request has
            // run.
            changePwdState();
            changeLimitState();
        } else {
            ToastUtil.showShort(this, "请退出重试");
            return;
        }
        // The admin settings block llTop shows only when the stored auth is 2 or 3 and the extra
        // marks the user as admin. In every other case it stays hidden.
        int auth = BaseApplication.instance().getRunGroupAuth();
        if (auth == 2 || auth == 3) {
            if (isAdmin) {
                llTop.setVisibility(View.VISIBLE);
            } else {
                llTop.setVisibility(View.GONE);
            }
        } else {
            llTop.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mInviteWx.setOnClickListener(this);
        mInviteUrl.setOnClickListener(this);
        mInviteQrcode.setOnClickListener(this);
        mInvitePhone.setOnClickListener(this);
        mInviteBook.setOnClickListener(this);
        mInviteExcel.setOnClickListener(this);
        refresh.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        viewAudit.setOnClickListener(this);
        view_invite.setOnClickListener(this);
        tvToApplyLimit.setOnClickListener(this);
        viewStatus.setOnClickListener(this);
        viewPwd.setOnClickListener(this);
        view_limit.setOnClickListener(this);
        
        // Every action guarded by the dialog runs here, chosen by the type set in onClick just
        // before the dialog was shown.
        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDlg.dismiss();
                //先切换本地状态再提交请求，失败时由对应的Failed回调还原
                if (type == 1) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    // The assignment inside the argument flips the field and sends the new value.
                    // For example, audit_open_status 1 becomes 0, and 0 is sent.
                    mSwitchPresenter.audit_open_status(companyid, audit_open_status = audit_open_status == 0 ? 1 : 0);
                } else if (type == 2) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    mSwitchPresenter.company_pwd_status(companyid, companyPwdState = companyPwdState == 0 ? 1 : 0);
                } else if (type == 3) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    mSwitchPresenter.is_private(companyid, is_private = is_private == 0 ? 1 : 0);
                } else if (type == 4) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    mSwitchPresenter.audit_member_invite(companyid, member_invite = member_invite == 0 ? 1 : 0);
                } else if (type == 5) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    // Sends no state. The new code comes back through modifyCompanyPwd.
                    mSwitchPresenter.refreshCode(companyid);
                }else if (type == 6) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    // Reached only when required_type was 1. Success lands in updateSuccess, which
                    // reloads the list so the switch can turn off.
                    mApplyLimitPresenter.updateCompanyRequired(companyid,"");
                }
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    /**
     * initData and initEvent dereference these fields, so these lookups must run before either of
     * them.
     */
    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mInviteWx = (TextView) findViewById(R.id.invite_wx);
        mInviteUrl = (TextView) findViewById(R.id.invite_url);
        mInviteQrcode = (TextView) findViewById(R.id.invite_qrcode);
        mInvitePhone = (TextView) findViewById(R.id.invite_phone);
        mInviteBook = (TextView) findViewById(R.id.invite_book);
        mInviteExcel = (TextView) findViewById(R.id.invite_excel);
        llTop = findViewById(R.id.llTop);
        llCode = findViewById(R.id.llCode);
        // The ids do not match the field names one for one: switch_review drives audit,
        // switch_search drives is_private, and switch_code drives the join code.
        switchAudit = findViewById(R.id.switch_review);
        switch_limit = findViewById(R.id.switch_limit);
        switchStatus = findViewById(R.id.switch_search);
        switchPwd = findViewById(R.id.switch_code);
        tvCode = findViewById(R.id.code);
        refresh = findViewById(R.id.refresh_code);
        rlCode = findViewById(R.id.rl_code);
        viewAudit = findViewById(R.id.view_review);
        viewStatus = findViewById(R.id.view_search);
        view_limit = findViewById(R.id.view_limit);
        viewPwd = findViewById(R.id.view_code);
        switch_invite = findViewById(R.id.switch_invite);
        view_invite = findViewById(R.id.view_invite);
        tvToApplyLimit = findViewById(R.id.tvToApplyLimit);
    }
    private SHARE_MEDIA mShareMedia;
    private UMImage image;
    private String mShareTitle, mShareDesc;

    /**
     * Falls back to the bundled round logo when no logo URL was passed in. The link card carries
     * the title and description built in initData.
     */
    private void share() {
        if (TextUtils.isEmpty(logo)) {
            image = new UMImage(getActivity(), R.drawable.willgo_logo_round);
        } else {
            image = new UMImage(getActivity(), logo);
        }
        UMWeb web = new UMWeb(share_join_url);
        web.setTitle(mShareTitle);
        web.setDescription(mShareDesc);
        web.setThumb(image);
        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(mShareMedia)
                .setCallback(shareListener).share();
    }

    /*
    分享微信小程序
     */
    private void shareMiniProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = share_join_url; // 兼容低版本的网页链接
        // Debug builds target mini-program type 2 and release builds target type 0, as the inline
        // comments say.
        if (AppUtils.isDebug()) {
            //体验版
            miniProgramObj.miniprogramType = 2;
        } else {
            //正式版
            miniProgramObj.miniprogramType = 0;
        }
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        // Both code and inviteid must be present in share_join_url's query, or the user gets a
        // toast and nothing is sent. An exception here is only printed, and the send goes on with
        // path left unset.
        Uri uri = null;
        try {
            uri = Uri.parse(share_join_url);
            String code = uri.getQueryParameter("code");
            String inviteid = uri.getQueryParameter("inviteid");
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(inviteid)) {
                ToastUtil.showShort("请稍后重试");
                return;
            }

            // For example, a link ending in ?code=ab12&inviteid=7 gives the path
            // /packageGroup/pages/linkInvite/index?code=ab12&inviteid=7.
            miniProgramObj.path = "/packageGroup/pages/linkInvite/index?code=" + code + "&inviteid=" + inviteid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "邀请您加入“" + company + "”运动团~";
        msg.description = "团队活动用趣动";

        // The cover image URL depends on companyid: one id gets its own image and every other id
        // gets the default.
        String thumb = companyid == 190835
                ? "https://images.example/rungroup/thumb_special.jpg"
                : "https://images.example/rungroup/thumb_default.png";
        // Glide loads the image asynchronously. The request is built and sent only inside
        // onResourceReady, so the message leaves only if the image loads.
        Glide.with(this).asBitmap().load(thumb).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                //封面图超过100KB时先缩小
                if (isOverSize(bitmap, 100)) {
                    Bitmap bitmap1 = imageZoom(bitmap, 100);
                    msg.thumbData = Bitmap2Bytes(bitmap1);
                } else {
                    msg.thumbData = Bitmap2Bytes(bitmap);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "shareMiniProgram";
                req.message = msg;
                /*   SendMessageToWX.Req.WXSceneSession 分享好友
                     SendMessageToWX.Req.WXSceneTimeline 分享朋友圈
                     SendMessageToWX.Req.WXSceneFavorite  微信收藏
                 */
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        });
    }

    //按比例缩放图片
    public static Bitmap imageZoom(Bitmap bitMap, double maxSize) {
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        //将字节换成KB
        double mid = b.length / 1024.0;
        //获取bitmap大小 是允许最大大小的多少倍
        double i = mid / maxSize;
        //获取bitmap的宽与高
        double width = bitMap.getWidth() / i;
        double height = bitMap.getHeight() / i;
        // 开始压缩
        bitMap = zoomImage(bitMap, width, height);
        return bitMap;
    }

    //判断bitmap是不是大于指定的内存大小
    public static boolean isOverSize(Bitmap bitMap, double maxSize) {
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the size measured.
        bitMap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        //将字节换成KB
        double mid = b.length / 1024.0;
        if (mid > maxSize) return true;
        return false;
    }

    //对图片的生成进行压缩
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = (float) newWidth / width;
        float sy = (float) newHeight / height;
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

    //将Bitmap转换为Byte
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Every callback is empty, so a Umeng share's outcome has no effect on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view == mInviteWx) {
            shareMiniProgram();
        } else if (view == mInviteUrl) {
            RunGroupInviteUrlActivity.startAct(getActivity(), share_join_url, company, user);
        } else if (view == mInviteQrcode) {
            RunGroupInviteQRCodeActivity.startAct(getActivity(), company, logo, share_join_url);
        } else if (view == mInvitePhone) {
            AddMemberActivity.startAction(getActivity());
        } else if (view == mInviteBook) {
        } else if (view == mInviteExcel) {
            RunGroupInviteExcelActivity.startAct(getActivity());
        } else if (view == refresh) {
            // Asks first because the dialog warns that a new code makes the old one stop working
            // for people applying to join.
            type = 5;
            mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要更换申请口令吗？", "申请口令更换后，成员在搜索运动团申请加入时旧的申请口令将失效，需使用新的进行口令验证后方可提交加入申请。", "确定", "取消"), Gravity.LEFT);
            mConfirmDlg.showDilaog(getSupportFragmentManager(), "刷新口令");
        } else if (view == tvCode) {
            CopyUtils.copyTextToClipBoard(RunGroupInviteActivity.this, tvCode.getText().toString().trim(), "口令已复制");
        } else if (view == viewAudit) {
            type = 1;
            // The dialog text follows the current flag, which is not flipped until the user
            // confirms.
            if (audit_open_status == 1) {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要关闭审核开关吗？", "开关关闭后，成员申请加入运动团无需审核，自动加入，请谨慎操作。", "确定", "取消"), Gravity.LEFT);
            } else {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要开启审核开关吗？", "开关开启后，成员申请加入运动团需管理员先进行审核，审核通过后方可加入。", "确定", "取消"), Gravity.LEFT);
            }

            mConfirmDlg.showDilaog(getSupportFragmentManager(), "审核");
        } else if (view == viewStatus) {
            type = 3;
            if (is_private == 1) {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要关闭搜索运动团开关吗？", "开关关闭后，成员在搜索运动团时将无法搜索出运动团结果，请谨慎操作。", "确定", "取消"), Gravity.LEFT);
            } else {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要开启搜索运动团开关吗？", "开关开启后，成员在搜索运动团时可通过搜索企业名称申请加入运动团。", "确定", "取消"), Gravity.LEFT);
            }
            mConfirmDlg.showDilaog(getSupportFragmentManager(), "搜索");
        } else if (view == viewPwd) {
            type = 2;
            if (companyPwdState == 1) {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要关闭申请口令开关吗？", "开关关闭后，成员在搜索运动团申请加入时无需验证即可提交加入申请，请谨慎操作。", "确定", "取消"), Gravity.LEFT);
            } else {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要开启申请口令开关吗？", "开关开启后，成员在搜索运动团申请加入时需先进行口令验证后方可提交加入申请。", "确定", "取消"), Gravity.LEFT);

            }
            mConfirmDlg.showDilaog(getSupportFragmentManager(), "口令");
        } else if (view == view_invite) {
            type = 4;
            if (member_invite == 1) {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定关闭团内成员邀请开关吗？", "关闭开关后，团内的成员将无法向未加入的成员发起加团邀请，请谨慎操作。", "关闭", "取消"), Gravity.LEFT);
            } else {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定开启团内成员邀请开关吗？", "开关开启后，团内的成员可向未加入的成员发起加团邀请，请谨慎操作。", "开启", "取消"), Gravity.LEFT);
            }
            mConfirmDlg.showDilaog(getSupportFragmentManager(), "邀请");
        } else if (view == view_limit) {
            type = 6;
            // When the extra-info switch is on, a tap offers to turn it off. When it is off, the
            // tap opens the list screen to set up items, and onResume reloads the state on return.
            if (required_type == 1) {
                mConfirmDlg.createData(new CommonConfirmDialog.InitBean("确定要关闭加入需填写的其他信息开关吗？", "开关关闭后，将不会向用户收集该部分信息。", "关闭", "取消"), Gravity.LEFT);
                mConfirmDlg.showDilaog(getSupportFragmentManager(), "信息");
            } else {
                ApplyLimitListActivity.startAct(this,companyid);
            }
        } else if (view == tvToApplyLimit) {
            ApplyLimitListActivity.startAct(this,companyid);

        }
    }

    /**
     * Hands the result to UMShareAPI so Umeng can finish a share that went through another app.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Posts the flags as they stand now, so a change whose request has not yet answered is
        // sent as its new value.
        EventBus.getDefault().post(new EventEditRunGroupInvite(companyPwdState, audit_open_status, is_private, member_invite, company_pwd));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (mSwitchPresenter != null) {
            mSwitchPresenter.onDestroy();
        }
    }

    @Override
    public void updateSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        mApplyLimitPresenter.getCompanyRequired(companyid);
    }

    @Override
    public void setApplyLimitList(List<ApplyLimitListBean> list) {
        required_type = 0;
        for (ApplyLimitListBean bean : list) {
            if (bean.type == 1) {
                required_type = 1;
                break;
            }
        }
        changeLimitState();
    }

    @Override
    public void onResume() {
        super.onResume();
        mApplyLimitPresenter.getCompanyRequired(companyid);
    }

    private void changeLimitState() {
        // The shortcut to the requirement list and the switch both follow required_type, so the
        // two always agree.
        if (required_type == 1) {
            tvToApplyLimit.setVisibility(View.VISIBLE);
        } else {
            tvToApplyLimit.setVisibility(View.GONE);
        }
        switch_limit.setCheckedImmediatelyNoEvent(required_type == 1);
    }
    private void changePwdState() {
        // The code row is shown only while the join code is required.
        if (companyPwdState == 1) {
            llCode.setVisibility(View.VISIBLE);
        } else {
            llCode.setVisibility(View.GONE);
        }
    }
    @Override
    public void switchAudit() {
        LoadingDialogUtil.getInstance().dismiss();
        if (switchAudit == null) {
            return;
        }
        switchAudit.setCheckedImmediatelyNoEvent(audit_open_status == 1);
    }

    @Override
    public void switchSearch() {
        LoadingDialogUtil.getInstance().dismiss();
        if (switchStatus == null) {
            return;
        }
        switchStatus.setCheckedImmediatelyNoEvent(is_private == 1);
    }

    @Override
    public void switchSearchFailed() {
        is_private = is_private == 0 ? 1 : 0;
    }

    @Override
    public void switchMemberInvited() {
        LoadingDialogUtil.getInstance().dismiss();
        if (switch_invite == null) {
            return;
        }
        switch_invite.setCheckedImmediatelyNoEvent(member_invite == 1);
    }

    @Override
    public void switchMemberInvitedFailed() {
        member_invite = member_invite == 0 ? 1 : 0;
    }

    @Override
    public void switchPwd() {
        LoadingDialogUtil.getInstance().dismiss();
        if (switchPwd == null) {
            return;
        }
        changePwdState();
        switchPwd.setCheckedImmediatelyNoEvent(companyPwdState == 1);
    }

    @Override
    public void switchPwdFailed() {
        companyPwdState = companyPwdState == 0 ? 1 : 0;
    }

    @Override
    public void switchAuditFailed() {
        audit_open_status = audit_open_status == 0 ? 1 : 0;
    }

    @Override
    public void modifyCompanyPwd(String company_pwd) {
        LoadingDialogUtil.getInstance().dismiss();
        if (tvCode == null) {
            return;
        }
        this.company_pwd = company_pwd;
        tvCode.setText(this.company_pwd);
    }

}
