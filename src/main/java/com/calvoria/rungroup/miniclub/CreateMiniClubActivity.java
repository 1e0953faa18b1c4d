/*
 * Runs a form screen that either creates a new club of one of four kinds or edits an existing one,
 * then submits it through MiniCreateClubPresenter. initView binds the widgets. initData reads the
 * parceled launch data, fits the labels and sections to clubType, and then either prefills the
 * form from the edited club through initOriginData or seeds defaults. initEvent wires the
 * listeners. All image slots share one flow: a tap records uploadImgType, the picker result
 * arrives in setSelectPicture, UploadFilePresenter uploads the file, and uploadFileSuccess uses
 * the same uploadImgType to decide where the URL goes. save checks the fields for the club kind,
 * and toSave sends the collected values in one presenter call.
 */
package com.calvoria.rungroup.miniclub;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.ClubZZAdapter;
import com.calvoria.rungroup.miniclub.adapter.CreateMiniClubTypeAdapter;
import com.calvoria.rungroup.miniclub.adapter.MiniClubOpenTimeAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniCreateClubPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniCreateClubView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubAddressBean;
import com.calvoria.zbase.bean.ClubOpenTime;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.bean.RequestLocationSuccessEventBus;
import com.calvoria.zbase.data.StartCreateMiniClubActivity;
import com.calvoria.zbase.im.presenter.MiniClubTypePresenter;
import com.calvoria.zbase.im.view.IMiniClubTypeView;
import com.calvoria.zbase.location.SelectAddressActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.dialog.BottomClubZZDialog;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.MiniClubTypeDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.picker.CustomerTimePicker;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for several presenters and callbacks at once, so upload results, the create
 * result, the type list and deletions of extra qualification images all call back into this
 * activity.
 */
