/*
 * Builds a shareable card for one activity record read from the "data" extra, such as a step
 * count, run, ride, workout, hike, swim or AI video session. It fills the card's stat labels
 * according to the record's type and sport_type, and lets the user choose a background: a map
 * screenshot, a drawn track, a background from a server list, or a camera or gallery picture.
 * initView must bind the views before getSaveInstanceState and initData use them. After the share
 * container is laid out, initData sets up the tabs or the background list and requests the list.
 * The isCanShare flag is cleared when a map tab is picked and set again once the map screenshot
 * arrives; tab clicks and share() both refuse while it is false. Saving and adding a background
 * both pass through one storage permission request, and operType tells requestPermissionSuccess
 * which of the two to run.
 */
package com.calvoria.run.datashare;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.calvoria.run.R;
import com.calvoria.run.datashare.adapter.CommonShareBgAdapter;
import com.calvoria.run.datashare.bean.CommonShareBgBean;
import com.calvoria.run.datashare.presenter.CommonShareBgPresenter;
import com.calvoria.run.datashare.view.DrawPathView;
import com.calvoria.run.datashare.view.ICommonShareBgView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.data.StartCardPicShareActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.statistics.TodayShareTaskPresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.MapStyleUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * description: 运动、视频测试等分享界面
 */
public class CardPicShareActivity extends BaseActivity implements View.OnClickListener, ICommonShareBgView, PictureSelectHelper.ISetSelectPicturesListener {

    /**
     * Created from XML in initView; its lifecycle is forwarded by hand in getSaveInstanceState,
     * onPause, onResume and onDestroy.
     */
    private MapView mMapView = null;
    /**
     * Card container that share() and the download button capture as a bitmap; its left offset is
     * handed to the background adapter once layout has run.
     */
    private RelativeLayout mRlShare;
    private CommonTitleView mTitleView;
    private SimpleDraweeView mIvPic;
    private TextView mTvName, mTvDate, mDistance, mSpeed, mUnit, mTime, mCaloria;
    private ImageView mIvBg, mAddBg, ivLayer;
    private TextView tvType, distanceUnit, centerUnit, rightUnit;
    private LinearLayout mWx, mPyq;
    public LinearLayout download;
    /**
     * Fetched only for records that show a map (types 2, 3, 5, 6 with a sport_type other than 2, 3
     * or 12), so it stays null otherwise; the map branches of the tab handler run only for those
     * same records.
     */
    private AMap mAMap;
    private MagicIndicator mTabType;
    /**
     * Tab titles in display order, which the click handler maps by index: for map records 0 map, 1
     * street, 2 track, 3 picture; for indoor run, treadmill and swim only 0 the sport and 1
     * picture.
     */
    private List<String> mListTitle;
    //控制是否可以分享/展示的图片已经准备好
    private boolean isCanShare;
    /**
     * Route points in map screen coordinates, filled in onMapLoaded; stays empty when the map
     * never loads or has at most one point, and the track tab then draws nothing.
     */
    public List<Point> pathList;
    private DrawPathView mDrawPathView;
    private EasyRecyclerView rv_imgs;
    private CommonShareBgAdapter mAdapter;
    /**
     * Reference to the presenter's result list; null until getCommonShareBg runs, and changeImgs
     * reads it directly.
     */
    private List<CommonShareBgBean> mBgList;
    private CommonShareBgPresenter mPresenter;
    private PhotoDialog mPhotoDialog;
    private PictureSelectHelper mPictureSelectHelper;
    private UMImage image;
    private SHARE_MEDIA mShareMedia;
    /**
     * Index of the chosen server background, or -1 for none; the picture tab uses it to restore
     * the choice.
     */
    private int selectPicPoisition = -1;
    private List<LatLng> mLatlngs;
    private StartCardPicShareActivity mData;
    private Polyline mkalmanPolyline;
    /**
     * requestPermissionSuccess tests only for 1, so any other value, including the initial 0,
     * opens the photo dialog.
     */
    private int operType; //1-保存，3-上传背景图片
    /**
     * Captured when download is clicked, before the permission prompt, so the saved image is the
     * card as it looked at click time.
     */
    private Bitmap mShareImage;
    /**
     * Only onResult acts: it reports a finished share task tagged "sport" for every record type,
     * through a presenter created with no view.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享任务接口
            new TodayShareTaskPresenter(null).finishShare("sport");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Presenter callback; keeps the result as mBgList and appends it to the adapter, so mAdapter
     * must already exist when this runs.
     */
    @Override
    public void getCommonShareBg(List<CommonShareBgBean> result) {
        mBgList = result;
        mAdapter.addAll(result);
    }


