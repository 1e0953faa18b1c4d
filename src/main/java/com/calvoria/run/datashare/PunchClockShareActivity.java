/*
 * Builds a shareable check-in card image that the user can restyle, save to the gallery or pass to
 * a share dialog. initData reads the start parcel and asks PunchSharePresenter for the share data.
 * getPunchClockShare then requests the text list, and getPunchClockTxt builds the three pager
 * fragments. After a delay it restores the last style, picks a random background and text, and
 * inflates the style layout through changeStyle. changeStyle, initShareData and createShareBitmap
 * run in that order: inflate, fill, then screenshot into mShareImage, which save and share read.
 * The selection lives in bgUrl/image_id, punchText/text_id and styleType; buttons, fragment
 * callbacks and the QR-code presenters change these fields and then re-run initShareData or
 * changeStyle.
 */
package com.calvoria.run.datashare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.CheckTxtBean;
import com.calvoria.run.datashare.bean.PunchClockImgTitleBean;
import com.calvoria.run.datashare.bean.PunchClockShareBean;
import com.calvoria.run.datashare.bean.PunchClockTxtBean;
import com.calvoria.run.datashare.fragment.PunchClockMainImgFragment;
import com.calvoria.run.datashare.fragment.PunchClockStyleFragment;
import com.calvoria.run.datashare.fragment.PunchClockTxtFragment;
import com.calvoria.run.datashare.presenter.PunchSharePresenter;
import com.calvoria.run.datashare.view.IPunchShareView;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.GetShareQrCodeKeyBean;
import com.calvoria.zbase.data.StartPunchClockShareShareActivity;
import com.calvoria.zbase.miniclub.GetShareQrCodeKeyPresenter;
import com.calvoria.zbase.miniclub.GetShareQrCodePresenter;
import com.calvoria.zbase.miniclub.IGetShareQrCodeKeyView;
import com.calvoria.zbase.miniclub.IGetShareQrCodeView;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.CopyPunchClockDialog;
import com.calvoria.zbase.widget.dialog.InputPunchClockDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 打卡分享
 */
public class PunchClockShareActivity extends BaseActivity implements View.OnClickListener, IPunchShareView, PictureSelectHelper.ISetSelectPicturesListener, IGetShareQrCodeView, IGetShareQrCodeKeyView {

