/*
 * Builds a shareable card summarising one month of sport statistics and sends a screenshot of it
 * to WeChat chat or Moments through the Umeng share SDK. Callers open it with startAct, which
 * packs a sport flag, a type code, a type name, the month's data and a chart image URI into the
 * intent. initData reads these back and, when data is present, initMonthData fills the title and
 * four value tiles. A share click records the target platform in mShareMedia before share()
 * captures the rl_share view as a bitmap and hands it to ShareAction.
 */
package com.calvoria.home.sportstatistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.TotalSportsBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareMonthSportDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A value of 1 selects the per-type layout chosen by mType; any other value shows typeName in
     * the title and only the first two tiles.
     */
    private int sport;
    /**
     * Type code read only when sport is 1; codes 1 to 9 pick the title word and which data fields
     * fill the tiles.
     */
    private int mType;
    private String typeName;
    /**
     * When null, initData returns early and the card keeps whatever the layout shows by default.
     */
    private TotalSportsBean.MonthDataBean mData;
    private CommonTitleView mTitle;
    private ImageView mIvChart;
    private TextView mData1;
    private TextView mDesc1;
    private TextView mData2;
    private TextView mDesc2;
    private TextView mData3;
    private TextView mDesc3;
    private TextView mData4;
    private TextView mDesc4;
    private SimpleDraweeView mPic;
    private TextView mName;
    private TextView mTime;
    private LinearLayout wx;
    private LinearLayout pyq;
    /**
     * Carried in the intent's data slot rather than as an extra, and decoded into mIvChart.
     */
    private Uri mChartUri;
    private RelativeLayout mRlShare;
    private Bitmap mShareImage;
    private UMImage image;
    /**
     * Set by onClick just before share(), which reads it to choose the target platform.
     */
    private SHARE_MEDIA mShareMedia;
    private SimpleDraweeView mBg;
    private TextView content;
    private LinearLayout ll2;
    /**
     * Month string that is parsed to milliseconds and formatted again for display.
     */
    private String mMonth;

    /**
     * The data bean is read back with getParcelableExtra, so it has to travel as a Parcelable; the
     * chart URI goes in through setData and comes back through getData.
     */
    public static void startAct(Context context, int sport, int type, String typeName, Uri uri, TotalSportsBean.MonthDataBean data) {
        Intent intent = new Intent(context, ShareMonthSportDataActivity.class);
        intent.putExtra("sport", sport);
        intent.putExtra("mType", type);
        intent.putExtra("typeName", typeName);
        intent.putExtra("data", data);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_month_sport_data;
    }

    @Override
    public void initData() {
        // Sets the title before anything else, so the views must already be bound by assignViews.
        mTitle.setTitleText("分享我的运动数据");
        // Missing extras give sport 1 and mType 0, and no branch or case handles type 0, so
        // neither the title nor the tiles get set.
        sport = getIntent().getIntExtra("sport", 1);
        mType = getIntent().getIntExtra("mType", 0);
        typeName = getIntent().getStringExtra("typeName");
        mData = getIntent().getParcelableExtra("data");
        mChartUri = getIntent().getData();

        // Without data there is nothing to render, but the share buttons stay active and would
        // capture the unfilled card.
        if (mData == null)
            return;

        mMonth = mData.month;

        initMonthData();
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
        wx.setOnClickListener(this);
        pyq.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    private void assignViews() {
        mTitle = findViewById(R.id.title);
        mIvChart = findViewById(R.id.iv_chart);
        mData1 = findViewById(R.id.data1);
        mDesc1 = findViewById(R.id.desc1);
        mData2 = findViewById(R.id.data2);
        mDesc2 = findViewById(R.id.desc2);
        mData3 = findViewById(R.id.data3);
        mDesc3 = findViewById(R.id.desc3);
        mData4 = findViewById(R.id.data4);
        mDesc4 = findViewById(R.id.desc4);
        mPic = findViewById(R.id.pic);
        mName = findViewById(R.id.name);
        mTime = findViewById(R.id.time);
        wx = findViewById(R.id.wx);
        pyq = findViewById(R.id.pyq);
        mRlShare = findViewById(R.id.rl_share);
        mBg = findViewById(R.id.bg);
        content = findViewById(R.id.content);
        ll2 = findViewById(R.id.ll2);
    }

    @Override
    public void onClick(View v) {
        // The back view is matched by id because setBackListener passes it in, while wx and pyq
        // are matched by reference.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == wx) {
            // When WeChat is missing, a toast is shown and the method returns before mShareMedia
            // changes, so no share starts.
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            mShareMedia = SHARE_MEDIA.WEIXIN;
            share();
        } else if (v == pyq) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();
        }
    }

    private void initMonthData() {
        // Loads the chart passed in by the caller as a bitmap.
        mIvChart.setImageBitmap(BitmapUtils.getBitmapFormUri(getActivity(), mChartUri));
        String userName = SharedPreferencesUtil.getInstance().getUserName();
        String userFace = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        GlideUtils.loadCircleImage(this, mPic, SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""));
        mName.setText(userName);
        // The stored month string is converted to milliseconds and formatted back for the date
        // label.
        mTime.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)));
        // Clips the background to an outline with 8dp corners.
        mBg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
        mBg.setClipToOutline(true);
        // Loads a fixed remote background image, passing 180 and 226 as size arguments.
        FrescoUtil.load("http://img.example/share/month_bg.png", mBg, 180, 226);

        // 1: single sport type, summary title depends on mType
        if (sport == 1) {
            if (mType == 2) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "跑步数据总结");
            } else if (mType == 3) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "骑行数据总结");
            } else if (mType == 1) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "步数数据总结");
            } else if (mType == 4) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "健身数据总结");
            } else if (mType == 5) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "徒步数据总结");
            } else if (mType == 6) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "游泳数据总结");
            } else if (mType == 7) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "AI健身数据总结");
            } else if (mType == 8) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "广播操数据总结");
            } else if (mType == 9) {
                content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + "原地跑数据总结");
            }
        } else {
            content.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)) + typeName + "数据总结");
        }

        // Each case assigns both label and value to all four tiles, so the fields each bean field
        // feeds differ per type.
        if (sport == 1) {
            switch (mType) {
                case 2:
                case 3:
                    double v = 0;
                    // Guarding on distance keeps the pace from dividing by zero; with no distance
                    // the pace stays 0.
                    if (mData.total_val > 0) {
                        // Pace is minutes per kilometre: for example, 1800 seconds over 5000
                        // metres gives 30 / 5 = 6.0, after NumberUtils rounds both the kilometres
                        // and the result.
                        v = NumberUtils.formatFloatTwoNumber(mData.total_duration / 60f / NumberUtils.formatFloatNumber(mData.total_val / 1000f));
                    }
                    String speed = NumberUtils.getSpeedStr(v);

                    mDesc1.setText("平均配速");
                    mData1.setText(speed);
                    mDesc2.setText("累计时长");
                    mData2.setText(DateUtils.secToTime(mData.total_duration));
                    mDesc3.setText("累计里程 (公里)");
                    mData3.setText(TextUtil.formatDistance(mData.total_val / 1000f));
                    mDesc4.setText("累计消耗 (千卡)");
                    // Calories are estimated from the distance through RunUtils, not read from the
                    // bean.
                    mData4.setText(TextUtil.formatCalorie(RunUtils.getCalorieByDistance(mData.total_val / 1000f)));
                    break;
                // For steps, total_val holds the step count and total_times the number of active
                // days; distance and calories are both derived from the step count.
                case 1:
                    mDesc1.setText("累计步数 (步)");
                    mData1.setText(TextUtil.formatStepAndDays(mData.total_val));
                    mDesc2.setText("运动天数 (天)");
                    mData2.setText(TextUtil.formatStepAndDays(mData.total_times));
                    mDesc3.setText("累计里程 (公里)");
                    mData3.setText(TextUtil.formatDistance(RunUtils.getDistanceByStep(mData.total_val)));
                    mDesc4.setText("累计消耗 (千卡)");
                    mData4.setText(TextUtil.formatCalorie(RunUtils.getCalorieByStep(mData.total_val)));
                    break;
                // These types reuse the bean fields differently: max_val is shown as days,
                // total_val as a duration in seconds, and avg_val as calories.
                case 4:
                case 7:
                case 9:
                case 8:
                    mDesc1.setText("累计运动次数 (次)");
                    mData1.setText(TextUtil.formatStepAndDays(mData.total_times));
                    mDesc2.setText("累计运动天数 (天)");
                    mData2.setText(TextUtil.formatStepAndDays(mData.max_val));
                    mDesc3.setText("累计时长");
                    mData3.setText(DateUtils.secToTime((int) mData.total_val));
                    mDesc4.setText("累计消耗 (千卡)");
                    mData4.setText(TextUtil.formatCalorie((float) mData.avg_val));
                    break;
                // Hiking shows its steps and calories from sum_steps and sum_calories, and
                // total_val is converted from metres to kilometres.
                case 5:
                    mDesc1.setText("累计步数");
                    mData1.setText(TextUtil.formatStepAndDays(mData.sum_steps));
                    mDesc2.setText("累计时长");
                    mData2.setText(DateUtils.secToTime(mData.total_duration));
                    mDesc3.setText("累计里程 (公里)");
                    mData3.setText(TextUtil.formatDistance(mData.total_val / 1_000f));
                    mDesc4.setText("累计消耗 (千卡)");
                    mData4.setText(TextUtil.formatCalorie(mData.sum_calories));
                    break;
                // Swimming length stays in metres and is formatted with the same helper as step
                // counts.
                case 6:
                    mDesc1.setText("累计运动次数 (次)");
                    mData1.setText(TextUtil.formatStepAndDays(mData.total_times));
                    mDesc2.setText("累计时长");
                    mData2.setText(DateUtils.secToTime(mData.total_duration));
                    mDesc3.setText("累计长度 (米)");
                    mData3.setText(TextUtil.formatStepAndDays(mData.total_val));
                    mDesc4.setText("累计消耗 (千卡)");
                    mData4.setText(TextUtil.formatCalorie(mData.sum_calories));
                    break;
            }
        } else {
            // Hiding the second row leaves only tiles one and two, which carry the count of
            // sessions and the total hours.
            ll2.setVisibility(View.GONE);
            mData1.setText("" + mData.total_times);
            mDesc1.setText("累计参加(次)");
            mData2.setText("" + mData.total_hours_time);
            mDesc2.setText("累计时长");
        }
    }

    private void share() {
        // Captures mRlShare as it is currently drawn, so the shared image matches exactly what is
        // on screen at the moment of the click.
        mShareImage = ScreenShortUtil.viewScreenShot(ShareMonthSportDataActivity.this, mRlShare, true);
        this.image = new UMImage(this, mShareImage);
        // The thumbnail is built from the same screenshot bitmap as the main image.
        UMImage thumb = new UMImage(this, mShareImage);
        this.image.setThumb(thumb);
        // Asks the SDK to shrink the image by scaling when it needs compressing.
        this.image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

        // mShareMedia must already be set by onClick; the outcome goes to shareListener.
        new ShareAction(this).withMedia(this.image)
                .setPlatform(mShareMedia)
                .setCallback(shareListener).share();
    }

    /**
     * All four callbacks are empty, so success, failure and cancel all leave the screen unchanged
     * with no message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that the SDK receives what the WeChat app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
