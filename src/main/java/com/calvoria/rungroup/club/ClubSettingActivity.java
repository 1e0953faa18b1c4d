/*
 * Shows a club's settings page and lets the user join, leave, invite or manage it. The club id
 * comes from the launching intent and the company id from shared preferences. Each onResume asks
 * ClubDetailPresenter for the club, and getClubDetail then fills the header, join button, invite
 * row and admin panel, and caches the permission flags. A single onClick routes every tap,
 * checking club_vip_status and those cached flags before opening sub-screens or a web page.
 * Joining or leaving goes through addClub; its success posts a JoinClubStatusBean on EventBus and
 * fetches the details again. For admins, a WeChat corp id is also requested for the support icon.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.ClubDetailPresenter;
import com.calvoria.rungroup.club.view.IClubDetailView;
import com.calvoria.rungroup.rungroupmain.main.presenter.GetWechatCropPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IGetWechatCropView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.ClubPermissionBean;
import com.calvoria.zbase.bean.ClubShareBean;
import com.calvoria.zbase.bean.JoinClubStatusBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class ClubSettingActivity extends BaseActivity implements IClubDetailView,View.OnClickListener , IGetWechatCropView {
    /**
     * Intent extra key; startAct writes the club id under it and initData reads it back.
     */
    private static final String CLUB_ID ="club_id";

    private LinearLayout llManageManager;//管理员管理
    private LinearLayout llCreateActive;//发布活动
    private LinearLayout llManageMember;//管理跑团成员
    private LinearLayout llManagePhoto;//管理跑团照片

    private NestedScrollView mScrollView;//滚动栏
    private ClubPermissionBean mClubPermissionBean;
    private ClubShareBean share_data;//分享

    private ConstraintLayout title_view;//标题
    private ImageView ivClose;

    private ImageView ivLogo;
    private ImageView ivEdit;//编辑
    private ImageView ivKefu;
    private TextView tvName;
    private TextView desc;
    private TextView tvToJoin;

    /**
     * Besides 0, joinBtnClick also treats 3 as not joined, and getClubDetail styles every value
     * other than 1 and 2 as not joined.
     */
    private int isJoin;//0=未加入，1=已加入，2=待审核
    private int open_auth;//是否开启审核管理：0=否，1=是
    private int open_invite;//是否开启邀请功能：0=否，1=是
    private boolean isAdmin;//是否是管理员（主管理员或管理员）
    private int auth;//身份类型：0=普通成员，1=主管理员，2=管理员

    private TextView tvBelong;
    private TextView tvAddress;

    private TextView tvToInvite;
    private View lineTvToInvite;
    private TextView tvIntroduce;//介绍
    private TextView applyCountTip;
    private ClubDetailPresenter mClubDetailPresenter;
    private GetWechatCropPresenter mGetWechatCropPresenter;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque white.
     */
    private int mScrollHeight;

    private int company_id;
    private int club_id;
    private String clubName;
    private String clubLogo;

    private LinearLayout ll_manager;

    /**
     * Read once in initData from the current run group; every guarded action shows a "disabled"
     * toast unless it equals 1.
     */
    private int club_vip_status;//1=生效中，其他为已停用
    private String club_type_name;//跑团名词
    private LinearLayout llClubMemberReview;

    private TextView tvManageTxt;

    /**
     * Starts as OpenWeChatCorpUtils.CORP_COMMON and is replaced only when getWechatCrop is called
     * back for admins.
     */
    private String wechatCrop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_setting;
    }

    @Override
    public void initData() {

        // Sets the fade range used in setScrollListner. For example, if margin_20 resolves to
        // 60px, a scroll of 30px gives half opacity.
        mScrollHeight = this.getResources().getDimensionPixelSize(R.dimen.margin_20);



        // Both ids fall back to 0 when the preference or the intent extra is absent.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
        club_id = getIntent().getIntExtra(CLUB_ID,0);

        // With no current run group, the label falls back to "俱乐部" and the status to 0, which
        // blocks every guarded action.
        RunGroupDetailBean currentRunGroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();
        club_type_name = currentRunGroupInfo!=null?currentRunGroupInfo.club_type_name:"俱乐部";
        club_vip_status = currentRunGroupInfo!=null?currentRunGroupInfo.club_vip_status:0;
        mClubDetailPresenter = new ClubDetailPresenter(this);
        mGetWechatCropPresenter = new GetWechatCropPresenter(this);
        wechatCrop = OpenWeChatCorpUtils.CORP_COMMON;

        // These labels are set on views found in initView, so initView must have run before
        // initData.
        tvManageTxt.setText(club_type_name + "管理");
        tvToInvite.setText("邀请加入"+club_type_name);
        tvIntroduce.setText(club_type_name+"介绍");
    }

    /**
     * Starts this screen for one club; the id travels as the CLUB_ID extra.
     */
    public static void startAct(Context context, int club_id) {
        Intent intent = new Intent(context, ClubSettingActivity.class);
        intent.putExtra(CLUB_ID, club_id);
        context.startActivity(intent);
    }

    @Override
    public void initEvent() {
        llClubMemberReview.setOnClickListener(this);
        llCreateActive.setOnClickListener(this);
        llManageMember.setOnClickListener(this);
        llManageManager.setOnClickListener(this);
        llManagePhoto.setOnClickListener(this);

        tvToInvite.setOnClickListener(this);
        tvIntroduce.setOnClickListener(this);
        ivKefu.setOnClickListener(this);
        tvToJoin.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Uses mScrollView, which initView assigns.
        setScrollListner();
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mScrollView = findViewById(R.id.scroll_view);


        /**
         * 状态栏，标题栏，logo
         */
        title_view = findViewById(R.id.title_view);
        // The status bar background is hidden, so the title bar is padded down by the status bar
        // height to keep its content below it.
        title_view.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        ivClose = findViewById(R.id.ivClose);
        ivLogo = findViewById(R.id.ivLogo);
        ivEdit = findViewById(R.id.ivEdit);
        ivKefu = findViewById(R.id.ivKefu);
        tvName  = findViewById(R.id.tvName);
        tvManageTxt = findViewById(R.id.tvManageTxt);
        tvToJoin = findViewById(R.id.tvToJoin);
        tvBelong  = findViewById(R.id.tvBelong);
        tvAddress  = findViewById(R.id.tvAddress);
        tvToInvite = findViewById(R.id.tvToInvite);
        tvIntroduce = findViewById(R.id.tvIntroduce);
        applyCountTip = findViewById(R.id.applyCountTip);
        ll_manager = findViewById(R.id.ll_manager);

        llClubMemberReview = findViewById(R.id.llClubMemberReview);
        llCreateActive = findViewById(R.id.llCreateActive);
        llManageMember = findViewById(R.id.llManageMember);
        llManageManager = findViewById(R.id.llManageManager);
        llManagePhoto = findViewById(R.id.llManagePhoto);
        desc =  findViewById(R.id.desc);
        lineTvToInvite = findViewById(R.id.lineTvToInvite);
    }


    @Override
    public void onClick(View v) {
        //发布活动
        if (v == llCreateActive) {
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            //显示活动
            if(mClubPermissionBean.show_activity ==1){
                // Opens the activity-creation web page on the integral host, passing club_id and
                // activity_id=0 as query parameters.
                String url = WebViewUrls.getIntegralHost()+"create_activity_new?club_id="+club_id+"&activity_id=0";
                WebViewActivity.startFromInside(getActivity(),url,"", company_id+"");
            }else {
                ToastUtil.showShort(AppUtils.getApp(),"没有此权限");
            }
        }

        if(v==llManageManager){
            //管理员管理
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            if(mClubPermissionBean.show_manage_manage ==1){
                ClubManageManagerActivity.startAct(this, company_id, club_id);
            }else {
                ToastUtil.showShort(AppUtils.getApp(),"没有此权限");
            }
        }

        //成员管理
        if (v == llManageMember) {
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            if(mClubPermissionBean.show_manage ==1){
                ClubMemberListActivity.startAct(this, club_id, true, 0, 0, null);
            }else {
                ToastUtil.showShort(AppUtils.getApp(),"没有此权限");
            }
        }

        //相册
        if (v == llManagePhoto) {
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            if(mClubPermissionBean.can_up ==1){
                ClubPhotoActivity.startAct(this, company_id, club_id, true);
            }else {
                ToastUtil.showShort(AppUtils.getApp(),"没有此权限");
            }
        }

        // No vip check here; joinBtnClick applies it only to joining, so leaving still works when
        // the club is disabled.
        if (v == tvToJoin) {
            joinBtnClick();
        }

        // The introduction opens with no status or permission check.
        if (v == tvIntroduce) {
            ClubMainIntroActivity.startAct(this,true);
        }

        if (v == tvToInvite) {
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            // Inviting is allowed when invites are open to members or the user is an admin (auth 1
            // or 2). The link and QR code come from the last loaded share_data.
            if(open_invite ==1 || isAdmin){
                // The manager flag passed on is taken from the show_manage permission, not from
                // auth.
                boolean isManager = mClubPermissionBean.show_manage==1?true:false;
                ClubInviteActivity.startAct(this,isManager, company_id, club_id, clubName,clubLogo, open_auth,open_invite,
                        share_data.link, share_data.qrcode);
            }else {
                ToastUtil.showShort(AppUtils.getApp(),"管理员已关闭邀请功能");
            }
        }

        if (v == ivEdit) {
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            if(mClubPermissionBean.show_edit ==1){
                CreateClubActivity.startAct(getActivity(),1);
            }else {
                ToastUtil.showShort(AppUtils.getApp(),"没有此权限");
            }
        }

        if (v == ivClose) {
            finish();
        }

        if (v == ivKefu) {
            // Uses the default corp id unless the admin-only fetch has already returned a
            // different one.
            OpenWeChatCorpUtils.openWeChatCorp(getActivity(),wechatCrop);
        }
        if(v==llClubMemberReview){
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            // This branch checks the vip status only; it consults no permission flag.
            ClubApplyListActivity.startAct(this,company_id, club_id);
        }
    }

    /**
     * The main admin (auth 1) cannot leave and only sees a notice. Admins (auth 2) and ordinary
     * members confirm first, with admins warned about losing their rights, and then addClub is
     * sent with 0. States 0 and 3 send addClub with 1 after the vip check, while state 2 (pending
     * review) does nothing.
     */
    private void joinBtnClick(){
        if(isJoin==1){//已加入，可以点击退出
            if(auth==1){//主管理人，不可退出
                CommonPromptDialog dialog = new CommonPromptDialog();
                dialog.initData(new CommonPromptDialog.InitBean("温馨提示",
                        "您当前为主管理员，不可退出。\n" +
                                "如需退出请变更主管理员后重试",
                        "我知道了"));
                dialog.show();
            }else {
                if(auth ==2){//管理人点击退出需要特殊提示
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    dialog.initData(new CommonConfirmDialog.InitBean("温馨提示",
                            "您当前已为"+club_type_name+"管理员，退出后将不再具有管理员身份及权限，确定要退出"+club_type_name+"吗？",
                            "退出", "取消"));
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent before the dialog closes; the result arrives
                            // through addClubSuccess.
                            mClubDetailPresenter.addClub(company_id,club_id,0);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else{//普通成员退出
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    dialog.initData(new CommonConfirmDialog.InitBean("温馨提示",
                            "确定要退出该"+club_type_name+"吗？",
                            "退出", "取消"));
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClubDetailPresenter.addClub(company_id,club_id,0);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        }else if(isJoin==0 || isJoin==3){
            if(club_vip_status!=1){
                ToastUtil.showShort( club_type_name +"已停用，不可操作");
                return;
            }
            mClubDetailPresenter.addClub(company_id,club_id,1);

        }
    }

    @Override
    public void addClubSuccess(int isJoinnow) {
        // Broadcasts the new join state together with club_id so that any EventBus subscriber can
        // update.
        EventBus.getDefault().post(new JoinClubStatusBean(isJoinnow,club_id));
        // 0 means the user left. Otherwise the message depends on open_auth, because with review
        // on the join stays pending.
        if(isJoinnow==0){
            ToastUtil.showShort("退出成功");
        }else {
            if(open_auth ==1){
                ToastUtil.showShort("加入审核中，请耐心等待");
            }else {
                ToastUtil.showShort("加入成功");
            }
        }
        // Reloads the details so the join button, invite row and badge reflect the new state.
        mClubDetailPresenter.getClubDetail(company_id,club_id );
    }

    /**
     * Keeps the white title bar's colour fixed and changes only its alpha with scrollY.
     */
    private void setScrollListner() {
        // 监听滑动距离，标题栏背景透明度随之渐变
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 顶部背景完全透明
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                // At or above the top, alpha is 0 and the bar is fully transparent.
                if (scrollY <= 0) {
                    title_view.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color),
                            Color.blue(color)));
                } else if (scrollY < mScrollHeight) { // 滑动距离小于mScrollHeight时，背景透明度渐变
                    // Linear ramp: with mScrollHeight 60 and scrollY 15, scale is 0.25 and alpha
                    // is (int)(0.25*255) = 63.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha =  1  * scale;
                    title_view.setBackgroundColor(Color.argb((int) (alpha * 0xFF), Color.red(color),
                            Color.green(color), Color.blue(color)));
                } else { // 超过后背景完全不透明
                    // From mScrollHeight onward, alpha is clamped at 255.
                    title_view.setBackgroundColor(Color.argb(0xFF, Color.red(color), Color.green(color),
                            Color.blue(color)));
                }
            }
        });
    }

    @Override
    public void getClubDetailError(String errorMsg) {
        ToastUtil.showShort(errorMsg);
        finish();
    }

    @Override
    public void getClubDetail(ClubDetailBean bean) {
        // Cached for onClick's permission checks; the whole bean is also stored in BaseApplication
        // as the current club.
        mClubPermissionBean = bean.group_info;
        BaseApplication.instance().setCurrentClubInfo(bean);
        clubName = bean.name;
        clubLogo= bean.logo;
        // Round logo with an 8 radius and a 1-wide white border.
        GlideUtils.loadRoundImageViewWithBorder(this,ivLogo,clubLogo,8,1,Color.WHITE);
        tvName .setText(clubName);
        desc.setText(bean.desc);
        tvBelong .setText(bean.company_name);
        // Province, city and area are joined by full-width commas, with the street address on a
        // second line.
        tvAddress .setText(bean.prov +"，"+bean.city+"，"+bean.area+"，" +"\n"+bean.address);

        isJoin = bean.is_join;
        open_invite = bean.open_invite;
        open_auth = bean.open_auth;
        // The pending-application badge shows the count only when it is positive and is removed
        // from layout otherwise.
        if(bean.auth_user_count>0){
            applyCountTip.setText(bean.auth_user_count+"");
            applyCountTip.setVisibility(View.VISIBLE);
        }else {
            applyCountTip.setVisibility(View.GONE);
        }

        // Only joined users see the invite row and the support icon; pending and not-joined states
        // hide both.
        if(isJoin ==1 ){//已加入
            tvToJoin.setText("退出"+club_type_name);
            tvToJoin.setTextColor(Color.parseColor("#F84B62"));
            tvToJoin.setBackgroundResource(R.drawable.bg_apply_club_exit);

            tvToInvite.setVisibility(View.VISIBLE);
            lineTvToInvite.setVisibility(View.VISIBLE);
            ivKefu.setVisibility(View.VISIBLE);

        }else if(isJoin ==2 ){//需要审核
            tvToJoin.setText("加入审核中，请耐心等待...");
            tvToJoin.setTextColor(ContextCompat.getColor(this, R.color.color_seeallcourse));
            tvToJoin.setBackgroundResource(R.drawable.bg_apply_club_reviewing);

            tvToInvite.setVisibility(View.GONE);
            lineTvToInvite.setVisibility(View.GONE);
            ivKefu.setVisibility(View.GONE);
        }else{//未加入
            tvToJoin.setText("加入"+club_type_name);
            tvToJoin.setTextColor(Color.parseColor("#FFFFFF"));
            tvToJoin.setBackgroundResource(R.drawable.bg_f84b62_round99);

            tvToInvite.setVisibility(View.GONE);
            lineTvToInvite.setVisibility(View.GONE);
            ivKefu.setVisibility(View.GONE);
        }

        share_data = bean.share_data;
        auth = bean.auth;
        // auth 1 (main admin) or 2 (admin) counts as admin and controls the management panel and
        // the edit icon.
        isAdmin = auth==1||auth==2?true:false;//主管理人或管理人
        if(isAdmin){
            ll_manager.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            // The corp id is requested only for admins, so non-admins keep the current wechatCrop
            // value.
            mGetWechatCropPresenter.getWechatCorp(company_id); //获取微信客服id
        }else {
            ll_manager.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void getWechatCrop(String wechatCrop) {
        this.wechatCrop = wechatCrop;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mGetWechatCropPresenter!=null) mGetWechatCropPresenter.onDestroy();
        if(mClubDetailPresenter!=null) mClubDetailPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mClubDetailPresenter.getClubDetail(company_id,club_id );
    }
}