    private RelativeLayout mTitleView;
    private ImageView iv_back;
    private MagicIndicator mTabType;
    private FrameLayout flShareData;
    private ImageView ivShareData;
    private LinearLayout savePic, llShare;
    private ViewPager newPager;
    private List<Fragment> mNewFragmentList;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private List<String> mListTitle;
    private PhotoDialog mPhotoDialog;
    private TextView tvBtn1, tvBtn2, copyTxt;
    /**
     * Set just before reqStoragePermission, because that method's grant callback is shared and
     * reads this value to decide between saving and opening the picker.
     */
    private int operType;//1，保存图片，2，上传本地图片
    private RadioGroup rgTab;
    private PictureSelectHelper mPictureSelectHelper;
    //========= start 分享数据=========================
    private View sharView, mengBan;
    private RelativeLayout rlShareView;
    private ImageView ivBg;
    private TextView tvDate, tvWeek, tvPunchTxt, tvName, tvTotalDays, tvHonor;
    private ImageView ivHead, ivQrCode;
    private LinearLayout llHonor;
    private TextView tvTxt1, tvTxt2, tvTxt3;
    /**
     * image_id is set to 0 for a picked local photo, and text_id to 0 for custom text that passed
     * the check; both are sent with share_sign_log on save and share.
     */
    private int image_id, text_id, activity_id, task_id;//用户选中的图片id，文字id
    /**
     * changeStyleData stores the fragment's 0-based index plus one. The value is saved under
     * KEY_LAST_PUNCH_CLOCK_STYLE on save or share and read back, default 1, when the pager is
     * first built.
     */
    private int styleType;//1，样式1，2样式2，3样式3，4样式4，5样式5，6样式6
    /**
     * Taken from the start parcel and sent with both presenter requests; initShareData shows the
     * morning labels only when it equals 1 and the night labels for any other value.
     */
    private int type;
    /**
     * code, url and inviteid only reach the QR key presenter, and only when activity_id is above
     * 0; punchText is the current check-in text.
     */
    private String code, url, inviteid,punchText;
    /**
     * Stays null until setShareQrCode runs; initShareData draws it only when activity_id is above
     * 0 and this string is non-empty.
     */
    private String qrCode;//二维码链接
    private String bgUrl;//图片链接
    /**
     * Filled in getPunchClockTxt; randomPunchTxt picks from it by index, and that index matches
     * the text fragment's list because both come from the same list.
     */
    private List<PunchClockTxtBean> txtList;
    private InputPunchClockDialog mInputDialog;
    /**
     * A list of groups, each holding its own image list; randomBgUrl first picks a group, then an
     * image inside it.
     */
    private List<PunchClockShareBean.Platforms> imgListBean;//图片地址列表
    //========= end 分享数据=========================
    private PunchSharePresenter mPunchSharePresenter;
    /**
     * Holds the full-size result of the latest capture. It stays null until the first delayed
     * capture finishes, and share and savePic refuse to act while it is null.
     */
    private Bitmap mShareImage;
    /**
     * Read by initShareData for sign_count and today_sign_time, and by getPunchClockTxt for the
     * grouped image lists.
     */
    private PunchClockShareBean mPunchClockShareBean;
    private GetShareQrCodePresenter mGetShareQrCodePresenter;
    private GetShareQrCodeKeyPresenter mGetShareQrCodeKeyPresenter;

    private void assignViews() {
        StatusBarUtils.hideStatusBarBackground(this);
        mTitleView = findViewById(R.id.title_view);
        // Pads the title bar by the status bar height so its content begins below the status bar
        // area.
        mTitleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        iv_back = findViewById(R.id.iv_back);
        mTabType = findViewById(R.id.tab_type);
        flShareData = findViewById(R.id.flShareData);
        ivShareData = findViewById(R.id.ivShareData);
        savePic = findViewById(R.id.savePic);
        llShare = findViewById(R.id.llShare);
        newPager = findViewById(R.id.newPager);

        //上传图片，自定义文案
        tvBtn1 = findViewById(R.id.tvBtn1);
        //随机背景图，随机文案
        tvBtn2 = findViewById(R.id.tvBtn2);
        //复制文案
        copyTxt = findViewById(R.id.copyTxt);
        rgTab = findViewById(R.id.rgTab);
    }

