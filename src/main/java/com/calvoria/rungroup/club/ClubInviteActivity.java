/*
 * Shows the ways to invite people to a club and, for admins, two club-level switches for join
 * approval and member invitations. Club ids, share link, QR code data and the current switch
 * values arrive as extras set by startAct. One onClick routes every tap: a WeChat web share, or a
 * jump to the link screen or the QR code screen. Switch changes go through ClubSwitchPresenter,
 * and the switches change only when the presenter calls setOpenAuth or setOpenInvite back.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.ClubSwitchPresenter;
import com.calvoria.rungroup.club.view.IClubSwitchView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ClubInviteActivity extends BaseActivity implements View.OnClickListener, IClubSwitchView {

    private CommonTitleView mTitleView;
    private TextView mInviteWx;
    private TextView mInviteUrl;
    private TextView mInviteQrcode;
    private String share_join_url;
    private String qrcode;
    private String clubName;
    private String clubLogo;
    private String mShareTitle;
    private String mShareDesc;
    private SHARE_MEDIA mShareMedia;
    private UMImage image;
    /**
     * Decides whether the llTop section with the two switches is shown.
     */
    private boolean isAdmin;
    private int companyId, clubId;
    private LinearLayout llTop;
    private SwitchButton switchAudit, switch_invite;
    /**
     * Value 1 means the setting is on; any other value is shown as off.
     */
    private int open_auth, open_invite;
    private TextView viewAudit, view_invite;
    private TextView tvClubTip1, tvClubTip2, tvClubTip3, tvClubTip4;

    private ClubSwitchPresenter mClubSwitchPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_invite;
    }

    @Override
    public void initData() {
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        companyId = getIntent().getIntExtra("companyId", 0);
        clubId = getIntent().getIntExtra("clubId", 0);
        open_auth = getIntent().getIntExtra("open_auth", 0);
        open_invite = getIntent().getIntExtra("open_invite", 0);
        share_join_url = getIntent().getStringExtra("link");
        qrcode = getIntent().getStringExtra("qrcode");
        clubName = getIntent().getStringExtra("clubName");
        clubLogo = getIntent().getStringExtra("clubLogo");

        // Title and description of the WeChat share card, built once from the club name passed in.
        mShareTitle = "邀请您加入“"+ clubName +"”";
        mShareDesc = "等你一起参与精彩活动哦~";

        // Sets the initial switch states without firing change events.
        switchAudit.setCheckedImmediatelyNoEvent(open_auth == 1);
        switch_invite.setCheckedImmediatelyNoEvent(open_invite == 1);

        if (isAdmin) {
            llTop.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
        }

        mClubSwitchPresenter = new ClubSwitchPresenter(this);

        // The club type label, or its default when no current run group is set, fills the captions
        // and the title.
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        String clubType = "俱乐部";
        if (runGroupDetailBean != null) {
            clubType = runGroupDetailBean.club_type_name;
        }

        tvClubTip1.setText("加入"+ clubType +"设置");
        tvClubTip2.setText("成员加入"+ clubType +"须管理员审核");
        tvClubTip3.setText("开启成员邀请加入"+ clubType);
        tvClubTip4.setText("邀请成员加入"+ clubType);

        mTitleView.setTitleText("邀请加入"+ clubType);


    }

    @Override
    public void initEvent() {
        // The title bar's back listener is this same onClick, which routes it through the iv_back
        // id check.
        mTitleView.setBackListener(this);
        mInviteWx.setOnClickListener(this);
        mInviteUrl.setOnClickListener(this);
        mInviteQrcode.setOnClickListener(this);
        // The requests are sent on taps on viewAudit and view_invite, not from the switches' own
        // change events.
        viewAudit.setOnClickListener(this);
        view_invite.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mInviteWx = (TextView) findViewById(R.id.invite_wx);
        mInviteUrl = (TextView) findViewById(R.id.invite_url);
        mInviteQrcode = (TextView) findViewById(R.id.invite_qrcode);

        llTop = findViewById(R.id.llTop);
        switchAudit = findViewById(R.id.switch_review);
        viewAudit = findViewById(R.id.view_review);

        switch_invite = findViewById(R.id.switch_invite);
        view_invite = findViewById(R.id.view_invite);

        llTop = findViewById(R.id.llTop);
        tvClubTip1 = findViewById(R.id.tvClubTip1);
        tvClubTip2 = findViewById(R.id.tvClubTip2);
        tvClubTip3 = findViewById(R.id.tvClubTip3);
        tvClubTip4 = findViewById(R.id.tvClubTip4);
    }
    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void startAct(Context context, boolean isAdmin, int companyId, int clubId, String clubName, String clubLogo, int open_auth, int open_invite,
                                String share_join_url, String qrcode) {
        Intent join_club = new Intent(context, ClubInviteActivity.class);
        join_club.putExtra("isAdmin", isAdmin);
        join_club.putExtra("companyId", companyId);
        join_club.putExtra("clubId", clubId);
        join_club.putExtra("clubName", clubName);
        join_club.putExtra("clubLogo", clubLogo);
        join_club.putExtra("open_auth", open_auth);
        join_club.putExtra("open_invite", open_invite);
        join_club.putExtra("link", share_join_url);
        join_club.putExtra("qrcode", qrcode);
        context.startActivity(join_club);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v == mInviteWx) {
            // The WeChat share is refused with a toast when WeChat is not installed on the device.
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            mShareMedia = SHARE_MEDIA.WEIXIN;
            share();
        } else if (v == mInviteUrl) {
            ClubInviteUrlActivity.startAct(getActivity(), share_join_url, clubName);
        } else if (v == mInviteQrcode) {
            ClubInviteQRCodeActivity.startAct(getActivity(), clubName, clubLogo, qrcode);
        } else if (v == viewAudit) {
            // Asks for the opposite of the current value: open_auth 1 sends 0, and any other value
            // sends 1. The local field and switch stay unchanged until setOpenAuth is called.
            mClubSwitchPresenter.changeOpenAuth(companyId, clubId, open_auth == 1 ? 0 : 1);
        } else if (v == view_invite) {
            mClubSwitchPresenter.changeOpenInvite(companyId, clubId, open_invite == 1 ? 0 : 1);
        }
    }

    /**
     * Builds a web card for share_join_url with the title, description and a fixed remote
     * thumbnail, then shares it to the platform chosen in mShareMedia.
     */
    private void share() {
        image = new UMImage(getActivity(), "https://cdn.example/share/invite1.jpg");

        UMWeb umWeb = new UMWeb(share_join_url);
        umWeb.setTitle(mShareTitle);
        umWeb.setDescription(mShareDesc);
        umWeb.setThumb(image);
        new ShareAction(getActivity())
                .withMedia(umWeb)
                .setPlatform(mShareMedia)
                .setCallback(shareListener).share();
    }

    /**
     * Every share callback is empty, so success, error and cancel produce no feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Passes results on to the share API so it can finish a share that went through another app.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
        if (mClubSwitchPresenter != null) {
            mClubSwitchPresenter.onDestroy();
        }
    }

    /**
     * Stores the value confirmed by the presenter so the next tap toggles from it, then updates
     * the switch without firing an event.
     */
    @Override
    public void setOpenAuth(int open_auth) {
        this.open_auth = open_auth;
        switchAudit.setCheckedImmediatelyNoEvent(open_auth == 1);
    }

    /**
     * Same as setOpenAuth, but for the member invitation setting.
     */
    @Override
    public void setOpenInvite(int open_invite) {
        this.open_invite = open_invite;
        switch_invite.setCheckedImmediatelyNoEvent(open_invite == 1);
    }
}
