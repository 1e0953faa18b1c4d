/*
 * Shows a read-only summary of a club's entry application and its review status, and lets the
 * applicant edit it or withdraw. initView binds the views first. initData reads clubType and
 * club_id from the launch parcel and maps clubType to a numeric type that decides which sections
 * show and how labels read. It also prepares the weekday grid, tag list and licence list, then
 * asks MiniClubInfoPresenter for the record. The presenter answers through setMiniCLubInfo, which
 * stores the bean and lets initOriginData fill the fields and pick the status banner. The save
 * button passes type and the stored bean to the edit screen, and the cancel link confirms in a
 * dialog before asking MiniCreateClubCancelPresenter to withdraw, which ends in cancelCreate.
 */
package com.calvoria.rungroup.miniclub;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.ClubZZAdapter;
import com.calvoria.rungroup.miniclub.adapter.CreateMiniClubTypeAdapter;
import com.calvoria.rungroup.miniclub.adapter.MiniClubOpenTimeAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniCreateClubCancelPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.rungroup.miniclub.view.IMiniCreateClubCancelView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubOpenTime;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.data.StartCreateMiniClubActivity;
import com.calvoria.zbase.data.StartMiniClubStateActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiniClubStateActivity extends BaseActivity implements IMiniClubInfoView, IMiniCreateClubCancelView {
    private CommonNoBgTitleView titleView;
    private ImageView ivLogo;
    private TextView tvClubName;
    private TextView tvDesc;
    private TextView tvSave;
    private TextView tvSelectAddress;
    private TextView tvDetailAddress;
    private TextView tvTip;
    private RecyclerView rvClubType;
    private TextView tvClubPerm;
    private TextView tvClubTypeTip;
    private TextView tvLogo;
    private TextView tvName;
    private TextView tvImgTip1;
    private TextView tvClubType;
    private TextView tvPhone;
    private TextView tvWeChat;
    private TextView tvResult;
    private TextView tvTime;
    private ConstraintLayout ll1;
    private View line1;
    private TextView tvCancel;
    private LinearLayout llBottom;
    private TextView tvOpenTime;
    private TextView tvEndTime;
    private RecyclerView rvOpenTimeWeek;
    private LinearLayout llOpenTime;
    private RecyclerView rvClubTypeTop; // 品牌圈-活动类型
    private RelativeLayout rlClubActiveArea; // 品牌圈-活动城市
    private LinearLayout llClubViews; // 品牌圈 - 宣传照、活动类型、门店/品牌的名称与二维码
    private LinearLayout llAddress;  //  圈子、协会的 所在位置

    private TextView tvWeChatGroupScale; //品牌圈 已有微信群的规模
    private TextView etWeChatGroupCount; // 品牌圈 微信群数量
    private TextView tvOldPlatform;// 品牌圈 之前是否通过用小程序/群接龙报名的
    private TextView etOldPlatformName;// 品牌圈 是否通过哪个小程序报名
    private TextView etWeekTimes;//品牌圈 每周平均举办多少场线上活动
    private TextView tvIsPrice;//品牌圈 活动是否收费
    private RelativeLayout rlOldPlatform;
    private ImageView ivPhoto; // 宣传照

    private ImageView ivWechatGroupLogo;
    private ImageView ivOldActivityLogo;

    /**
     * Raw category from the launch parcel; initData compares it with "mini_club", "match" and
     * "venue", and initOriginData checks it again for the licence section.
     */
    private String clubType;
    /**
     * Numeric category set in initData: 1 for mini_club, 2 for match, 3 for venue, 4 for anything
     * else. 3 enables opening hours in initOriginData, 1 changes the type label, and the value is
     * passed to the edit screen.
     */
    private int type;
    /**
     * Starts from the launch parcel and is replaced by the loaded record's id in initOriginData,
     * so a later withdraw sends the record's id.
     */
    private int club_id;
    private List<String> mOriginPicList;
    private List<String> typeStrList;
    private String clubTypeStr;
    private List<ClubOpenTime> clubOpenTimeList;
    private CreateMiniClubTypeAdapter mCreateMiniClubTypeAdapter;
    private MiniClubOpenTimeAdapter mMiniClubOpenTimeAdapter;
    private MiniClubInfoPresenter mMiniClubInfoPresenter;
    private MiniCreateClubCancelPresenter mMiniCreateClubCancelPresenter;
    private List<CommonSelectImg> imgsList;
    /**
     * Null until setMiniCLubInfo runs; the save button forwards whatever this holds at click time.
     */
    private MiniClubInfoBean mMiniClubDetailBean;

    //品牌圈 社团选择的城市
    private TextView tvClubArea;


    private LinearLayout llZizhi; //社团 资质
    private TextView tvYYZZsample; // 社团 营业执照
    private ImageView ivYYZZ;  // 社团 营业执照图片
    private ImageView ivYYZZDelete; // 社团 营业执照  删除 icon
    private TextView tvZZOthersample; // 社团 其它资质
    private RecyclerView rvZZOther; // 社团 其它资质 rv
    private ClubZZAdapter mClubZZAdapter; // 社团 其它资质 adapter

    private LinearLayout llJuJue;

    private String scaleStr = "";//品牌圈 微信群已有人数规模
    /**
     * Labels for community_people, which is 1-based: a value of 3 selects index 2, "50-100", and 0
     * leaves scaleStr empty.
     */
    private String[] scaleItems = {"纯新", "50以内", "50-100", "100-300", "300-500", "500-1000", "1000-2000", "2000-3000", "3000-5000", "5000-10000", "10000以上"};

    private String platformStr = "";//品牌圈 请选择您之前是否通过用小程序报名的
    /**
     * Picked by pre_show_type in reverse order: 1 selects index 1, and 2 selects index 0, which is
     * also the case that shows the platform-name row.
     */
    private String[] platformItems = {"小程序", "群接龙"};

    private String isPriceStr = "";//品牌圈 活动是否收费
    /**
     * Labels for activity_is_pay, 1-based like scaleItems: a value of 2 selects index 1, "收费".
     */
    private String[] isPriceItems = {"免费", "收费", "收费/免费"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_state;
    }

    @Override
    public void initData() {
        clubOpenTimeList = new ArrayList<>();
        typeStrList = new ArrayList<>();
        imgsList = new ArrayList<>();
        mOriginPicList = new ArrayList<>();
        // clubType and club_id both come from this parcel, and the id is only a first value until
        // the record loads.
        StartMiniClubStateActivity data = getIntent().getParcelableExtra("data");
        clubType = data.clubType;
        club_id = data.club_id;
        // initData writes to views here, so it relies on initView having already assigned them.
        if(clubType.equals("mini_club")){
            clubTypeStr = "俱乐部";
            type = 1;
            rlClubActiveArea.setVisibility(View.VISIBLE);
            llClubViews.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        }else if(clubType.equals("match")){
            clubTypeStr = "协会";
            type = 2;
        }else if(clubType.equals("venue")){
            clubTypeStr = "动场";
            type = 3;
            llOpenTime.setVisibility(View.VISIBLE);
        }else {
            clubTypeStr = "品牌";
            type = 4;
        }
        tvLogo.setText(clubTypeStr + "LOGO");
        tvName.setText(clubTypeStr + "名称");
        tvDesc.setText("简单介绍下" + clubTypeStr + "吧~");
        tvImgTip1.setText(clubTypeStr + "宣传图");

        // Only the mini_club type gets the fixed activity-type label; the others build it from
        // clubTypeStr.
        if (type==1) {
            tvClubType.setText("活动类型");
        }else{
            tvClubType.setText(clubTypeStr + "类型");
        }

        // 营业时间
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        // Seven columns, so the seven weekday cells fill one row.
        rvOpenTimeWeek.setLayoutManager(layoutManager);
        mMiniClubOpenTimeAdapter = new MiniClubOpenTimeAdapter(this);
        rvOpenTimeWeek.setAdapter(mMiniClubOpenTimeAdapter);

        // Every day starts checked, and initOriginData only unchecks days missing from the
        // record's do_week, so an empty do_week keeps all seven checked. The first argument is the
        // code compared with do_week entries.
        clubOpenTimeList.add(new ClubOpenTime("1", "周一", true));
        clubOpenTimeList.add(new ClubOpenTime("2", "周二", true));
        clubOpenTimeList.add(new ClubOpenTime("3", "周三", true));
        clubOpenTimeList.add(new ClubOpenTime("4", "周四", true));
        clubOpenTimeList.add(new ClubOpenTime("5", "周五", true));
        clubOpenTimeList.add(new ClubOpenTime("6", "周六", true));
        clubOpenTimeList.add(new ClubOpenTime("7", "周日", true));

        mMiniClubOpenTimeAdapter.addAll(clubOpenTimeList);

        // 类型
        mCreateMiniClubTypeAdapter = new CreateMiniClubTypeAdapter(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Wrapping row layout, so type tags flow left to right and break onto new lines as the
        // width runs out.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvClubType.setLayoutManager(flexboxLayoutManager);
        rvClubType.setAdapter(mCreateMiniClubTypeAdapter);

        SpannableStringBuilder builder = new SpannableStringBuilder("若您暂时不想入驻，可 放弃入驻");
        // The start offset is the prefix length, so colour and bold cover only the trailing action
        // words after the space, up to builder.length().
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#292931")), "若您暂时不想入驻，可 ".length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), "若您暂时不想入驻，可 ".length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCancel.setText(builder);

        // Both presenters get this activity as their view, and their results come back through
        // setMiniCLubInfo and cancelCreate.
        mMiniClubInfoPresenter = new MiniClubInfoPresenter(this);
        mMiniCreateClubCancelPresenter = new MiniCreateClubCancelPresenter(this);

        // 社团资质
        mClubZZAdapter = new ClubZZAdapter(this, 1);
        rvZZOther.setAdapter(mClubZZAdapter);

        // This is the last step, so the adapters and club_id are ready when the record arrives.
        requestClubInfo();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen by class name with the numeric type and the loaded bean;
                // before the record loads, the bean is still null.
                WillUriRouter.startAct(MiniClubStateActivity.this.getActivity(),
                        "com.calvoria.rungroup.miniclub.CreateMiniClubActivity", new StartCreateMiniClubActivity(type, mMiniClubDetailBean));
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
                // Only the confirm button starts the withdraw; the other label leaves the flow
                // unchanged.
                mConfirmDlg.initData(new CommonConfirmDialog.InitBean("温馨提示", "放弃入驻则之前提交的材料将被清空并终止现有流程", "放弃入驻", "我再想想"));
                mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then requests withdrawal with the current club_id; the
                        // presenter's answer closes this screen through cancelCreate.
                        mConfirmDlg.dismiss();
                        mMiniCreateClubCancelPresenter.cancle_audit_club(club_id);
                    }
                });
                mConfirmDlg.show();
            }
        });


    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = findViewById(R.id.titleView);
        // The status bar background is hidden, so the title view is padded down by the status bar
        // height to keep its content below it.
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivLogo = findViewById(R.id.ivLogo);
        tvClubName = findViewById(R.id.tvClubName);
        tvDesc = findViewById(R.id.tvDesc);
        tvSave = findViewById(R.id.tvSave);
        tvSelectAddress = findViewById(R.id.tvSelectAddress);
        tvDetailAddress = findViewById(R.id.tvDetailAddress);
        tvTip = findViewById(R.id.tvTip);
        rvClubType = findViewById(R.id.rvClubType);
        tvClubPerm = findViewById(R.id.tvClubPerm);
        tvClubTypeTip = findViewById(R.id.tvClubTypeTip);
        tvLogo = findViewById(R.id.tvLogo);
        tvName = findViewById(R.id.tvName);
        tvImgTip1 = findViewById(R.id.tvImgTip1);
        tvClubType = findViewById(R.id.tvClubType);
        tvPhone = findViewById(R.id.tvPhone);
        tvWeChat = findViewById(R.id.tvWeChat);
        tvResult = findViewById(R.id.tvResult);
        tvTime = findViewById(R.id.tvTime);
        ll1 = findViewById(R.id.ll1);
        line1 = findViewById(R.id.line1);
        tvCancel = findViewById(R.id.tvCancel);
        llBottom = findViewById(R.id.llBottom);
        tvOpenTime = findViewById(R.id.tvOpenTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        rvOpenTimeWeek = findViewById(R.id.rvOpenTimeWeek);
        llOpenTime = findViewById(R.id.llOpenTime);
        rvClubTypeTop = findViewById(R.id.rvClubTypeTop);
        rlClubActiveArea = findViewById(R.id.rlClubActiveArea);
        llClubViews = findViewById(R.id.llClubViews);
        llAddress = findViewById(R.id.llAddress);
        tvWeChatGroupScale = findViewById(R.id.tvWeChatGroupScale);
        etWeChatGroupCount = findViewById(R.id.etWeChatGroupCount);
        ivWechatGroupLogo = findViewById(R.id.ivWechatGroupLogo);
        tvOldPlatform = findViewById(R.id.tvOldPlatform);
        etOldPlatformName = findViewById(R.id.etOldPlatformName);
        etWeekTimes = findViewById(R.id.etWeekTimes);
        tvIsPrice = findViewById(R.id.tvIsPrice);
        ivOldActivityLogo = findViewById(R.id.ivOldActivityLogo);
        rlOldPlatform = findViewById(R.id.rlOldPlatform);
        ivPhoto = findViewById(R.id.ivPhoto);
        tvClubArea = findViewById(R.id.tvClubArea);
        llZizhi = findViewById(R.id.llZizhi);
        tvYYZZsample = findViewById(R.id.tvYYZZsample);
        ivYYZZ = findViewById(R.id.ivYYZZ);
        ivYYZZDelete = findViewById(R.id.ivYYZZDelete);
        tvZZOthersample = findViewById(R.id.tvZZOthersample);
        rvZZOther = findViewById(R.id.rvZZOther);
        llJuJue = findViewById(R.id.llJuJue);
    }

    /**
     * Copies the fields of mMiniClubDetailBean into the views. It calls equals on prov, city and
     * clubType, so it needs those to be non-null.
     */
    private void initOriginData() {

        // Adopts the record's id, so later withdraw requests use it.
        club_id = mMiniClubDetailBean.id;
        mOriginPicList = mMiniClubDetailBean.piclist;
        String prov = mMiniClubDetailBean.prov;
        String city = mMiniClubDetailBean.city;
        String area = mMiniClubDetailBean.area;
        String address = mMiniClubDetailBean.address;
        String contact_phone = mMiniClubDetailBean.contact_phone;
        String contact_wechat = mMiniClubDetailBean.contact_wechat;

        tvClubName.setText(mMiniClubDetailBean.name);
        tvDesc.setText(mMiniClubDetailBean.desc);
        //品牌地址
        if (city.equals(prov)) {
            tvSelectAddress.setText(city + area);
        } else {
            tvSelectAddress.setText(prov + city + area);
        }

        String clubPermStr = "公开";
        if (mMiniClubDetailBean.is_search == 1) {
            clubPermStr = "公开";
        } else {
            clubPermStr = "私密";
        }
        tvClubPerm.setText(clubPermStr);

        //品牌圈/社团/俱乐部 的所在区域-
        String prov1 = mMiniClubDetailBean.prov;
        String city1 = mMiniClubDetailBean.city;
        String area1 = mMiniClubDetailBean.area;
        String address1 = mMiniClubDetailBean.address;
        // The same join rule fills both the address line and the area line used by the
        // brand-circle layout.
        if (city1.equals(prov1)) {
            tvSelectAddress.setText(city1 + area1);
            tvClubArea.setText(city1 + area1);
        } else {
            tvSelectAddress.setText(prov1 + city1 + area1);
            tvClubArea.setText(prov1 + city1 + area1);
        }

        tvDetailAddress.setText(address1);

        GlideUtils.loadCircleImage(this, ivLogo, mMiniClubDetailBean.logo);

        // With no photos, the photo block, its tip and divider go away, and rvClubType is hidden
        // too; setTypeData runs later and shows it again if any types exist. Otherwise only the
        // first picture is drawn.
        if (mOriginPicList == null || mOriginPicList.size() <= 0) {
            rvClubType.setVisibility(View.GONE);
            tvImgTip1.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundImageView(this, ivPhoto, mOriginPicList.get(0), 6);
        }
        //存在-图片
        if (TextUtils.isEmpty(mMiniClubDetailBean.wechat_group_img) || !mMiniClubDetailBean.wechat_group_img.startsWith("http")) {
            ivWechatGroupLogo.setVisibility(View.INVISIBLE);
        } else {
            GlideUtils.loadRoundImageView(this, ivWechatGroupLogo, mMiniClubDetailBean.wechat_group_img, 6);
        }
        //存在-图片
        if (TextUtils.isEmpty(mMiniClubDetailBean.activity_img) || !mMiniClubDetailBean.activity_img.startsWith("http")) {
            ivOldActivityLogo.setVisibility(View.INVISIBLE);
        } else {
            GlideUtils.loadRoundImageView(this, ivOldActivityLogo, mMiniClubDetailBean.activity_img, 6);
        }

        // 类型列表，逗号分隔
        if (!TextUtils.isEmpty(mMiniClubDetailBean.type_str)) {
            // Splits on commas into a mutable list. A non-empty string such as "," splits into no
            // items, which setTypeData treats as an empty list.
            typeStrList = new ArrayList<>(Arrays.asList(mMiniClubDetailBean.type_str.split(",")));
            setTypeData();
        }


        // 联系方式
        tvPhone.setText(contact_phone);
        tvWeChat.setText(contact_wechat);


        // 微信群规模，从 1 开始编号
        int communityPeopleCount = mMiniClubDetailBean.community_people;
        // Zero or a negative value means nothing was chosen and leaves scaleStr empty.
        if (communityPeopleCount > 0) {
            scaleStr = scaleItems[communityPeopleCount - 1];
        }
        // A count of 0 leaves the field with its layout default rather than "0".
        if (mMiniClubDetailBean.wechat_num > 0) {
            etWeChatGroupCount.setText(mMiniClubDetailBean.wechat_num + "");
        }

        int pre_show_type = mMiniClubDetailBean.pre_show_type;
        // Only 1 and 2 are mapped; any other value leaves platformStr empty.
        if (pre_show_type == 1) {
            platformStr = platformItems[1];
        }
        if (pre_show_type == 2) {
            platformStr = platformItems[0];
        }
        if (mMiniClubDetailBean.week_activity_num > 0) {
            etWeekTimes.setText("" + mMiniClubDetailBean.week_activity_num);
        }
        int activity_is_pay = mMiniClubDetailBean.activity_is_pay;
        if (activity_is_pay > 0) {
            isPriceStr = isPriceItems[activity_is_pay - 1];
        }

        tvWeChatGroupScale.setText(scaleStr);
        tvOldPlatform.setText(platformStr);
        tvIsPrice.setText(isPriceStr);

        // Only value 2 shows the row naming the earlier mini-program, filled from pre_miniapp.
        if (mMiniClubDetailBean.pre_show_type == 2) {
            rlOldPlatform.setVisibility(View.VISIBLE);
            etOldPlatformName.setText(mMiniClubDetailBean.pre_miniapp);
        } else {
            rlOldPlatform.setVisibility(View.GONE);
        }



        // The status picks the banner: 1 is pending, 3 is rejected and 4 is withdrawn. Any other
        // status keeps the layout's default texts and visibility.
        if (mMiniClubDetailBean.status == 1) {
            // 已经提交并等待审核中
            tvResult.setText("入驻资料审核中");
            // created is in seconds, and multiplying by 1000L makes the product a long, so second
            // counts times 1000 cannot overflow int on the way to milliseconds.
            String date = TimeUtils.millisToString(mMiniClubDetailBean.created * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            tvTime.setText("申请时间：" + date);
            tvTip.setVisibility(View.GONE);
            titleView.setTitleText("趣动号审核中");
            llBottom.setVisibility(View.GONE);
        }
        // Rejected is the only state that shows the bottom actions and rejection panel and puts
        // the server's notice in tvTip instead of hiding it.
        if (mMiniClubDetailBean.status == 3) {
            tvResult.setText("入驻资料审核未通过");
            tvTip.setText(mMiniClubDetailBean.notice);
            String date = TimeUtils.millisToString(mMiniClubDetailBean.fail_time * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            tvTime.setText("反馈时间：" + date);
            titleView.setTitleText("趣动号审核未通过");
            llBottom.setVisibility(View.VISIBLE);
            llJuJue.setVisibility(View.VISIBLE);
        }

        if (mMiniClubDetailBean.status == 4) {
            // 已放弃入驻
            tvResult.setText("您已放弃入驻");
            String date = TimeUtils.millisToString(mMiniClubDetailBean.updated * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            tvTime.setText("放弃时间：" + date);
            tvTip.setVisibility(View.GONE);
            titleView.setTitleText("放弃入驻");
            llBottom.setVisibility(View.GONE);
        }

        // Opening hours apply only to venues (type 3); empty times fall back to 08:00 and 22:00.
        if (type == 3) {
            tvOpenTime.setText(TextUtils.isEmpty(mMiniClubDetailBean.do_start_time) ? "08:00" : mMiniClubDetailBean.do_start_time);
            tvEndTime.setText(TextUtils.isEmpty(mMiniClubDetailBean.do_end_time) ? "22:00" : mMiniClubDetailBean.do_end_time);
            String do_week = mMiniClubDetailBean.do_week;
            if (!TextUtils.isEmpty(do_week)) {
                // do_week lists the checked day codes: "1,3,5" keeps Monday, Wednesday and Friday
                // checked and unchecks the other four.
                List<String> strings = new ArrayList<>(Arrays.asList(do_week.split(",")));
                for (ClubOpenTime clubOpenTime : clubOpenTimeList) {
                    if (!strings.contains(clubOpenTime.week)) {
                        clubOpenTime.checked = false;
                    }
                }
                // The checked flags were changed in place, so the adapter is told to redraw.
                mMiniClubOpenTimeAdapter.notifyDataSetChanged();
            }
        }

        // 社团资质
        if (clubType.equals("mini_club")) {
            // 更新 社团资质的显示

            llZizhi.setVisibility(View.VISIBLE); // 显示

            //存在-图片
            if (TextUtils.isEmpty(mMiniClubDetailBean.business_license)) {
                // INVISIBLE rather than GONE keeps the licence slot's space when no business
                // licence is stored.
                ivYYZZ.setVisibility(View.INVISIBLE);
            } else {
                GlideUtils.loadRoundImageView(this, ivYYZZ, mMiniClubDetailBean.business_license, 8);
            }

            if (TextUtils.isEmpty(mMiniClubDetailBean.permission)) {
                rvZZOther.setVisibility(View.INVISIBLE);
            } else {
                // permission is a comma-separated list, split and appended to mClubZZAdapter; when
                // it is empty, the list is hidden but keeps its space.
                List<String> clubZZOthers = new ArrayList<>(Arrays.asList(mMiniClubDetailBean.permission.split(",")));
                mClubZZAdapter.addAll(clubZZOthers);
            }

        }

    }

    private void requestClubInfo() {
        // Fetches by club_id from the launch parcel; the answer arrives in setMiniCLubInfo.
        mMiniClubInfoPresenter.getMiniClubInfo(club_id);
    }

    private void setTypeData() {
        // Appends typeStrList to whatever the adapter already holds, then shows the list only when
        // the adapter has at least one item.
        mCreateMiniClubTypeAdapter.addAll(typeStrList);
        if (mCreateMiniClubTypeAdapter.getCount() == 0) {
            rvClubType.setVisibility(View.GONE);
        } else {
            rvClubType.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setMiniCLubInfo(MiniClubInfoBean mMiniClubDetailBean) {
        // Stores the bean before initOriginData, which reads it only through the field.
        this.mMiniClubDetailBean = mMiniClubDetailBean;
        initOriginData();
    }

    @Override
    public void cancelCreate() {
        // Withdraw callback from MiniCreateClubCancelPresenter; the screen just closes.
        finish();
    }
}