    /**
     * Marks only the item at position as selected, records it in selectPicPoisition and loads its
     * path into the background at 400x360, center cropped. A position outside the list clears
     * every mark but leaves selectPicPoisition unchanged. A full refresh redraws the marks.
     */
    private void changeImgs(int position) {
        for (int i = 0; i < mBgList.size(); i++) {
            if (position == i) {
                mBgList.get(i).isSelected = true;
                selectPicPoisition = i;
                GlideUtils.loadCenterCropReSize(this, mBgList.get(i).path, mIvBg, 400, 360);
            } else {
                mBgList.get(i).isSelected = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_pic_share;
    }


    @Override
    public void getSaveInstanceState(Bundle savedInstanceState) {
        // mMapView must already be bound by initView here, because the map is created from this
        // call.
        super.getSaveInstanceState(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        // The caller must put the record under the "data" key; every later step reads mData
        // without a null check.
        mData = getIntent().getParcelableExtra("data");
        mListTitle = new ArrayList<>();
        pathList = new ArrayList();
        // Types 2, 3, 5 and 6 get the tab bar; every other type hides the map and tabs and shows
        // the background list straight away.
        if (mData.type == 2 || mData.type == 3 || mData.type == 5 || mData.type == 6) {
            //室内跑、跑步机、游泳没有地图
            if (mData.sport_type == 2 || mData.sport_type == 3 || mData.sport_type == 12) {
                mMapView.setVisibility(View.GONE);
                //室内跑
                if (mData.sport_type == 2) {
                    mListTitle.add("室内跑");
                }
                //跑步机
                if (mData.sport_type == 3) {
                    mListTitle.add("跑步机");
                }
                if (mData.sport_type == 12) {
                    mListTitle.add("游泳");
                }
                // No map screenshot is awaited for these sports, so sharing is allowed at once.
                isCanShare = true;
            } else {
                // Map records fetch the map once, take the route and get three map tabs before the
                // picture tab.
                if (mAMap == null) {
                    mAMap = mMapView.getMap();
                }
                mLatlngs = mData.latLngs;
                mListTitle.add("地图");
                mListTitle.add("街道");
                mListTitle.add("轨迹");
                initMap();
            }
            // The picture tab is added last, so it is index 3 for map records and index 1 for
            // indoor run, treadmill and swim.
            mListTitle.add("图片");

            initMagicIndicator();
        } else {
            //不是跑步过来的界面直接显示背景图片
            mMapView.setVisibility(View.GONE);
            mTabType.setVisibility(View.GONE);

            rv_imgs.setVisibility(View.VISIBLE);
            isCanShare = true;
            mAddBg.setVisibility(View.VISIBLE);
        }

        initCommonData();

        // Posted so that it runs after mRlShare is laid out; getLeft() would read 0 before layout.
        mRlShare.post(new Runnable() {
            @Override
            public void run() {
                mPresenter = new CommonShareBgPresenter(CardPicShareActivity.this);
                mPresenter.getCommonShareBg(mData.type);
                mAdapter = new CommonShareBgAdapter(getActivity(), mRlShare.getLeft());
                rv_imgs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                //隐藏滚动条
                rv_imgs.getRecyclerView().setHorizontalScrollBarEnabled(false);
                rv_imgs.setAdapter(mAdapter);

                // Clips the card to an 8dp rounded outline.
                mRlShare.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8.0F)));
                mRlShare.setClipToOutline(true);
                // A tap on a background selects it through changeImgs, which also loads it into
                // the card.
                mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        changeImgs(position);
                    }
                });
            }
        });
        // Passes this activity as the selection listener, so chosen pictures arrive in
        // setSelectPicture.
        mPictureSelectHelper = new PictureSelectHelper(this, this);
    }

    @Override
    public void initEvent() {
        // Save, both share buttons and add-background all go to onClick; back just finishes.
        download.setOnClickListener(this);
        mWx.setOnClickListener(this);
        mPyq.setOnClickListener(this);
        mAddBg.setOnClickListener(this);
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mTabType = findViewById(R.id.tab_type);
        mRlShare = findViewById(R.id.fl_share);
        mMapView = findViewById(R.id.mapView);
        mIvPic = findViewById(R.id.iv_pic2);
        mTvName = findViewById(R.id.tv_name2);
        mTvDate = findViewById(R.id.tv_date2);
        mDistance = findViewById(R.id.distance2);
        mSpeed = findViewById(R.id.speed2);
        mUnit = findViewById(R.id.unit);
        mTime = findViewById(R.id.time2);
        mCaloria = findViewById(R.id.caloria2);
        mWx = findViewById(R.id.wx);
        mPyq = findViewById(R.id.pyq);
        mIvBg = findViewById(R.id.pic_bg);
        mAddBg = findViewById(R.id.add_customer_bg);
        ivLayer = findViewById(R.id.ivLayer);
        tvType = findViewById(R.id.type);
        rv_imgs = findViewById(R.id.rv_imgs);
        distanceUnit = findViewById(R.id.text2);
        centerUnit = findViewById(R.id.centerUnit);
        rightUnit = findViewById(R.id.rightUnit);
        mDrawPathView = findViewById(R.id.drawPath);
        download = findViewById(R.id.download);
    }

    /**
     * Starts from ten default strings, then runs independent if-blocks per type, so a later block
     * overwrites an earlier one. The AI block comes last and wins whenever isAiVideo or
     * isYuanDiPao is set, whatever the type. Each value then goes into a fixed slot: time into
     * mTime labelled by unit1, speed into mSpeed labelled by distanceUnit1, calories into mCaloria
     * labelled by unit2, distance into mDistance labelled by total1.
     */
    private void initCommonData() {
        // startTime is in seconds and is scaled to milliseconds; types 1 and 7 reformat it below
        // without the time or with the year.
        String trainDate = TimeUtils.millisToString(mData.startTime * 1000L, new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()));
        String title = "分享", tvSubtype = "趣动WillGo • 分享", distanceUnit1 = "", time = "", speed = "", calories = "", total1 = "", unit1 = "", unit2 = "", distance = "";
        //步数
        if (mData.type == 1) {
            time = TextUtil.formatStepAndDays(mData.totalStep);
            speed = TextUtil.formatStepAndDays(mData.step);
            calories = String.valueOf(mData.days);
            trainDate = TimeUtils.millisToString(mData.startTime * 1000L, new SimpleDateFormat("MM月dd日", Locale.getDefault()));
            distanceUnit.setVisibility(View.GONE);
            mDistance.setVisibility(View.GONE);
            title = "步数分享";
            tvSubtype = "趣动WillGo • 步数";
            GlideUtils.loadRoundTransWithSize(this, "http://img.example/share/step_share_bg.png", 10, mIvBg, 200, 200);
            ivLayer.setVisibility(View.VISIBLE);
            distanceUnit1 = "今日步数";
            unit1 = "累计步数";
            unit2 = "运动天数";
        }
        // Only sport_types 1 and 13 get their own titles here; other type 2 sports keep the
        // defaults unless the blocks below replace them.
        if (mData.type == 2) {
            if (mData.sport_type == 1) {
                title = "户外跑分享";
                tvSubtype = "趣动WillGo • 户外跑";
            }
            if (mData.sport_type == 13) {
                title = "超慢跑分享";
                tvSubtype = "趣动WillGo • 超慢跑";
            }
        }
        // Indoor run and treadmill get a fixed local background and are shareable immediately.
        if (mData.type == 2 && mData.sport_type == 2) {
            mIvBg.setImageResource(R.drawable.iocn_indoorrun_share_bg);
            isCanShare = true;
            title = "室内跑分享";
            tvSubtype = "趣动WillGo • 室内跑";
        }

        if (mData.type == 2 && mData.sport_type == 3) {
            mIvBg.setImageResource(R.drawable.icon_treadmill_share_bg);
            isCanShare = true;
            title = "跑步机跑步分享";
            tvSubtype = "趣动WillGo • 跑步机";
        }
        // Shared by all type 2 records. Distance is in meters, so 5234 becomes 5.234 km before
        // two-decimal formatting; time is in seconds and the pace label is minutes per kilometer.
        if (mData.type == 2) {
            String timeStr = DateUtils.secToTime(mData.time);
            distance = NumberUtils.formatTwoDecimalDown(mData.distance / 1000.0F);// 距离 公里
            String speedStr = NumberUtils.getSpeedStr(mData.speed);
            int calorie = (int) mData.calorie;
            time = timeStr;
            speed = speedStr;
            calories = String.valueOf(calorie);
            distanceUnit1 = "分钟/公里";
            total1 = "公里";
            unit1 = "用时";
            unit2 = "千卡";
        }
        // 骑行运动详情
        if (mData.type == 3) {
            // Unlike running, speed is shown as a two-decimal number labelled km/h rather than as
            // a pace.
            String timeStr = DateUtils.secToTime(mData.time);
            distance = NumberUtils.formatTwoDecimalDown(mData.distance / 1000.0F);// 距离 公里
            String speedStr = String.valueOf(NumberUtils.formatFloatTwoNumber(mData.speed));// 速度 公里/时
            int calorie = (int) mData.calorie;
            time = timeStr;
            speed = speedStr;
            calories = String.valueOf(calorie);
            distanceUnit1 = "公里/小时";
            total1 = "公里";
            unit1 = "用时";
            unit2 = "千卡";
            tvSubtype = "趣动WillGo • 骑行";
            title = "骑行分享";
        }
        //健身过来
        if (mData.type == 4) {
            // The workout name goes into the subtitle. The score is placed in the distance slot
            // but that row is hidden, and groups are shown in the speed slot.
            tvSubtype = "趣动WillGo • " + mData.name;
            distance = String.valueOf(mData.score);// 分
            time = DateUtils.secToTime(mData.time);
            speed = String.valueOf(mData.groups);
            calories = String.valueOf((int) mData.calorie);
            GlideUtils.loadRoundTransWithSize(this, mData.bg, 10, mIvBg, 200, 200);
            ivLayer.setVisibility(View.VISIBLE);
            distanceUnit.setVisibility(View.GONE);
            mDistance.setVisibility(View.GONE);
            title = "健身分享";
            distanceUnit1 = "动作(组)";
            total1 = "分";
            unit2 = "千卡";
            unit1 = "用时";
        }
        //徒步
        if (mData.type == 5) {
            // Hiking shows the step count in the speed slot with a steps label.
            distance = NumberUtils.formatTwoDecimalDown(mData.distance / 1000.0F);// 距离 公里
            String timeStr = DateUtils.secToTime(mData.time);
            time = timeStr;
            speed = String.valueOf(mData.step);
            calories = String.valueOf((int) mData.calorie);
            title = "徒步分享";
            tvSubtype = "趣动WillGo • 徒步";
            distanceUnit1 = "步";
            total1 = "公里";
            unit2 = "千卡";
            unit1 = "用时";
        }
        //游泳
        if (mData.type == 6) {
            // Swim distance is shown in raw meters without division, and the pace label is per
            // hundred meters.
            distance = String.valueOf(mData.distance);
            String timeStr = DateUtils.secToTime(mData.time);
            time = timeStr;
            speed = NumberUtils.getSpeedStr(mData.speed);
            calories = String.valueOf((int) mData.calorie);
            tvSubtype = "趣动WillGo • 游泳";
            title = "游泳分享";
            unit1 = "用时";
            total1 = "米";
            unit2 = "千卡";
            distanceUnit1 = "百米配速";
            mIvBg.setImageResource(R.drawable.icon_swimming_share_bg);
            isCanShare = true;
        }
        //运动视频、AI、原地跑过来的界面
        if (mData.type == 7 || mData.isAiVideo || mData.isYuanDiPao) {
            // The date includes the year here. For AI video, or an aiType that isOnlyScore
            // accepts, the distance row is hidden.
            trainDate = TimeUtils.millisToString(mData.startTime * 1000L, new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()));
            tvSubtype = "趣动WillGo • AI健身-" + mData.name;
            if (mData.isAiVideo || isOnlyScore()) {
                distanceUnit.setVisibility(View.GONE);
                mDistance.setVisibility(View.GONE);
            }
            // In the branch that is not score-only below, distance and total1 are replaced by the
            // score and its unit, so these meter values remain only in the score-only case.
            if (mData.isYuanDiPao) {
                distance = String.valueOf(mData.distance);
                NumberUtils.formatOneDecimalDown(mData.distance * 1.0f / mData.time * 3.6f);
                total1 = "米";
            }

            distanceUnit1 = "分";
            if (mData.isAiVideo) {
                // AI video scores are divided by ten to one decimal, so 853 is shown as "85.3".
                speed = String.format("%.1f", mData.score / 10f);
            } else {
                if (isOnlyScore()) {
                    speed = String.valueOf(mData.score);// 分
                } else {
                    // Score plus count layout: the score takes the distance slot and the
                    // repetition count takes the speed slot.
                    distance = String.valueOf(mData.score);// 分
                    speed = String.valueOf(mData.numbers);// 个
                    total1 = "分";
                    distanceUnit1 = "个数";
                }
            }
            time = DateUtils.secToTime(mData.time);
            calories = String.valueOf((int) mData.calorie);
            GlideUtils.loadRoundTransWithSize(this, mData.bg, 10, mIvBg, 200, 200);
            ivLayer.setVisibility(View.VISIBLE);
            unit1 = "用时";
            unit2 = "千卡";
            title = "AI健身分享";
        }
        // All labels are written only here, after every type block has run, so each block only
        // needs to set the strings it changes.
        mTitleView.setTitleText(title);
        tvType.setText(tvSubtype);
        mDistance.setText(distance);
        mTime.setText(time);
        mSpeed.setText(speed);
        mUnit.setText(distanceUnit1);
        mCaloria.setText(calories);
        mTvDate.setText(trainDate);
        distanceUnit.setText(total1);
        centerUnit.setText(unit1);
        rightUnit.setText(unit2);
        // Name and avatar come from preferences; a missing face key yields an empty string for the
        // image loader.
        mTvName.setText(SharedPreferencesUtil.getInstance().getUserName());
        GlideUtils.loadCircleImage(this, mIvPic, SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""));
    }

    /**
     * True only for the eight listed aiType values, which show a single score and no distance row.
     */
    private boolean isOnlyScore() {
        int aiType = mData.aiType;
        return aiType == 5
                || aiType == 38
                || aiType == 6
                || aiType == 14
                || aiType == 16
                || aiType == 20
                || aiType == 23
                || aiType == 25;

    }

    /**
     * There is no ViewPager; the click handler drives tab selection by calling onPageSelected and
     * onPageScrolled itself. Adjust mode spreads the titles across the bar.
     */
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setColors(Color.parseColor("#F84B62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CustomerPagerTitleView indicator = new CustomerPagerTitleView(context);
                indicator.setText(mListTitle.get(index));
                indicator.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_15)));
                indicator.setNormalColor(R.color.color_9696A6);
                indicator.setSelectedColor(R.color.color_F84B62);
                indicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks switching while a map screenshot is still pending, which would
                        // otherwise leave two captures racing to set the background.
                        if (!isCanShare) {
                            ToastUtil.showLong(AppUtils.getApp(), "切换太快了，慢点哦");
                            return;
                        }
                        mTabType.onPageSelected(index);
                        mTabType.onPageScrolled(index, 0, 0);
                        // Indoor run, treadmill and swim: tab 0 restores the sport's fixed
                        // background and hides the picker; tab 1 shows the default picture
                        // background with the list and add button.
                        if (mData.sport_type == 2 || mData.sport_type == 3 || mData.sport_type == 12) {
                            if (index == 0) {
                                mAddBg.setVisibility(View.GONE);

                                if (mData.sport_type == 2) {
                                    mIvBg.setImageResource(R.drawable.iocn_indoorrun_share_bg);
                                }
                                if (mData.sport_type == 3) {
                                    mIvBg.setImageResource(R.drawable.icon_treadmill_share_bg);
                                }
                                if (mData.sport_type == 12) {
                                    mIvBg.setImageResource(R.drawable.icon_swimming_share_bg);
                                }
                                rv_imgs.setVisibility(View.GONE);
                                ivLayer.setVisibility(View.GONE);
                            } else {
                                mAddBg.setVisibility(View.VISIBLE);
                                mIvBg.setImageResource(R.drawable.sport_share_bg);
                                rv_imgs.setVisibility(View.VISIBLE);
                                ivLayer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Tabs 0 and 1 differ only in map text labels. Each shows the MapView,
                            // clears isCanShare and requests a new screenshot that sets it again.
                            if (index == 0) {
                                isCanShare = false;
                                changeMapState(true);
                                mAMap.showMapText(false);
                                getMapScreen(0);
                                mDrawPathView.setVisibility(View.GONE);
                                ivLayer.setVisibility(View.GONE);
                            } else if (index == 1) {
                                isCanShare = false;
                                changeMapState(true);
                                mAMap.showMapText(true);
                                getMapScreen(1);
                                mDrawPathView.setVisibility(View.GONE);
                                ivLayer.setVisibility(View.GONE);
                            } else if (index == 2) {
                                // The track tab hides the map and draws pathList on a plain
                                // background. The draw is posted so that the view has its size
                                // after becoming visible.
                                mDrawPathView.setVisibility(View.VISIBLE);
                                mMapView.setVisibility(View.GONE);
                                mAddBg.setVisibility(View.GONE);
                                mDrawPathView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pathList.size() > 0) {
                                            mDrawPathView.setPathList(pathList, 0, 0);
                                        }
                                    }
                                });
                                mIvBg.setImageResource(R.drawable.bg_only_out_path);
                                rv_imgs.setVisibility(View.GONE);
                                ivLayer.setVisibility(View.GONE);
                            } else if (index == 3) {
                                // The picture tab re-enables sharing and brings back the chosen
                                // server background, or the default when none was picked.
                                isCanShare = true;
                                changeMapState(false);
                                mDrawPathView.setVisibility(View.GONE);
                                ivLayer.setVisibility(View.VISIBLE);
                                if (selectPicPoisition >= 0) {
                                    changeImgs(selectPicPoisition);
                                } else {
                                    mIvBg.setImageResource(R.drawable.sport_share_bg);
                                }
                            }
                        }

                    }
                });
                return indicator;
            }
        });
        mTabType.setNavigator(commonNavigator);
    }

    /**
     * true shows the map and hides the background picker, add button and track view; false hides
     * the map and shows the picker and add button, leaving the track view alone.
     */
    private void changeMapState(boolean mapStatus) {
        if (mapStatus) {
            mMapView.setVisibility(View.VISIBLE);
            mAddBg.setVisibility(View.GONE);

            mDrawPathView.setVisibility(View.GONE);
            rv_imgs.setVisibility(View.GONE);
        } else {
            mMapView.setVisibility(View.GONE);
            mAddBg.setVisibility(View.VISIBLE);
            rv_imgs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a null route or at most one point, it shows a placeholder at once (type 0 for the map
     * tab, anything else for the street tab) and allows sharing. Otherwise it shows a cancellable
     * waiting dialog and, 500 ms later on this thread's Handler, asks the map for a screenshot.
     * Only the two-argument callback acts: a non-null bitmap becomes the background, re-enables
     * sharing and closes the dialog. A null bitmap leaves isCanShare false and the dialog open.
     */
    private void getMapScreen(int type) {
        if (mLatlngs == null || mLatlngs.size() <= 1) {
            isCanShare = true;
            if (type == 0) {
                mIvBg.setImageResource(R.drawable.icon_nogps_share_bg);
            } else {
                mIvBg.setImageResource(R.drawable.icon_nogps_share_bg2);
            }
            return;
        }
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "切换中");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        if (bitmap != null) {
                            isCanShare = true;
                            mIvBg.setImageBitmap(bitmap);
                            LoadingDialogUtil.getInstance().dismiss();
                        }
                    }
                });
            }
        }, 500);
    }

    private void initMap() {
        // Loads the custom map style from the two named data files before anything is drawn.
        MapStyleUtils.setMapStyle(this, mAMap, "amap_yuanshandai_style.data", "amap_yuanshandai_style_extra.data");
        //禁用所有的手势 ,地图无法拖动
        mAMap.getUiSettings().setAllGesturesEnabled(false);
        //隐藏缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // The line and camera fit need more than two points. With exactly two, the map still gets
        // a screenshot and a track later, because those steps only require more than one.
        if (mLatlngs != null && mLatlngs.size() > 2) {
            pathOptimize(mLatlngs);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            double minLat = mLatlngs.get(0).latitude;
            double minLong = mLatlngs.get(0).longitude;
            for (LatLng latLng : mLatlngs) {
                if (latLng.latitude < minLat) {
                    minLat = latLng.latitude;
                    minLong = latLng.longitude;
                }
                builder.include(latLng);
            }
            builder.include(new LatLng(minLat, minLong));

            // Fits the route bounds with padding in order left, right, top and bottom, taken from
            // the margin dimensions.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                    builder.build(),
                    getResources().getDimensionPixelSize(R.dimen.margin_60),
                    getResources().getDimensionPixelSize(R.dimen.margin_60),
                    getResources().getDimensionPixelSize(R.dimen.margin_50),
                    getResources().getDimensionPixelSize(R.dimen.margin_60)));
        }

        //不显示街道信息
        mAMap.showMapText(false);

        //监听地图是否加载完成
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            // Projects each point to screen pixels only once the map has loaded, since the
            // projection depends on the laid-out, styled map. It then selects the map tab by
            // default.
            @Override
            public void onMapLoaded() {
                if (mLatlngs != null && mLatlngs.size() > 1) {
                    for (LatLng latLng : mLatlngs) {
                        pathList.add(mAMap.getProjection().toScreenLocation(latLng));
                    }
                }

                isCanShare = false;
                //默认选中地图
                getMapScreen(0);

            }
        });
    }

    /**
     * Draws the route as a 14-pixel line in the accent color, with start and end markers on the
     * first and last points, and returns the list unchanged. It needs a non-empty list.
     */
    private List<LatLng> pathOptimize(List<LatLng> originlist) {
        mkalmanPolyline = this.mAMap.addPolyline(new PolylineOptions().
                addAll(originlist).width(14).color(Color.parseColor("#F84B62")));
        MarkerOptions startMarker = new MarkerOptions()
                .position(originlist.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.icon_run_location_start)));
        mAMap.addMarker(startMarker);
        MarkerOptions endMarker = new MarkerOptions()
                .position(originlist.get(originlist.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.icon_run_location_end)));
        mAMap.addMarker(endMarker);
        return originlist;
    }

    @Override
    public void onClick(View v) {
        // Both share buttons check that the WeChat API reports the app installed before sharing.
        if (v == mWx) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            mShareMedia = SHARE_MEDIA.WEIXIN;
            share();
        } else if (v == mPyq) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }

            mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();
        } else if (v == mAddBg) {
            //上传背景图片
            operType = 3;
            reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (v == download) {
            // The card is captured before the permission prompt. Saving does not check isCanShare,
            // so a capture taken during a map switch shows whatever is on screen.
            operType = 1;
            mShareImage = ScreenShortUtil.viewScreenShot(getActivity(), mRlShare, true);
            reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Captures the card and wraps it as both image and thumbnail with SCALE compression. onClick
     * only ever sets WEIXIN or WEIXIN_CIRCLE, so the buttons always reach the ShareAction branch.
     * The QQ branch instead goes through reqPermission, whose success handler acts on operType.
     */
    private void share() {
        if (!isCanShare) {
            ToastUtil.showLong(AppUtils.getApp(), "分享未准备好，请退出重试");
            return;
        }
        mShareImage = ScreenShortUtil.viewScreenShot(getActivity(), mRlShare, true);
        image = new UMImage(this, mShareImage);
        UMImage thumb = new UMImage(this, mShareImage);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        if (mShareMedia == SHARE_MEDIA.QQ || mShareMedia == SHARE_MEDIA.QZONE) {
            reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            new ShareAction(this)
                    .withMedia(image)
                    .setPlatform(mShareMedia)//传入平台
                    .setCallback(shareListener)
                    .share();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        // Umeng share resources for this activity are released here along with the map.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Shows the reason dialog (kind 1) before asking for the camera. A permanent denial only shows
     * a toast, and a grant opens the camera without cropping through the helper.
     */
    private void reqCameraPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 1, deniedList);
                        scope.showRequestReasonDialog(dialog);
                    }
                })
                .onForwardToSettings((scope, deniedList) -> ToastUtil.showShort("您拒绝了权限"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mPictureSelectHelper.openCamera(false);
                    }
                });
    }

    /**
     * 申请权限
     */
    private void reqPermission(String... permissions) {
        PermissionX.init(this)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 4, deniedList);
                        scope.showRequestReasonDialog(dialog);
                    }
                })
                .onForwardToSettings((scope, deniedList) -> ToastUtil.showShort("您拒绝了权限"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        requestPermissionSuccess();
                    }
                });
    }

    /**
     * Saves the bitmap captured at the download click and reports the result, or opens the photo
     * dialog for any operType other than 1.
     */
    public void requestPermissionSuccess() {
        if (operType == 1) {
            boolean isSuccess = SaveBitmapToPhoto.saveImageToGallery(this, mShareImage);
            if (isSuccess) {
                ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "保存失败");
            }
        } else {
            showPhotoDialog();
        }

    }

    //更改背景
    private void showPhotoDialog() {
        if (mPhotoDialog == null) {
            mPhotoDialog = new PhotoDialog();
        }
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
        mPhotoDialog.showDilaog(getSupportFragmentManager(), "");
    }

    /**
     * After a storage grant, asks the helper for a single picture without cropping.
     */
    private void reqStoragePermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 4, deniedList);
                        scope.showRequestReasonDialog(dialog);
                    }
                })
                .onForwardToSettings((scope, deniedList) -> ToastUtil.showShort("您拒绝了权限"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mPictureSelectHelper.selectImg(1, false);
                    }
                });
    }

    /**
     * Null or empty results are ignored. Only the first picture is loaded, and selectPicPoisition
     * is left alone, so returning to the picture tab later restores a list choice over this
     * picture.
     */
    @Override
    public void setSelectPicture(ArrayList<LocalMedia> pictures) {
        if (pictures != null && pictures.size() > 0) {
            GlideUtils.loadImageView(getActivity(), mIvBg, pictures.get(0).getAvailablePath());
        }

    }
}
