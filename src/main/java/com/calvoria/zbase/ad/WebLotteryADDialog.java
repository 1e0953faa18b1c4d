/*
 * Shows a non-cancelable result dialog for a lottery draw: type selects the title, reward icon,
 * multiplier badge and receive-button text, while golds and multiple supply the numbers. initData
 * plays a sound for low types, starts a scale animation on the receive area, and creates a
 * GMAdExpressHelper that requests an express ad into the container. If the ad fails, the close and
 * receive views are shown; if it succeeds, the tip row is shown. Both buttons release the helper
 * through destroyAD, then either dismiss or pass the click to a listener the caller set through
 * the two setters.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class WebLotteryADDialog extends WillBaseDialog implements View.OnClickListener {

    private Activity mActivity;
    /**
     * type is the branch key in initData; golds is the count in the title (coins, points or draw
     * chances, depending on type); multiple appears only for types 1 and 2.
     */
    private int type, golds, multiple;
    private ImageView mClose, typeIcon, titleIcon;
    private TextView title, receive, tvMultiple;
    private FrameLayout mExpressContainer;
    private String adID;
    private LinearLayout llTip;
    /**
     * Created in initData and set back to null by destroyAD, so a second release does nothing.
     */
    private GMAdExpressHelper mGMAdExpressHelper;

    public WebLotteryADDialog(Activity activity,String adID, int type, int golds, int multiple) {
        super(activity);
        this.mActivity = activity;
        this.adID = adID;
        this.type = type;
        this.golds = golds;
        this.multiple = multiple;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Default handler, used only for buttons that have no caller listener; the ad is released
        // before the dialog goes away.
        if (v == mClose || v == receive) {
            destroyAD();
            dismiss();
        }
    }

    /**
     * 绑定控件
     */
    private void assignViews() {
        title = getmView().findViewById(R.id.title);
        titleIcon = getmView().findViewById(R.id.titleIcon);
        typeIcon = getmView().findViewById(R.id.typeIcon);
        receive = getmView().findViewById(R.id.receive);
        mClose = getmView().findViewById(R.id.close);
        tvMultiple = getmView().findViewById(R.id.tvMultiple);
        mExpressContainer = getmView().findViewById(R.id.express_container);
        // rlReceive is declared further down the class but bound here with the other views.
        rlReceive = getmView().findViewById(R.id.rlReceive);
        llTip = getmView().findViewById(R.id.llTip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_ad_web_lottery;
    }

    private RelativeLayout rlReceive;

    @Override
    public void initData() {
        // Every type below 6 plays the sound, including 3 and values below 1, which reach the
        // final branch that hides the text views.
        if(type < 6){//只有金币和积分才有特效
            SoundPlayUtils.play(R.raw.audio_receive_golds);
        }
        WillAnimationUtil.normalScaleAnia(rlReceive, 0.95f, 0.95f, 0.5f, 0.5f, 500);
        // Types 1 and 2 show the badge, e.g. golds 50 and multiple 2 give a title with 50 and a
        // badge with 2. Types 4, 5 and 7 hide the badge but keep the icon; types 6 and 8 hide both
        // and swap the title image.
        if (type == 1) {//获得金币翻倍
            receive.setText("看视频再赚翻倍金币");
            tvMultiple.setText("翻" + multiple + "倍");
            tvMultiple.setVisibility(View.VISIBLE);
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.icon_weblottery_gold);
            title.setText("获得" + golds + "金币");
        } else if (type == 2) {//获得积分翻倍
            receive.setText("看视频再赚翻倍积分");
            tvMultiple.setText("翻" + multiple + "倍");
            tvMultiple.setVisibility(View.VISIBLE);
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.icon_weblottery_jifen);
            title.setText("获得" + golds + "积分");
        }  else if (type == 4) {//获得金币
            receive.setText("继续抽奖");
            tvMultiple.setVisibility(View.GONE);
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.icon_weblottery_gold);
            title.setText("获得" + golds + "金币");
        } else if (type == 5) {//获得积分
            receive.setText("继续抽奖");
            tvMultiple.setVisibility(View.GONE);
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.icon_weblottery_jifen);
            title.setText("获得" + golds + "积分");
        } else if (type == 6) {//暂无抽奖机会
            receive.setText("看视频赚抽奖机会");
            tvMultiple.setVisibility(View.GONE);
            typeIcon.setVisibility(View.GONE);
            title.setText("当前暂无抽奖机会");
            titleIcon.setImageResource(R.drawable.icon_weblottery_title3);
        } else if (type == 7) {//获得抽奖机会
            receive.setText("继续抽奖");
            tvMultiple.setVisibility(View.GONE);
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.icon_weblottery_jihui);
            title.setText("获得" + golds + "次抽奖机会");
        } else if (type == 8) {//暂无抽奖积分
            receive.setText("做任务赚抽奖积分");
            tvMultiple.setVisibility(View.GONE);
            typeIcon.setVisibility(View.GONE);
            title.setText("当前暂无抽奖积分");
            titleIcon.setImageResource(R.drawable.icon_weblottery_title2);
        } else {
            titleIcon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            tvMultiple.setVisibility(View.GONE);
            typeIcon.setVisibility(View.GONE);
            receive.setVisibility(View.GONE);
        }
        // The helper fills mExpressContainer, and its two callbacks decide which views appear: on
        // failure the close controls, on success the tip row.
        mGMAdExpressHelper = new GMAdExpressHelper(mActivity, mExpressContainer, adID, new GMAdExpressHelper.OnExpressAdListener() {
            @Override
            public void showExpressAdFailed() {
                showCloseView();
            }

            @Override
            public void showExpressAdSuccess() {
                llTip.setVisibility(View.VISIBLE);
            }
        });

        mGMAdExpressHelper.requestExpress();
    }

    private void showCloseView() {
        // Records an event through BuriedPointUtils each time the ad fails, before revealing the
        // buttons.
        BuriedPointUtils.buriedPoint(56);
        mClose.setVisibility(View.VISIBLE);
        receive.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        // The listener is read when initEvent runs, so setonCloseListener must be called before
        // that. Either way the ad helper is destroyed first; the fallback then dismisses.
        mClose.setOnClickListener(onCloseListener == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyAD();
                onCloseListener.onClick(v);
            }
        });
        // Same timing rule and ad release as the close button.
        receive.setOnClickListener(onSeeRewardVideoListener == null ? this : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyAD();
                onSeeRewardVideoListener.onClick(v);
            }
        });
    }

    /**
     * The null guard and the reset mean a repeated click, or a click after the other button
     * already ran, does not destroy the helper twice.
     */
    private void destroyAD() {
        if (mGMAdExpressHelper != null) {
            mGMAdExpressHelper.destroy();
            mGMAdExpressHelper = null;
        }
    }

    //点击关闭的点击事件
    private View.OnClickListener onCloseListener;

    /**
     * A caller listener replaces the default dismiss, so after the ad is released, closing the
     * dialog is left to that listener.
     */
    public void setonCloseListener(View.OnClickListener onClickListener) {
        this.onCloseListener = onClickListener;
    }

    //看视频广告的点击事件
    private View.OnClickListener onSeeRewardVideoListener;

    /**
     * As with the close listener, setting this replaces the default dismiss on the receive button.
     */
    public void setonSeeRewardVideoListener(View.OnClickListener onClickListener) {
        this.onSeeRewardVideoListener = onClickListener;
    }

    /**
     * Only binds the views; unlike the other two dialogs, it leaves the window's dim amount and
     * cancel flags as they are here.
     */
    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

}