    //样式
    private void changeStyle() {
        // Any styleType outside 2 to 6 falls through to the default branch and uses the style 1
        // layout.
        int layoutId = R.layout.layout_punchclock_share_style1;
        switch (styleType) {
            case 2:
                layoutId = R.layout.layout_punchclock_share_style2;
                break;
            case 3:
                layoutId = R.layout.layout_punchclock_share_style3;
                break;
            case 4:
                layoutId = R.layout.layout_punchclock_share_style4;
                break;
            case 5:
                layoutId = R.layout.layout_punchclock_share_style5;
                break;
            case 6:
                layoutId = R.layout.layout_punchclock_share_style6;
                break;
            default:
                layoutId = R.layout.layout_punchclock_share_style1;
                break;
        }
        // Inflated with no parent and then added to the container below. Each call replaces every
        // card view field with the views of the new layout, so earlier references point to
        // detached views.
        sharView = LayoutInflater.from(PunchClockShareActivity.this).inflate(layoutId, null);
        ivBg = sharView.findViewById(R.id.ivBg);
        tvDate = sharView.findViewById(R.id.date);
        tvWeek = sharView.findViewById(R.id.week);
        tvPunchTxt = sharView.findViewById(R.id.tvPunchTxt);
        tvName = sharView.findViewById(R.id.name);
        tvTotalDays = sharView.findViewById(R.id.tvTotalDays);
        tvHonor = sharView.findViewById(R.id.tvHonor);
        ivHead = sharView.findViewById(R.id.ivHead);
        llHonor = sharView.findViewById(R.id.llHonor);
        rlShareView = sharView.findViewById(R.id.rlShareView);
        mengBan = sharView.findViewById(R.id.mengBan);
        // Gives the overlay view 10 dp rounded corners; without setClipToOutline on the next line
        // the outline would not clip its drawing.
        mengBan.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(10)));//设置圆角
        mengBan.setClipToOutline(true);//按轮廓裁剪

        tvTxt1 = sharView.findViewById(R.id.tvTxt1);
        tvTxt2 = sharView.findViewById(R.id.tvTxt2);
        tvTxt3 = sharView.findViewById(R.id.tvTxt3);
        ivQrCode = sharView.findViewById(R.id.ivQrCode);
        // Clears the container first, so only the layout of the current style is on screen and
        // captured.
        flShareData.removeAllViews();
        flShareData.addView(sharView);
        // The data fill, and the capture it ends with, run 500 ms after the new layout has been
        // added to the container.
        flShareData.postDelayed(new Runnable() {
            @Override
            public void run() {
                initShareData();
            }
        }, 500);
    }

    /**
     * Stays false until initData sets it, so capture requests made before initData are ignored.
     */
    private boolean canCapture = false;

    /**
     * 创建分享样式图片
     */
    private void createShareBitmap() {
        // Only one capture may be pending at a time. canCapture starts true in initData, is cleared
        // here and set back by the delayed task, so calls made while a capture is pending are
        // dropped rather than queued.
        if (!canCapture) {
            return;
        }
        canCapture = false;
        WillLogger.d("createShareBitmap","createShareBitmap");
        // The loading dialog stays up during the 2 s wait and is dismissed in the success path
        // after the preview is set.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(ivBg.getContext(), "");
        // Glide loads started in initShareData finish asynchronously. The screenshot is taken 2 s
        // later and reads whatever the card shows at that moment, including changes made while the
        // capture was pending.
        sharView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The full-size screenshot is kept for save and share, while only the preview
                    // gets an 8 dp rounded-corner copy.
                    mShareImage = ScreenShortUtil.viewScreenShot(getActivity(), rlShareView, true);
                    ivShareData.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(mShareImage, SizeUtils.dp2px(8)));
                    LoadingDialogUtil.getInstance().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    WillLogger.e("createShareBitmap", e.getMessage());
                }
                // canCapture is reset whether or not the capture succeeded, so a later call can try
                // again.
                canCapture = true;
            }
        }, 2000);
    }

    /**
     * 初始化分享样式数据
     */
    private void initShareData() {
        // ivBg is only set once changeStyle has inflated a layout. Calls that come earlier, such
        // as the random button before the data arrives, return without drawing or capturing.
        if (ivBg == null) {
            return;
        }
        //显示 标签
        if (type == 1) {
            // Labels depend only on type: 1 gives the early-rise set, and any other value gives
            // the early-sleep set.
            tvTxt1.setText("坚持早起");
            tvTxt2.setText("今日早起");
            tvTxt3.setText("扫码说早安");
        } else {
            tvTxt1.setText("坚持早睡");
            tvTxt2.setText("今日早睡");
            tvTxt3.setText("扫码说晚安");
        }

        //显示 背景
        if (styleType == 4) {
            // Style 4 is the only one that loads the background through the custom rounded loader;
            // the other styles use the plain loader.
            GlideUtils.loadCustomerRoundImageView(ivBg.getContext(), ivBg, bgUrl, 8, true, true, false, false);
        } else {
            GlideUtils.loadImageView(ivBg.getContext(), ivBg, bgUrl);
        }

        //显示 二维码
        if (activity_id > 0 && !TextUtils.isEmpty(qrCode)) {
            changeQrCodeCircle();
        }

        //显示 签到语
        if (!TextUtils.isEmpty(punchText)) {
            StringBuilder sb = new StringBuilder();
            // Splits on the full-width question mark, comma and semicolon, and drops the
            // delimiters. Each piece is trimmed and put on its own line, so "A，B；C" becomes three
            // lines A, B, C. Java's split drops trailing empty strings, so "A，B；" gives just two
            // lines. A leading delimiter gives an empty first piece and so a blank first line.
            String[] strTxtSplit = punchText.split("[？，；]");
            for (int i = 0; i < strTxtSplit.length; i++) {
                sb.append(strTxtSplit[i].trim());
                if (i < strTxtSplit.length - 1) {
                    sb.append("\n");
                }
            }
            tvPunchTxt.setText(sb.toString());
        }

        //显示时间
        if (styleType == 4 || styleType == 6) {
            // Styles 4 and 6 show the year as well (yyyy.MM.dd); all other styles show only month
            // and day.
            tvDate.setText(TimeUtils.millisToString(TimeUtils.getNowMills(), new SimpleDateFormat("yyyy.MM.dd")));
        } else {
            tvDate.setText(TimeUtils.millisToString(TimeUtils.getNowMills(), new SimpleDateFormat("MM.dd")));
        }
        //星期
        if (styleType == 2 || styleType == 3 || styleType == 5) {
            // Styles 2, 3 and 5 put the weekday after a " / " separator, and the rest show it
            // bare.
            tvWeek.setText(" / " + getWeek());
        } else {
            tvWeek.setText(getWeek());
        }

        //显示 打卡天数
        tvTotalDays.setText(mPunchClockShareBean.sign_count + "");
        //显示 今日荣耀
        if (mPunchClockShareBean.today_sign_time > 0) {
            llHonor.setVisibility(View.VISIBLE);
        } else {
            llHonor.setVisibility(View.INVISIBLE);
        }
        tvHonor.setText(TimeUtils.mil2HHmm(mPunchClockShareBean.today_sign_time));

        //显示 昵称
        tvName.setText(SharedPreferencesUtil.getInstance().getUserName());
        //显示 头像
        String faceUrl = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        GlideUtils.loadCircleWithBorder(ivBg.getContext(), ivHead, faceUrl, SizeUtils.dp2px(1), Color.parseColor("#80FFFFFF"));
        // Every fill ends by asking for a new capture, so any change to image, text or style
        // updates mResult through the canCapture gate. If a capture is already pending, this
        // request is dropped and the pending one picks up the new content.
        createShareBitmap();
    }

    private String getWeek() {
        // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For example, 2 maps to
        // "一" and the result is "星期一"; values outside 1 to 7 cannot occur, so the numeric string
        // is never returned.
        Calendar cl = Calendar.getInstance();
        String week = String.valueOf(cl.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(week)) {
            week = "日";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        return "星期" + week;

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line height equals the full navigator dimension, and the radius is half of
                // it, so the indicator draws as a pill behind the selected title instead of an
                // underline.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimensionPixelSize(R.dimen.margin_33);
                float lineHeight = context.getResources().getDimensionPixelSize(R.dimen.margin_33);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(navigatorHeight / 2);
                indicator.setColors(Color.parseColor("#77F99B"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView indexRankingTitleView = new CustomerPagerTitleView(context);
                indexRankingTitleView.setBackgroundResource(R.drawable.shape_punch_share_btn);
                indexRankingTitleView.setText(mListTitle.get(index));
                indexRankingTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                indexRankingTitleView.setNormalColor(R.color.color_292931);
                indexRankingTitleView.setSelectedColor(R.color.color_292931);
                indexRankingTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap only moves the pager; the bind call below keeps the
                        // indicator in step when the pager is swiped.
                        newPager.setCurrentItem(index);
                    }
                });
                return indexRankingTitleView;
            }
        });
        mTabType.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabType, newPager);
        // The limit equals the title count, 3, so every page stays alive after creation.
        // randomBgUrl and randomPunchTxt call methods on fragments 0 and 1 even when those pages
        // are not shown.
        newPager.setOffscreenPageLimit(mListTitle.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_clock_share;
    }

    @Override
    public void initData() {
        mListTitle = new ArrayList<>();
        mListTitle.add("换美图");
        mListTitle.add("换文案");
        mListTitle.add("换版式");

        // Opens the capture gate, which createShareBitmap checks first.
        canCapture = true;
        // The parcel under "data" carries the share kind, the activity and task ids, and the
        // parameters for the QR key.
        StartPunchClockShareShareActivity mStartActivityInfo = getIntent().getParcelableExtra("data");
        type = mStartActivityInfo.type;
        url = mStartActivityInfo.url;
        code = mStartActivityInfo.code;
        inviteid = mStartActivityInfo.inviteid;
        activity_id = mStartActivityInfo.activity_id;
        task_id = mStartActivityInfo.task_id;
        //获取打卡数据
        mPunchSharePresenter = new PunchSharePresenter(this);
        // Starts the chain: the result arrives in getPunchClockShare, which requests the text
        // list, whose result arrives in getPunchClockTxt.
        mPunchSharePresenter.getPunchClockShare(type, activity_id, task_id);
        mNewFragmentList = new ArrayList<>();
        //添加选项卡
        initMagicIndicator();
        mPictureSelectHelper = new PictureSelectHelper(this, this);

        mGetShareQrCodePresenter = new GetShareQrCodePresenter(this);
        mGetShareQrCodeKeyPresenter = new GetShareQrCodeKeyPresenter(this);
        // Only activity shares get a QR code; the key presenter reports back through
        // setShareQrCodeKey.
        if (activity_id > 0) {
            mGetShareQrCodeKeyPresenter.set_params(url, code, inviteid);
        }
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void initEvent() {
        savePic.setOnClickListener(this);
        llShare.setOnClickListener(this);
        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
        copyTxt.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // The pager and the radio group mirror each other. Selecting a page checks its radio
        // button, and checking a radio button moves the pager. This does not loop, because
        // checking an already checked button or moving ViewPager to its current page does nothing.
        newPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    rgTab.check(R.id.rbChangePic);
                }
                if (i == 1) {
                    rgTab.check(R.id.rbChangeTxt);
                }
                if (i == 2) {
                    rgTab.check(R.id.rbChangeStyle);
                }

                // The style page has no upload or random action, so both buttons are hidden there.
                // Pages 0 and 1 share the buttons but swap the icons between image and text
                // actions.
                if (i == 2) {
                    tvBtn1.setVisibility(View.GONE);
                    tvBtn2.setVisibility(View.GONE);
                } else {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn2.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        tvBtn1.setBackgroundResource(R.drawable.icon_punchclock_uploadpic);
                        tvBtn2.setBackgroundResource(R.drawable.icon_punchclock_randompic);
                    } else {
                        tvBtn1.setBackgroundResource(R.drawable.icon_punchclock_write);
                        tvBtn2.setBackgroundResource(R.drawable.icon_punchclock_randomtext);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbChangePic) {
                    newPager.setCurrentItem(0);
                }
                if (i == R.id.rbChangeTxt) {
                    newPager.setCurrentItem(1);
                }
                if (i == R.id.rbChangeStyle) {
                    newPager.setCurrentItem(2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == savePic) {
            //保存图片到相册
            operType = 1;
            reqStoragePermission();
            mPunchSharePresenter.share_sign_log(image_id, text_id);
            SharedPreferencesUtil.getInstance().putInt("KEY_LAST_PUNCH_CLOCK_STYLE", styleType);
        } else if (v == llShare) {
            //分享图片
            mPunchSharePresenter.share_sign_log(image_id, text_id);
            SharedPreferencesUtil.getInstance().putInt("KEY_LAST_PUNCH_CLOCK_STYLE", styleType);
            share();
        } else if (v == tvBtn1) {
            // Page 2 hides these buttons, so the else branch is reached from page 1, the text
            // page.
            if (newPager.getCurrentItem() == 0) {
                showPhotoDialog();
            } else {
                showInputPunchTxtDlg();
            }
        } else if (v == tvBtn2) {
            //随机背景图或随机文案
            if (newPager.getCurrentItem() == 0) {
                // The random pickers only update the fields and fragment selection, which is why
                // initShareData runs right after them to redraw and capture.
                randomBgUrl();
            } else {
                randomPunchTxt();
            }
            initShareData();
        } else if (v == copyTxt) {
            // Copies the current punchText, which may be the random text or the custom text that
            // passed the check.
            CopyUtils.copyTextToClipBoard(PunchClockShareActivity.this, punchText, "已复制");
            new CopyPunchClockDialog(this, punchText).show();
        } else if (v == iv_back) {
            finish();
        }
    }

    private void share() {
        // mShareImage is null until the first delayed capture completes, so tapping share too
        // early only shows a failure toast.
        if (mShareImage == null) {
            ToastUtil.showShort(AppUtils.getApp(), "分享失败");
            return;
        }
        NewShareBean mShareBean = new NewShareBean(2, mShareImage);
        NewShareDialog mShareDialog = new NewShareDialog(getActivity(), mShareBean);
        mShareDialog.show();
    }

    /**
     * 显示自定义文案对话框
     */
    private void showInputPunchTxtDlg() {
        // A new dialog is built each time. It is kept in mInputDialog so that checkTxt can close
        // it once the server check passes. The typed text goes to the presenter, and the answer
        // comes back through checkTxt.
        mInputDialog = new InputPunchClockDialog(this);
        mInputDialog.setOnInputTxtListener(new InputPunchClockDialog.IInputTxtListener() {
            @Override
            public void setInputText(String txt) {
                mPunchSharePresenter.checkTxt(txt);
            }
        });
        mInputDialog.show();
    }

    /**
     * 显示图片上传对话框
     */
    private void showPhotoDialog() {
        // The dialog object is reused across taps, but its listener is set again on every show.
        if (mPhotoDialog == null) {
            mPhotoDialog = new PhotoDialog();
        }
        mPhotoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
            @Override
            public void onCameraClick() {
                // The camera path does not touch operType, and on a grant it opens the camera
                // directly.
                reqCameraPermission();
            }

            @Override
            public void onPhotoClick() {
                // operType 2 makes the shared storage-permission callback open the single-image
                // picker instead of saving.
                operType = 2;
                reqStoragePermission();
            }
        });
        mPhotoDialog.showDilaog(getSupportFragmentManager(), "");
    }

    /**
     * 保存到相册
     */
    public void savePic() {
        if (mShareImage == null) {
            ToastUtil.showShort(AppUtils.getApp(), "图片保存失败");
            return;
        }
        if (SaveBitmapToPhoto.saveImageToGallery(this, mShareImage)) {
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
        }
    }

    /**
     * 请求拍照权限
     */
    private void reqCameraPermission() {
        // Shows the reason dialog (kind 1) before the system prompt and a toast when the user must
        // go to settings. The camera opens only when every requested permission is granted; a
        // denial does nothing further.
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
                            mPictureSelectHelper.openCamera(false);
                        }
                    }
                });
    }

    /**
     * 请求存储权限
     */
    private void reqStoragePermission() {
        // Used by both save and local-image pick, with reason dialog kind 4. On a full grant it
        // branches on operType as it is at that moment: 1 saves, and any other value opens the
        // picker for one image.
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
                            if (operType == 1) {
                                savePic();
                            } else {
                                mPictureSelectHelper.selectImg(1, false);
                            }
                        }
                    }
                });
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> mResult) {
        // The result is ignored until the fragments exist and a style layout has been inflated,
        // because both are used below.
        if (mNewFragmentList == null || mNewFragmentList.isEmpty() || ivBg == null) {
            return;
        }
        if (mResult != null && mResult.size() > 0) {
            // image_id 0 marks a local image in share_sign_log. bgUrl holds the local path so that
            // later redraws through initShareData keep showing it.
            image_id = 0;
            bgUrl = mResult.get(0).getAvailablePath();
            //显示选中的本地图片
            GlideUtils.loadRoundImageView(PunchClockShareActivity.this, ivBg, mResult.get(0).getAvailablePath(), 8);
            //生成分享图片
            createShareBitmap();
            ((PunchClockMainImgFragment) mNewFragmentList.get(0)).random(-1, -1);
        }
    }

    @Override
    public void checkTxt(CheckTxtBean mCheckTxtBean, String txt) {
        // Only a check value of 2 accepts the text. It is stored with id 0 and the card redrawn.
        // Any other value keeps the input dialog open and shows a toast so the user can edit.
        if (mCheckTxtBean.check == 2) {
            mInputDialog.dismiss();
            changeTexData(txt, 0);
        } else {
            ToastUtil.showShort(AppUtils.getApp(), "输入的内容存在敏感信息，请修改后重试");
        }
    }

    @Override
    public void getPunchClockTxt(List<PunchClockTxtBean> mlistTxt) {
        // Needs the share data from getPunchClockShare, because the image fragment's groups are
        // built from its img_list.
        if (mPunchClockShareBean == null || mPunchClockShareBean.img_list == null ||
                mlistTxt == null) {
            return;
        }

        txtList = mlistTxt;
        PunchClockMainImgFragment firstFragment = new PunchClockMainImgFragment();
        PunchClockTxtFragment newFragment = new PunchClockTxtFragment();
        PunchClockStyleFragment mStyleFragment = new PunchClockStyleFragment();
        ArrayList<PunchClockImgTitleBean> mInxomeRankingTitleData = new ArrayList<>();
        for (PunchClockShareBean.Platforms bean : mPunchClockShareBean.img_list) {
            mInxomeRankingTitleData.add(new PunchClockImgTitleBean(bean.name, bean.img_list));
        }
        Bundle oydirectbundle = new Bundle();
        oydirectbundle.putParcelableArrayList("PunchClockImgTitleBean", mInxomeRankingTitleData);
        firstFragment.setArguments(oydirectbundle);
        Bundle newBundle = new Bundle();
        newBundle.putParcelableArrayList("PunchClockTxtBean", (ArrayList<? extends Parcelable>) mlistTxt);
        newFragment.setArguments(newBundle);
        // Order matters: index 0 is cast to the image fragment and index 1 to the text fragment
        // elsewhere, and the page indices 0, 1 and 2 in the listeners assume images, texts and
        // styles.
        mNewFragmentList.add(firstFragment);
        mNewFragmentList.add(newFragment);
        mNewFragmentList.add(mStyleFragment);
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mNewFragmentList);
        newPager.setAdapter(mCommonPagerAdapter);

        // Waits 1 s after the adapter is set before the random picks call into fragments 0 and 1
        // and the first style layout is inflated. The saved style is restored first, so the first
        // card uses the user's last style.
        newPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                styleType = SharedPreferencesUtil.getInstance().getInt("KEY_LAST_PUNCH_CLOCK_STYLE", 1);
                randomBgUrl();
                randomPunchTxt();
                changeStyle();
            }
        }, 1000);

    }

    @Override
    public void getPunchClockShare(PunchClockShareBean mPunchClockShareBean) {
        // The bean is stored even when null. The text request, and so the pager and first card,
        // only follow when sign_date is present.
        this.mPunchClockShareBean = mPunchClockShareBean;
        if (mPunchClockShareBean != null && mPunchClockShareBean.sign_date != null) {
            imgListBean = mPunchClockShareBean.img_list;
            mPunchSharePresenter.getPunchClockTxt(type);
        }
    }

    @Override
    public void setShareQrCode(String url) {
        // Stored before the view check, so a card inflated later still gets the code through
        // initShareData.
        qrCode = url;
        if (ivQrCode == null) {
            return;
        }
        changeQrCodeCircle();
        createShareBitmap();
    }

    public void changeQrCodeCircle() {
        Glide.with(this).asBitmap()
                .load(qrCode)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int margin = SizeUtils.dp2px(5);
                        // Creates a bitmap larger by the margin on every side, then paints it
                        // white and draws the code inset by the margin. For example, a 200 px code
                        // with a 15 px margin (5 dp at 3x density) becomes 230 px with a 15 px
                        // white ring before the circle crop.
                        Bitmap whiteBmp = Bitmap.createScaledBitmap(resource, resource.getWidth() + margin * 2, resource.getHeight() + margin * 2, false);
                        Canvas mCanvas = new Canvas(whiteBmp);
                        mCanvas.drawColor(Color.WHITE);
                        mCanvas.drawBitmap(resource, margin, margin, null);
                        ivQrCode.setImageBitmap(BitmapUtils.getCircleBitmap(whiteBmp));
                    }
                });
    }

    @Override
    public void setShareQrCodeKey(GetShareQrCodeKeyBean mGetShareQrCodeKeyBean) {
        // Turns the key into a QR URL request; the result comes back through setShareQrCode.
        mGetShareQrCodePresenter.getShareUrl(1, mGetShareQrCodeKeyBean.key, "packageGroup/pages/sportsGroup/companyActivitys/companyActivitys");
    }

    @Override
    public Activity getActivity() {
        // Lets presenters, dialogs and permission helpers use this activity as their Activity.
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPunchSharePresenter != null) {
            mPunchSharePresenter.onDestroy();
        }
    }

    //随机生成图片
    public void randomBgUrl() {
        if (imgListBean == null || mNewFragmentList == null) {
            return;
        }
        // Math.random() is in [0, 1), so the cast floors to an index from 0 to size-1. For
        // example, with 3 groups and a draw of 0.7 you get 2.1, which gives index 2. The same
        // happens inside the chosen group.
        int platForms = (int) (Math.random() * imgListBean.size());
        List<PunchClockShareBean.Platforms.ImgListBean> listBean = imgListBean.get(platForms).img_list;
        int imgIndex = (int) (Math.random() * listBean.size());
        //选中背景图
        bgUrl = listBean.get(imgIndex).url;
        image_id = listBean.get(imgIndex).id;
        ((PunchClockMainImgFragment) mNewFragmentList.get(0)).random(platForms, imgIndex);
    }

    /**
     * 随机生成打卡语
     */
    public void randomPunchTxt() {
        if (txtList == null || mNewFragmentList == null) {
            return;
        }
        // Same flooring as randomBgUrl: with 4 texts, a draw of 0.99 gives 3.96, which is index 3.
        int i = (int) (Math.random() * txtList.size());
        punchText = txtList.get(i).content;
        text_id = txtList.get(i).id;
        ((PunchClockTxtFragment) mNewFragmentList.get(1)).random(i);
    }

    public void changeTexData(String punch_txt, int txtType) {
        punchText = punch_txt;
        // The second argument is stored as the text id; checkTxt passes 0 for custom text.
        text_id = txtType;
        initShareData();
    }

    public void changeStyleData(int styleType) {
        // The fragment passes a 0-based index, so index 3 selects the style 4 layout. changeStyle
        // then rebuilds the whole card and refills it after 500 ms.
        this.styleType = styleType + 1;
        changeStyle();
    }

    //更改fragment传递的图片id，文字id
    public void changeImgData(String url, int id) {
        // Called from the image fragment; a fragment pick replaces a local photo because bgUrl and
        // image_id are overwritten together.
        bgUrl = url;
        image_id = id;
        initShareData();
    }
}