public class CreateMiniClubActivity extends BaseActivity implements IUploadFileView,
        View.OnClickListener, PictureSelectHelper.ISetSelectPicturesListener, IMiniCreateClubView,
        IMiniClubTypeView, ClubZZAdapter.OnImgDeleteClickListener {

    /**
     * Most preview images pair with a delete icon that becomes visible once an upload or a
     * prefilled URL fills that slot. Deleting resets the URL field to empty and restores the
     * placeholder drawable.
     */
    private ImageView ivLogo, ivPhoto, ivDelete, ivWechatGroupLogo, ivWeChatGroupLogoDelete, ivOldActivityLogo,
            ivOldActivityLogoDelete, ivYYZZ, ivYYZZDelete;
    private TextView tvOpenTime, tvEndTime;
    private EditText etName, etDesc, etDetailAddress, etPhone, etWeChat, etWeChatGroupCount, etOldPlatformName, etWeekTimes;
    private CommonTitleView titleView;
    private TextView tvSave, tvSelectAddress, tvClubArea, tvTip, tv2, tvClubTypeTip, tvLogo, tvName, tvImgTip1, tvImgTip2, tvClubType, tvClubPerm, tvWeChatGroupScale, tvOldPlatform, tvIsPrice, tvYYZZsample, tvZZOthersample;
    private UploadFilePresenter mUploadFilePresenter;
    private RecyclerView rvClubType, rvClubTypeTop, rvOpenTimeWeek, rvZZOther;
    private MiniCreateClubPresenter mMiniCreateClubPresenter;
    private MiniClubTypePresenter mMiniClubTypePresenter;
    private RelativeLayout rlClubActiveArea, rlClubPerm, rlOldPlatform;
    private LinearLayout llClubViews, llZizhi, llAddress, llOpenTime, llShop;
    /**
     * Records which image slot the current pick and upload belong to: 1 logo, 2 cover, 3 wechat
     * group screenshot, 4 past activity image, 5 business licence, 6 extra qualification image. It
     * is set before the picker opens and read again in the permission callbacks, setSelectPicture
     * and uploadFileSuccess, so it must not change between a pick and its upload result.
     */
    private int uploadImgType;
    private ConstraintLayout rlClubType;

    private CreateMiniClubTypeAdapter mCreateMiniClubTypeAdapter;
    private MiniClubOpenTimeAdapter mMiniClubOpenTimeAdapter;

    /**
     * Cover image URL. An empty value means no cover, and save stops with a toast in that case.
     */
    private String clubPicUrl = "";

    /**
     * Uploaded image URLs. Each is empty when unset, and save checks them for emptiness only.
     */
    private String wechat_group_img = "";
    private String activity_img = "";
    private String business_license = "";
    /**
     * Holds at most four URLs, built by joining the adapter data. While fewer than four images
     * exist the joined text can end in a comma, for example "a," for the list [a, ""].
     */
    private String permission = "";//其他资质图片，逗号分隔


    /**
     * Display word for the club kind, chosen in initData and spliced into labels, hints, toasts,
     * the privacy picker and the type dialog title.
     */
    private String clubTypeStr;

    private InertiaNestedScrollView mScorll;
    private PhotoDialog mPhotoDialog;
    private PictureSelectHelper mPictureSelectHelper;

    /**
     * Names of the selected types, shown as chips. In edit mode they are first seeded from
     * type_str, and getTypeIds rebuilds them whenever the type list arrives or the dialog saves.
     */
    private List<String> typeStrList;
    private RadioGroup rgShopIndex;


    //社群人数规模
    private int community_people;
    /**
     * Entry i maps to community_people = i + 1, so 0 means not chosen and 1 is the first entry.
     * initOriginData and showScalePicker read it back with community_people - 1.
     */
    private String[] scaleItems = {"纯新", "50以内", "50-100", "100-300", "300-500",
            "500-1000", "1000-2000", "2000-3000", "3000-5000", "5000-10000", "10000以上"};
    private String scaleStr = "";

    //原平台
    private String[] platformItems = {"小程序", "群接龙"};
    /**
     * Label shown for pre_show_type. The array order is the reverse of the codes: platformItems[0]
     * pairs with pre_show_type 2 and platformItems[1] pairs with 1.
     */
    private String platformStr = "";
    //0未选择,1群接龙,2小程序
    private int pre_show_type;

    //活动是否收费
    private int activity_is_pay;
    /**
     * activity_is_pay stores index + 1, giving 1 to 3 for these entries, and 0 means unset, which
     * save rejects for kind 1 clubs unless community_people is 1.
     */
    private String[] isPriceItems = {"免费", "收费", "收费/免费"};
    private String isPriceStr = "";

    /**
     * Both are parsed from their text fields in save with Integer.parseInt. When save skips that
     * branch they keep the values copied from the edited club, or 0 in create mode.
     */
    private int week_activity_num, wechat_num;
    //0:默认；1：活动，2：商品
    private int priority_show_tab;

    //动场
    private List<ClubOpenTime> clubOpenTimeList;
    /**
     * Seconds since midnight, computed in save from HH:mm text. For example, 08:30 gives 8*3600 +
     * 30*60 = 30600.
     */
    private int startTime, endTime;

    /**
     * do_start_time, do_end_time and do_week are filled only for kind 3 clubs in save; otherwise
     * they stay null when toSave passes them on.
     */
    private String do_end_time;
    private String do_start_time;
    private String do_week, pre_miniapp;

    /**
     * Label that mirrors is_search. showPrivcePicker compares against it to preselect an entry, so
     * both paths of initData set it before the row can be tapped.
     */
    private String permStr;
    //转入修改的数据
    private MiniClubInfoBean mMiniClubDetailBean;

    /**
     * Current form values. save refreshes the text ones from their EditTexts, while province,
     * city, area, lat and lon come only from the edited club or from the address picker result.
     */
    private String mName, mDesc, mLogo, mProvince, mCity, mArea,
            mDetailAddress, mPhone, mWechatId, lat, lon, typeIds;
    //公开1 私密2
    private int is_search;

    /**
     * Full type list, where has == 1 marks a selected type. It is null until setMiniCLubType
     * delivers it, and tapping the type row or a chip does nothing while it is null.
     */
    private List<MiniClubTypeBean> mMiniClubTypeBean;

    //club_type  1俱乐部；2协会；3动场；4品牌
    private int clubType;
    /**
     * Stays 0 in create mode and holds the edited club's id otherwise. The same value is passed to
     * getHotMiniClubList and createMiniClub.
     */
    private int club_id;
    /**
     * Holds the extra qualification image URLs. While there are fewer than four, it also holds a
     * trailing empty string that acts as the add tile.
     */
    private ClubZZAdapter mClubZZAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_mini_club;
    }

    @Override
    public void initData() {
        is_search = 1;
        typeStrList = new ArrayList<>();
        clubOpenTimeList = new ArrayList<>();
        StartCreateMiniClubActivity mCreateClubData = getIntent().getParcelableExtra("data");
        mMiniClubDetailBean = mCreateClubData.clubInfoBean;
        clubType = mCreateClubData.clubType;
        // Only kind 1 shows the activity-area row, the club-only views and the qualification
        // section while hiding the address block. Only kind 3 shows the opening-time section.
        if (clubType == 1) {
            clubTypeStr = "俱乐部";
            rlClubActiveArea.setVisibility(View.VISIBLE);
            llClubViews.setVisibility(View.VISIBLE);
            llZizhi.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        } else if (clubType == 2) {
            clubTypeStr = "协会";
        } else if (clubType == 3) {
            clubTypeStr = "动场";
            llOpenTime.setVisibility(View.VISIBLE);
        } else {
            clubTypeStr = "品牌";
        }
        // Kind 1 names its types "activity types" rather than using clubTypeStr; showTypeDlg
        // applies the same split to the dialog title.
        if (clubType == 1) {
            tvClubType.setText("活动类型");
        } else {
            tvClubType.setText(clubTypeStr + "类型");
        }

        tvLogo.setText(clubTypeStr + "LOGO");
        tvName.setText(clubTypeStr + "名称");
        etDesc.setHint("简单介绍下" + clubTypeStr + "吧~");
        tvImgTip1.setText(clubTypeStr + "封面");
        tvImgTip2.setText("用于展示" + clubTypeStr + "风采");
        mPhotoDialog = new PhotoDialog();
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mMiniCreateClubPresenter = new MiniCreateClubPresenter(this);
        mMiniClubTypePresenter = new MiniClubTypePresenter(this);
        mCreateMiniClubTypeAdapter = new CreateMiniClubTypeAdapter(this);

        // Wraps the chips left to right, row after row. rvClubTypeTop shares the same adapter, and
        // setTypeData decides which of the two lists is visible.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);//是否换行
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        rvClubType.setLayoutManager(layoutManager);
        rvClubType.setAdapter(mCreateMiniClubTypeAdapter);
        rvClubTypeTop.setAdapter(mCreateMiniClubTypeAdapter);

        // Seven columns fit the seven day entries in one row. Every day starts checked, so a new
        // club defaults to being open all week.
        rvOpenTimeWeek.setLayoutManager(new GridLayoutManager(this, 7));
        mMiniClubOpenTimeAdapter = new MiniClubOpenTimeAdapter(this);
        rvOpenTimeWeek.setAdapter(mMiniClubOpenTimeAdapter);
        // The codes "1" to "7" are the values that save joins into do_week and that initOriginData
        // matches against the saved do_week.
        clubOpenTimeList.add(new ClubOpenTime("1", "周一", true));
        clubOpenTimeList.add(new ClubOpenTime("2", "周二", true));
        clubOpenTimeList.add(new ClubOpenTime("3", "周三", true));
        clubOpenTimeList.add(new ClubOpenTime("4", "周四", true));
        clubOpenTimeList.add(new ClubOpenTime("5", "周五", true));
        clubOpenTimeList.add(new ClubOpenTime("6", "周六", true));
        clubOpenTimeList.add(new ClubOpenTime("7", "周日", true));

        // The second argument registers this activity as the delete listener, which leads to
        // onImgDeleteClick.
        mClubZZAdapter = new ClubZZAdapter(this, this);
        rvZZOther.setAdapter(mClubZZAdapter);



        // Edit mode relabels the screen and copies the existing club into the form. Create mode
        // seeds defaults instead.
        if (mMiniClubDetailBean != null) {
            titleView.setTitleText("修改趣动号");
            tvSave.setText("提交");
            initOriginData();
        } else {
            titleView.setTitleText("创建趣动号");
            tvSave.setText("申请创建");
            is_search = 1;
            permStr = "公开";
            // A new club prefills both the contact phone and the wechat field with the phone
            // number kept in SharedPreferencesUtil; the user can edit either one before saving.
            String phone = SharedPreferencesUtil.getInstance().getPhone();
            mWechatId = mPhone = phone;
            etPhone.setText(mPhone);
            etWeChat.setText(mWechatId);
            // Seeds a single empty add tile so the qualification list starts with one slot to tap.
            mClubZZAdapter.add("");
        }
        // Requests the type list in both modes. The result arrives in setMiniCLubType, whose
        // getTypeIds call clears the chips seeded from type_str and rebuilds them from has == 1
        // entries.
        mMiniClubTypePresenter.getHotMiniClubList(club_id);

        mMiniClubOpenTimeAdapter.addAll(clubOpenTimeList);
    }

    @SuppressLint("SetTextI18n")
    private void initOriginData() {
        is_search = mMiniClubDetailBean.is_search;
        club_id = mMiniClubDetailBean.id;
        // Only the first entry of piclist becomes the cover; a null or empty list leaves
        // clubPicUrl empty.
        if (mMiniClubDetailBean.piclist != null && mMiniClubDetailBean.piclist.size() > 0) {
            clubPicUrl = mMiniClubDetailBean.piclist.get(0);
        }
        wechat_group_img = mMiniClubDetailBean.wechat_group_img;

        activity_img = mMiniClubDetailBean.activity_img;
        wechat_num = mMiniClubDetailBean.wechat_num;
        week_activity_num = mMiniClubDetailBean.week_activity_num;
        pre_miniapp = mMiniClubDetailBean.pre_miniapp;
        etOldPlatformName.setText(pre_miniapp);
        community_people = mMiniClubDetailBean.community_people;

        // A value of 0 means the scale was never chosen, so the label stays empty.
        if (community_people > 0) {
            scaleStr = scaleItems[community_people - 1];
        }

        if (mMiniClubDetailBean.wechat_num > 0) {
            etWeChatGroupCount.setText(mMiniClubDetailBean.wechat_num + "");
        }

        // The shop/activity tab choice appears for kind 4 clubs or clubs flagged is_shop. A stored
        // 2 checks the shop button; any other value, and every other club, becomes 1.
        if (clubType == 4 || mMiniClubDetailBean.is_shop == 1) {
            llShop.setVisibility(View.VISIBLE);
            priority_show_tab = mMiniClubDetailBean.priority_show_tab;
            if (priority_show_tab == 2) {
                rgShopIndex.check(R.id.rbShop);
            } else {
                priority_show_tab = 1;
            }
        } else {
            priority_show_tab = 1;
        }

        // Code 1 maps to platformItems[1] and code 2 to platformItems[0]; 0 leaves the label
        // empty.
        pre_show_type = mMiniClubDetailBean.pre_show_type;
        if (pre_show_type == 1) {
            platformStr = platformItems[1];
        }

        if (pre_show_type == 2) {
            platformStr = platformItems[0];
        }
        if (mMiniClubDetailBean.week_activity_num > 0) {
            etWeekTimes.setText(mMiniClubDetailBean.week_activity_num + "");
        }

        activity_is_pay = mMiniClubDetailBean.activity_is_pay;
        if (activity_is_pay > 0) {
            isPriceStr = isPriceItems[activity_is_pay - 1];
        }

        tvWeChatGroupScale.setText(scaleStr);
        tvOldPlatform.setText(platformStr);
        tvIsPrice.setText(isPriceStr);

        // Shows or hides the old-platform name row to match the loaded pre_show_type.
        changeMiniApp();


        mLogo = mMiniClubDetailBean.logo;
        etName.setText(mMiniClubDetailBean.name);
        etDesc.setText(mMiniClubDetailBean.desc);
        // Seeds the length counters, counting a null desc or name as 0 characters.
        tvTip.setText((mMiniClubDetailBean.desc != null ? mMiniClubDetailBean.desc.length() : 0) + "/200 字");
        tv2.setText((mMiniClubDetailBean.name != null ? mMiniClubDetailBean.name.length() : 0) + "");

        if (is_search == 1) {
            permStr = "公开";
        } else {
            permStr = "私密";
        }
        tvClubPerm.setText(permStr);
        mProvince = mMiniClubDetailBean.prov;
        mCity = mMiniClubDetailBean.city;
        mArea = mMiniClubDetailBean.area;


        mDetailAddress = mMiniClubDetailBean.address;
        lat = mMiniClubDetailBean.lat;
        lon = mMiniClubDetailBean.lon;
        // Drops the province when it equals the city, so the label reads city + area instead of
        // repeating the same name twice.
        if (mCity.equals(mProvince)) {
            tvSelectAddress.setText(mCity + mArea);
            tvClubArea.setText(mCity + mArea);
        } else {
            tvSelectAddress.setText(mProvince + mCity + mArea);
            tvClubArea.setText(mProvince + mCity + mArea);
        }
        etDetailAddress.setText(mDetailAddress);

        GlideUtils.loadCircleImage(this, ivLogo, mLogo);
        GlideUtils.loadRoundImageView(this, ivPhoto, clubPicUrl, 6);
        // The cover delete icon is shown whenever an edited club is loaded, even if no cover was
        // copied.
        ivDelete.setVisibility(View.VISIBLE);
        // Only values starting with "http" are shown. Anything else is cleared to empty, so save
        // will ask for a new upload.
        if (!TextUtils.isEmpty(wechat_group_img) && wechat_group_img.startsWith("http")) {
            GlideUtils.loadRoundImageView(this, ivWechatGroupLogo, wechat_group_img, 6);
            ivWeChatGroupLogoDelete.setVisibility(View.VISIBLE);
        } else {
            wechat_group_img = "";
        }
        if (!TextUtils.isEmpty(activity_img) && activity_img.startsWith("http")) {
            GlideUtils.loadRoundImageView(this, ivOldActivityLogo, activity_img, 6);
            ivOldActivityLogoDelete.setVisibility(View.VISIBLE);
        } else {
            activity_img = "";
        }

        // Seeds chips from the saved comma list until the type list arrives and replaces them.
        if (!TextUtils.isEmpty(mMiniClubDetailBean.type_str)) {
            typeStrList = new ArrayList<>(Arrays.asList(mMiniClubDetailBean.type_str.split(",")));
            setTypeData();
        }

        mPhone = mMiniClubDetailBean.contact_phone;
        mWechatId = mMiniClubDetailBean.contact_wechat;
        etPhone.setText(mPhone);
        etWeChat.setText(mWechatId);


        // Opening hours default to 08:00 and 22:00 when the saved values are empty. Days missing
        // from the saved comma list are unchecked, and an empty do_week leaves all seven checked.
        if (clubType == 3) {
            tvOpenTime.setText(TextUtils.isEmpty(mMiniClubDetailBean.do_start_time) ? "08:00" : mMiniClubDetailBean.do_start_time);
            tvEndTime.setText(TextUtils.isEmpty(mMiniClubDetailBean.do_end_time) ? "22:00" : mMiniClubDetailBean.do_end_time);
            if (!TextUtils.isEmpty(mMiniClubDetailBean.do_week)) {
                List<String> mSelects = new ArrayList<>(Arrays.asList(mMiniClubDetailBean.do_week.split(",")));
                for (ClubOpenTime item : clubOpenTimeList) {
                    if (!mSelects.contains(item.week)) {
                        item.checked = false;
                    }
                }
            }
        }

        // Both qualification values are kept for any club kind and resent by toSave, but only kind
        // 1 shows them in the widgets.
        business_license = mMiniClubDetailBean.business_license;
        permission = mMiniClubDetailBean.permission;
        if (clubType == 1) {
            changeYYZZ(business_license);
            changeZZOthers(permission);
        }

    }

    /**
     * pre_show_type 2 is the first platformItems entry, and it is the only value for which save
     * requires the platform name field.
     */
    private void changeMiniApp() {
        if (pre_show_type == 2) {
            rlOldPlatform.setVisibility(View.VISIBLE);
        } else {
            rlOldPlatform.setVisibility(View.GONE);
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

        ivLogo.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvWeChatGroupScale.setOnClickListener(this);
        tvSelectAddress.setOnClickListener(this);
        tvClubArea.setOnClickListener(this);
        rlClubPerm.setOnClickListener(this);
        rlClubType.setOnClickListener(this);
        tvOpenTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        ivWechatGroupLogo.setOnClickListener(this);
        ivWeChatGroupLogoDelete.setOnClickListener(this);
        tvOldPlatform.setOnClickListener(this);
        tvIsPrice.setOnClickListener(this);
        ivOldActivityLogo.setOnClickListener(this);
        ivOldActivityLogoDelete.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvYYZZsample.setOnClickListener(this);
        tvZZOthersample.setOnClickListener(this);
        ivYYZZ.setOnClickListener(this);
        ivYYZZDelete.setOnClickListener(this);
        // Only the empty add tile starts a pick; taps on existing images do nothing here. Slot 6
        // skips PhotoDialog and calls selectImg directly without crop.
        mClubZZAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                String item = mClubZZAdapter.getItem(position);
                if (TextUtils.isEmpty(item)) {
                    uploadImgType = 6;
                    mPictureSelectHelper.selectImg(1, false);
                }
            }
        });

        // The dialog's camera and gallery choices each request their own permission first, then
        // open the matching picker for the slot stored in uploadImgType.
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

        // Scrolls the whole form down when the detail-address field gains focus.
        etDetailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mScorll.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        // Updates the "n/200" counter on every change of the description text.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTip.setText(s.toString().length() + "/200 字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Lets the multiline description scroll inside the outer scroll view. With more than three
        // lines, the parent is asked not to intercept, so drags move the text. At three lines or
        // fewer, or at the top edge on ACTION_DOWN, the parent keeps the gesture. Returning false
        // keeps normal EditText touch handling.
        etDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final boolean canScrollUp = !view.canScrollVertically(-1);
                final boolean canScrollDown = !view.canScrollVertically(0);
                final boolean tooSmallToScroll = etDesc.getLineCount() <= 3;
                if (tooSmallToScroll || canScrollUp && motionEvent.getAction() == MotionEvent.ACTION_DOWN || canScrollDown && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Shows the current name length in tv2 on every change.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv2.setText(s.toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping any chip reopens the type dialog once the type list has loaded.
        mCreateMiniClubTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mMiniClubTypeBean != null) {
                    showTypeDlg();
                }
            }
        });

        // Flips the day flag in place. save reads the checked flags from clubOpenTimeList, so this
        // toggle relies on the adapter holding the same ClubOpenTime objects that initData passed
        // to it.
        mMiniClubOpenTimeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mMiniClubOpenTimeAdapter.getItem(position).checked = !mMiniClubOpenTimeAdapter.getItem(position).checked;
                mMiniClubOpenTimeAdapter.notifyItemChanged(position);
            }
        });

        // Maps the radio buttons to priority_show_tab: 1 for activity and 2 for shop.
        rgShopIndex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbActive) {
                    priority_show_tab = 1;
                } else if (checkedId == R.id.rbShop) {
                    priority_show_tab = 2;
                }
            }
        });
    }

    @Override
    public void initView() {
        this.titleView = findViewById(R.id.titleView);
        this.tvOpenTime = findViewById(R.id.tvOpenTime);
        this.tvEndTime = findViewById(R.id.tvEndTime);
        this.rvOpenTimeWeek = findViewById(R.id.rvOpenTimeWeek);
        this.llOpenTime = findViewById(R.id.llOpenTime);
        this.ivLogo = findViewById(R.id.ivLogo);
        this.etName = findViewById(R.id.etName);
        this.etDesc = findViewById(R.id.etDesc);
        this.tvSave = findViewById(R.id.tvSave);
        this.tvSelectAddress = findViewById(R.id.tvSelectAddress);
        this.tvClubArea = findViewById(R.id.tvClubArea);
        this.etDetailAddress = findViewById(R.id.etDetailAddress);
        this.mScorll = findViewById(R.id.scroll);
        this.tvTip = findViewById(R.id.tvContentLengthTip);
        this.tv2 = findViewById(R.id.tv2);
        this.rvClubType = findViewById(R.id.rvClubType);
        this.rlClubType = findViewById(R.id.rlClubType);
        this.tvClubPerm = findViewById(R.id.tvClubPerm);
        this.rlClubPerm = findViewById(R.id.rlClubPerm);
        this.tvClubTypeTip = findViewById(R.id.tvClubTypeTip);
        this.tvLogo = findViewById(R.id.tvLogo);
        this.tvName = findViewById(R.id.tvName);
        this.tvImgTip1 = findViewById(R.id.tvImgTip1);
        this.tvImgTip2 = findViewById(R.id.tvImgTip2);
        this.tvClubType = findViewById(R.id.tvClubType);
        this.etPhone = findViewById(R.id.etPhone);
        this.etWeChat = findViewById(R.id.etWeChat);

        this.ivPhoto = findViewById(R.id.ivPhoto);
        this.ivDelete = findViewById(R.id.ivDelete);
        this.rvClubTypeTop = findViewById(R.id.rvClubTypeTop);
        this.rlClubActiveArea = findViewById(R.id.rlClubActiveArea);
        this.llClubViews = findViewById(R.id.llClubViews);
        this.llAddress = findViewById(R.id.llAddress);
        this.tvWeChatGroupScale = findViewById(R.id.tvWeChatGroupScale);
        this.etWeChatGroupCount = findViewById(R.id.etWeChatGroupCount);
        this.ivWechatGroupLogo = findViewById(R.id.ivWechatGroupLogo);
        this.ivWeChatGroupLogoDelete = findViewById(R.id.ivWeChatGroupLogoDelete);
        this.tvOldPlatform = findViewById(R.id.tvOldPlatform);
        this.etOldPlatformName = findViewById(R.id.etOldPlatformName);
        this.etWeekTimes = findViewById(R.id.etWeekTimes);
        this.tvIsPrice = findViewById(R.id.tvIsPrice);
        this.ivOldActivityLogo = findViewById(R.id.ivOldActivityLogo);
        this.ivOldActivityLogoDelete = findViewById(R.id.ivOldActivityLogoDelete);
        this.rlOldPlatform = findViewById(R.id.rlOldPlatform);
        this.rgShopIndex = findViewById(R.id.rgShopIndex);
        this.llShop = findViewById(R.id.llShop);
        this.tvYYZZsample = findViewById(R.id.tvYYZZsample);
        this.tvZZOthersample = findViewById(R.id.tvZZOthersample);
        this.ivYYZZ = findViewById(R.id.ivYYZZ);
        this.ivYYZZDelete = findViewById(R.id.ivYYZZDelete);
        this.rvZZOther = findViewById(R.id.rvZZOther);
        this.llZizhi= findViewById(R.id.llZizhi);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        ClubAddressBean mClubAddressBean = data.getParcelableExtra("ClubAddressBean");
        mProvince = mClubAddressBean.province;
        mCity = mClubAddressBean.city;
        mArea = mClubAddressBean.area;
        mDetailAddress = mClubAddressBean.name;
        lat = String.valueOf(mClubAddressBean.mSearchLatLng.latitude);
        lon = String.valueOf(mClubAddressBean.mSearchLatLng.longitude);
        if (mCity.equals(mProvince)) {
            tvSelectAddress.setText(mCity + mArea);
            tvClubArea.setText(mCity + mArea);
        } else {
            tvSelectAddress.setText(mProvince + mCity + mArea);
            tvClubArea.setText(mProvince + mCity + mArea);
        }
        etDetailAddress.setText(mDetailAddress);

    }

    /**
     * Requests CAMERA and shows PermissionReasonDialog variant 1 before the system prompt. If the
     * flow would forward to settings, it only shows a toast. On grant, slots 1 and 2 open the
     * camera with crop on, slot 2 passes an extra argument 2, and other slots open it without
     * crop.
     */
    private void reqCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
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
                    public void onResult(boolean b, @NonNull List<String> list, @NonNull List<String> list1) {
                        if (b) {
                            if (uploadImgType == 1) {
                                mPictureSelectHelper.openCamera(true);
                            } else if (uploadImgType == 2) {
                                mPictureSelectHelper.openCamera(true, 2);
                            } else {
                                mPictureSelectHelper.openCamera(false);
                            }
                        }
                    }
                });
    }

    /**
     * Requests coarse and fine location and shows reason variant 2 first. On grant, it posts
     * RequestLocationSuccessEventBus and opens SelectAddressActivity with the current lat and lon
     * (still null in create mode before a pick) and request code 1; the result returns in
     * onActivityResult.
     */
    private void reqLocationPermission() {
        PermissionX.init(this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 2, deniedList));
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
                    public void onResult(boolean b, @NonNull List<String> list, @NonNull List<String> list1) {
                        if (b) {
                            EventBus.getDefault().post(new RequestLocationSuccessEventBus());
                            SelectAddressActivity.startActForResult(getActivity(), lat, lon, 1);
                        }
                    }
                });
    }

    /**
     * Requests storage access with reason variant 4. On grant, it opens the gallery for one image,
     * using the same per-slot crop choices as reqCameraPermission.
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
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean b, @NonNull List<String> list, @NonNull List<String> list1) {
                        if (b) {
                            if (uploadImgType == 1) {
                                mPictureSelectHelper.selectImg(1, true);
                            } else if (uploadImgType == 2) {
                                mPictureSelectHelper.selectImg(1, true, 2);
                            } else {
                                mPictureSelectHelper.selectImg(1, false);
                            }
                        }
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        if (v == ivLogo) {
            showSelectPhoto(1);
        }
        if (v == ivPhoto) {
            showSelectPhoto(2);
        }
        // Clearing the cover empties clubPicUrl and restores the 4:3 placeholder, so save will ask
        // for a cover again.
        if (v == ivDelete) {
            clubPicUrl = "";
            ivDelete.setVisibility(View.GONE);
            ivPhoto.setImageResource(R.drawable.icon_upload_club_pic_4_3);
        }
        if (v == tvSelectAddress || v == tvClubArea) {
            reqLocationPermission();
        }
        // Ignored until setMiniCLubType has delivered the type list.
        if (v == rlClubType && mMiniClubTypeBean != null) {
            showTypeDlg();
        }
        if (v == rlClubPerm) {
            showPrivcePicker();
        }

        // The picker starts from the current HH:mm text. The picked hour and minute are joined
        // with a colon, which save later splits back into seconds.
        if (v == tvOpenTime) {
            CustomerTimePicker picker = new CustomerTimePicker(getActivity(), tvOpenTime.getText().toString());
            picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                @Override
                public void onTimePicked(String hour, String minute) {
                    tvOpenTime.setText(hour + ":" + minute);
                }
            });
            picker.show();
        }
        if (v == tvEndTime) {
            CustomerTimePicker picker = new CustomerTimePicker(getActivity(), tvEndTime.getText().toString());
            picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                @Override
                public void onTimePicked(String hour, String minute) {
                    tvEndTime.setText(hour + ":" + minute);
                }
            });
            picker.show();
        }

        if (v == tvWeChatGroupScale) {
            showScalePicker();
        }
        if (v == ivWechatGroupLogo) {
            showSelectPhoto(3);
        }
        if (v == ivWeChatGroupLogoDelete) {
            wechat_group_img = "";
            ivWeChatGroupLogoDelete.setVisibility(View.GONE);
            ivWechatGroupLogo.setImageResource(R.drawable.icon_select_img_add);
        }

        if (v == tvOldPlatform) {
            showPlatformPicker();
        }
        if (v == tvIsPrice) {
            showIspricePicker();
        }
        if (v == ivOldActivityLogo) {
            showSelectPhoto(4);
        }
        if (v == ivOldActivityLogoDelete) {
            activity_img = "";
            ivOldActivityLogoDelete.setVisibility(View.GONE);
            ivOldActivityLogo.setImageResource(R.drawable.icon_select_img_add);
        }
        if (v == tvSave) {
            save();
        }
        if (v == tvYYZZsample) {
            showZZDlg(1);
        }
        if (v == tvZZOthersample) {
            showZZDlg(2);
        }
        // Slot 5 is set here rather than through showSelectPhoto, since this path skips
        // PhotoDialog.
        if (v == ivYYZZ) {
            uploadImgType = 5;
            mPictureSelectHelper.selectImg(1, false);
        }
        // Deleting the licence clears the URL and resets the widgets through the same helper used
        // by prefill and upload.
        if (v == ivYYZZDelete) {
            business_license = "";
            changeYYZZ(business_license);
        }
    }

    /**
     * Shared by prefill, upload and delete. A non-empty URL is shown with its delete icon; an
     * empty one restores the add placeholder and hides the icon.
     */
    private void changeYYZZ(String pic) {
        if (!TextUtils.isEmpty(pic)) {
            GlideUtils.loadRoundImageView(this, ivYYZZ, pic, 8);
            ivYYZZDelete.setVisibility(View.VISIBLE);
        } else {
            ivYYZZDelete.setVisibility(View.GONE);
            ivYYZZ.setImageResource(R.drawable.icon_select_img_add);
        }
    }

    /**
     * Rebuilds the list from a comma string, adding a trailing empty add tile when there are fewer
     * than four images. For example, "a,b" gives [a, b, ""], "a,b,c,d" gives four images and no
     * tile, and empty text gives [""]. String.split drops trailing empty pieces, so "a," reads
     * back as [a] before the tile is added.
     */
    private void changeZZOthers(String pics) {
        mClubZZAdapter.clear();
        if (TextUtils.isEmpty(pics)) {
            mClubZZAdapter.add("");
        } else {
            List<String> mPicListAl = new ArrayList<>(Arrays.asList(pics.split(",")));
            if (mPicListAl.size() < 4) {
                mPicListAl.add("");
            }
            mClubZZAdapter.addAll(mPicListAl);
        }

    }

    @SuppressLint("SetTextI18n")
    private void save() {
        mName = etName.getText().toString().trim();
        mDesc = etDesc.getText().toString().trim();
        mDetailAddress = etDetailAddress.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mWechatId = etWeChat.getText().toString().trim();
        if (TextUtils.isEmpty(mLogo)) {
            ToastUtil.showShort(AppUtils.getApp(), "请上传logo");
            return;
        }
        if (TextUtils.isEmpty(mName)) {
            ToastUtil.showShort(AppUtils.getApp(), "请填写名称");
            return;
        }

        if (TextUtils.isEmpty(mDesc)) {
            ToastUtil.showShort(AppUtils.getApp(), "请填写简介");
            return;
        }

        if (TextUtils.isEmpty(clubPicUrl)) {
            ToastUtil.showShort(AppUtils.getApp(), "请上传" + clubTypeStr + "宣传图");
            return;
        }

        // typeIds is filled only by getTypeIds, so submitting needs the type list to have loaded
        // with at least one has == 1 entry.
        if (TextUtils.isEmpty(typeIds)) {
            ToastUtil.showShort(AppUtils.getApp(), "请选择" + clubTypeStr + "类型");
            return;
        }

        if (TextUtils.isEmpty(mProvince)) {
            if (clubType == 1) {
                ToastUtil.showShort(AppUtils.getApp(), "请选择活动区域");
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "请选择所在地点");
            }
            return;
        }

        // lat and lon come only from the edited club or the address picker, so typing an address
        // by hand does not satisfy this check.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            if (clubType == 1) {
                ToastUtil.showShort(AppUtils.getApp(), "请重新设置活动区域");
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "请重新设置所在地点");
            }
            return;
        }
        if (TextUtils.isEmpty(mDetailAddress)) {
            ToastUtil.showShort(AppUtils.getApp(), "请填写详细地址");
            return;
        }

        if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.showShort(AppUtils.getApp(), "请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(mWechatId)) {
            ToastUtil.showShort(AppUtils.getApp(), "请填写微信号");
            return;
        }

        // Kind 1 first requires a scale choice; community_people 0 means the picker was never
        // used.
        if (clubType == 1) {
            if (community_people == 0) {
                ToastUtil.showShort(AppUtils.getApp(), "请选择社群人数规模");
                return;
            }

            // Scale entry 1 skips the group count, screenshot, platform, frequency, fee and
            // past-activity checks. Those fields then keep their earlier values, which are still
            // sent.
            if (community_people != 1) {
                String count = etWeChatGroupCount.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请填写微信群数量");
                    return;
                }
                wechat_num = Integer.parseInt(count);

                if (TextUtils.isEmpty(wechat_group_img)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请上传微信群截图");
                    return;
                }

                if (pre_show_type == 0) {
                    ToastUtil.showShort(AppUtils.getApp(), "请选择原组织形式");
                    return;
                }

                // The platform name is required only for pre_show_type 2 and is cleared to an
                // empty string for any other type.
                if (pre_show_type == 2) {
                    pre_miniapp = etOldPlatformName.getText().toString().trim();
                    if (TextUtils.isEmpty(pre_miniapp)) {
                        ToastUtil.showShort(AppUtils.getApp(), "请填写用过的平台名称");
                        return;
                    }
                } else {
                    pre_miniapp = "";
                }
                String weekcount = etWeekTimes.getText().toString().trim();
                if (TextUtils.isEmpty(weekcount)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请填写每周活动频次");
                    return;
                }
                week_activity_num = Integer.parseInt(weekcount);

                if (activity_is_pay == 0) {
                    ToastUtil.showShort(AppUtils.getApp(), "请选择活动是否收费");
                    return;
                }

                if (TextUtils.isEmpty(activity_img)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请上传过往活动代表性图片");
                    return;
                }
            }
        }

        // Collects the codes of checked days in list order. For example, Monday, Wednesday and
        // Sunday checked give "1,3,7" for do_week.
        if (clubType == 3) {
            List<String> mSelects = new ArrayList<>();
            for (ClubOpenTime item : clubOpenTimeList) {
                if (item.checked) {
                    mSelects.add(item.week);
                }
            }
            if (mSelects.size() == 0) {
                ToastUtil.showShort(AppUtils.getApp(), "请选择营业时间");
                return;
            } else {
                do_start_time = tvOpenTime.getText().toString();
                do_end_time = tvEndTime.getText().toString();
                // Splits each HH:mm text on ":". For example, "22:00" gives 22*3600 + 0 = 79200
                // seconds.
                startTime = Integer.parseInt(do_start_time.split(":")[0]) * 3600 +
                        Integer.parseInt(do_start_time.split(":")[1]) * 60;

                endTime = Integer.parseInt(do_end_time.split(":")[0]) * 3600 +
                        Integer.parseInt(do_end_time.split(":")[1]) * 60;

                do_week = TextUtils.join(",", mSelects);
            }
        }


        // An edited club with status 2 submits at once, with no confirmation and no loading
        // dialog. Every other case confirms first, then shows the loading dialog that
        // createMiniClubSuccess or createMiniClubFailed dismisses.
        if (mMiniClubDetailBean != null && mMiniClubDetailBean.status == 2) {
            toSave();
        } else {
            CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
            mConfirmDlg.initData(new CommonConfirmDialog.InitBean("温馨提示", "提交后将进入审核状态，审核完成前不可修改，请确认信息真实及完备", "确定", "取消"));
            mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    toSave();

                    mConfirmDlg.dismiss();
                }
            });
            mConfirmDlg.show();
        }
    }

    /**
     * Rebuilds the selection from mMiniClubTypeBean. Names go into typeStrList and the chips, and
     * ids are joined with "$" into typeIds; for example, ids 3 and 8 give "3$8". With nothing
     * selected, typeIds stays empty, the adapter stays cleared and the tip shows.
     */
    private void getTypeIds() {
        if (mMiniClubTypeBean == null) {
            return;
        }
        typeStrList.clear();
        mCreateMiniClubTypeAdapter.clear();
        typeIds = "";
        List<Integer> selectIds = new ArrayList<>();
        for (MiniClubTypeBean item : mMiniClubTypeBean) {
            if (item.has == 1) {
                selectIds.add(item.id);
                typeStrList.add(item.name);
            }
        }
        if (selectIds.size() > 0) {
            typeIds = TextUtils.join("$", selectIds);
            setTypeData();
        }
        if (mCreateMiniClubTypeAdapter.getCount() > 0) {
            tvClubTypeTip.setVisibility(View.INVISIBLE);
        } else {
            tvClubTypeTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends typeStrList to the adapter, so callers clear the adapter first when rebuilding. Up
     * to three chips use rvClubTypeTop, more than three switch to the wrapping rvClubType, and
     * zero hides both.
     */
    private void setTypeData() {

        mCreateMiniClubTypeAdapter.addAll(typeStrList);
        if (mCreateMiniClubTypeAdapter.getCount() == 0) {
            rvClubType.setVisibility(View.GONE);
            rvClubTypeTop.setVisibility(View.GONE);
        } else if (mCreateMiniClubTypeAdapter.getCount() <= 3) {
            rvClubTypeTop.setVisibility(View.VISIBLE);
            rvClubType.setVisibility(View.GONE);
        } else {
            rvClubTypeTop.setVisibility(View.GONE);
            rvClubType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubTypePresenter != null) {
            mMiniClubTypePresenter.onDestroy();
        }
        if (mMiniCreateClubPresenter != null) {
            mMiniCreateClubPresenter.onDestroy();
        }
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> localMediaList) {
        String lastPath = "";
        if (uploadImgType == 1 || uploadImgType == 2) {
            lastPath = localMediaList.get(0).getCutPath();
            if (TextUtils.isEmpty(lastPath)) {
                lastPath = localMediaList.get(0).getAvailablePath();
            }
        } else {
            lastPath = localMediaList.get(0).getAvailablePath();
        }

        mUploadFilePresenter.getJDKey(lastPath, "qd-willpro-img");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void uploadFileSuccess(String url) {
        if (uploadImgType == 1) {
            mLogo = url;
            GlideUtils.loadCircleImage(this, ivLogo, mLogo);
        } else if (uploadImgType == 2) {
            clubPicUrl = url;
            ivDelete.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImageView(this, ivPhoto, clubPicUrl, 6);
        } else if (uploadImgType == 3) {
            wechat_group_img = url;
            GlideUtils.loadRoundImageView(this, ivWechatGroupLogo, wechat_group_img, 6);
            ivWeChatGroupLogoDelete.setVisibility(View.VISIBLE);
        } else if (uploadImgType == 4) {
            activity_img = url;
            GlideUtils.loadRoundImageView(this, ivOldActivityLogo, activity_img, 6);
            ivOldActivityLogoDelete.setVisibility(View.VISIBLE);
        } else if (uploadImgType == 5) {
            business_license = url;
            changeYYZZ(business_license);
        } else if (uploadImgType == 6) {

            // Inserts the new URL before the trailing add tile while the list holds fewer than
            // four entries. For example, [a, ""] becomes [a, url, ""]. At four entries, [a, b, c,
            // ""] drops the tile and appends, giving [a, b, c, url]. The list is then joined and
            // rebuilt through changeZZOthers.
            List<String> mDats = mClubZZAdapter.getAllData();
            if (mDats.size() < 4) {
                mDats.add(mDats.size() - 1, url);
            } else {
                mDats.remove(mDats.size() - 1);
                mDats.add(url);
            }
            permission = String.join(",", mDats);
            changeZZOthers(permission);
        }
    }

    @Override
    public void uploadFileFailed() {
        ToastUtil.showShort(AppUtils.getApp(), "图片上传失败");
    }

    /**
     * Records the slot before opening the camera or gallery dialog, because the permission
     * callbacks and upload routing read uploadImgType later.
     */
    private void showSelectPhoto(int type) {
        uploadImgType = type;
        mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
    }

    /**
     * Sends all form state in one positional call, so the argument order must match
     * createMiniClub's parameters. club_id is 0 in create mode.
     */
    private void toSave() {
        mMiniCreateClubPresenter.createMiniClub(is_search, club_id,
                mLogo, mName, mDesc, clubPicUrl, mProvince, mCity, mArea,
                mDetailAddress, lat, lon, typeIds, mPhone, mWechatId, clubType, do_start_time, do_end_time,
                do_week, community_people, wechat_num, wechat_group_img, pre_show_type, pre_miniapp, week_activity_num,
                activity_is_pay, activity_img
                ,priority_show_tab,business_license,permission);
    }

    @Override
    public void createMiniClubSuccess(int club_id) {
        LoadingDialogUtil.getInstance().dismiss();

        if (mMiniClubDetailBean != null) {
            ToastUtil.showShort("修改成功");
            ActivityUtils.finishActivityByName("com.calvoria.rungroup.miniclub.MiniClubStateActivity", false);
        } else {
            CreateMiniClubSuccessActivity.startAct(this,club_id);
        }

        finish();
    }

    /**
     * Gives the dialog field-by-field copies, so changes to has inside the dialog do not touch
     * mMiniClubTypeBean. Only onTypeSave replaces the list and rebuilds the selection through
     * getTypeIds.
     */
    private void showTypeDlg() {
        List<MiniClubTypeBean> mClubTypeList = new ArrayList<>();
        for (MiniClubTypeBean item : mMiniClubTypeBean) {
            MiniClubTypeBean bean = new MiniClubTypeBean();
            bean.id = item.id;
            bean.name = item.name;
            bean.sort = item.sort;
            bean.status = item.status;
            bean.has = item.has;
            mClubTypeList.add(bean);
        }
        String titleStr = clubTypeStr + "类型";
        if (clubType == 1) {
            titleStr = "活动类型";
        }
        MiniClubTypeDialog mMiniClubTypeDialog = new MiniClubTypeDialog(getActivity(),
                titleStr, mClubTypeList, 4, 0);
        mMiniClubTypeDialog.setOnTypeSaveListener(new MiniClubTypeDialog.OnTypeSaveListener() {
            @Override
            public void onTypeSave(List<MiniClubTypeBean> selects) {
                mMiniClubTypeBean = selects;
                getTypeIds();
            }
        });
        mMiniClubTypeDialog.show();
    }

    @Override
    public void setMiniCLubType(List<MiniClubTypeBean> clubTypeList) {
        mMiniClubTypeBean = clubTypeList;
        getTypeIds();
    }

    @Override
    public void createMiniClubFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * Stores the picked index + 1 in community_people. It preselects the current choice, or
     * scaleItems[4] when nothing has been chosen yet.
     */
    private void showScalePicker() {
        OneViewPicker picker = new OneViewPicker(getActivity(), scaleItems, "社群人数规模");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                community_people = index + 1;
                scaleStr = item;
                tvWeChatGroupScale.setText(scaleStr);
            }
        });

        String mPicker;
        if (community_people > 0) {
            mPicker = scaleItems[community_people - 1];
        } else {
            mPicker = scaleItems[4];
        }
        picker.setSelectedItem(mPicker);
    }

    /**
     * Maps the first entry to pre_show_type 2 and the second to 1, then toggles the name row. When
     * unset, the first entry is preselected.
     */
    private void showPlatformPicker() {
        OneViewPicker picker = new OneViewPicker(getActivity(), platformItems, "原组织形式");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (index == 0) {
                    pre_show_type = 2;
                } else if (index == 1) {
                    pre_show_type = 1;
                }
                platformStr = item;
                tvOldPlatform.setText(platformStr);
                changeMiniApp();
            }
        });

        String mPicker = "";
        if (pre_show_type == 0 || pre_show_type == 2) {
            mPicker = platformItems[0];
        } else if (pre_show_type == 1) {
            mPicker = platformItems[1];
        }
        picker.setSelectedItem(mPicker);
    }

    /**
     * Stores the picked index + 1 in activity_is_pay. When unset, the second entry is preselected.
     */
    private void showIspricePicker() {
        OneViewPicker picker = new OneViewPicker(getActivity(), isPriceItems, "活动是否收费");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                activity_is_pay = index + 1;
                isPriceStr = item;
                tvIsPrice.setText(isPriceStr);
                changeMiniApp();
            }
        });

        String mPicker;
        if (activity_is_pay > 0) {
            mPicker = isPriceItems[activity_is_pay - 1];
        } else {
            mPicker = isPriceItems[1];
        }
        picker.setSelectedItem(mPicker);
    }

    /**
     * Index 0 sets is_search 1 and the public label; any other index sets is_search 2 and the
     * private label. The private option text includes clubTypeStr.
     */
    private void showPrivcePicker() {
        String[] searchArray = new String[]{"公开", "私密（热门" + clubTypeStr + "/搜索不可见）"};
        OneViewPicker picker = new OneViewPicker(getActivity(), searchArray, "选择权限范围");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (index == 0) {
                    permStr = "公开";
                    is_search = 1;
                } else {
                    permStr = "私密";
                    is_search = 2;
                }
                tvClubPerm.setText(permStr);
            }
        });
        if (permStr.equals("公开")) {
            picker.setSelectedItem(searchArray[0]);
        } else {
            picker.setSelectedItem(searchArray[1]);
        }
    }

    /**
     * Type 1 comes from the licence sample link and type 2 from the other-qualification sample
     * link.
     */
    private void showZZDlg(int type) {
        new BottomClubZZDialog(this, type).show();
    }

    @Override
    public void onImgDeleteClick(int num) {
        mClubZZAdapter.remove(num);
        permission = String.join(",", mClubZZAdapter.getAllData());
        changeZZOthers(permission);
    }


}
