/*
 * Shows a reward dialog after a grant. It fills its labels from the constructor values, plays a
 * sound and a pulse animation, then loads an express ad into a container through
 * GMAdExpressHelper. The ad result decides what appears: success reveals the content and tip rows,
 * failure reveals the main button and the content row. The close and main-button actions come from
 * optional listeners that initEvent reads, and destroyAD() releases the ad helper.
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
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

/**
 * Also acts as its own click listener, which is used for the close icon only when no custom close
 * listener is set.
 */
public class GMADGoldsDialog extends WillBaseDialog implements View.OnClickListener {

    private Activity mActivity;

    private String adID ;
    /**
     * Picks the main button label: values 1, 2, 4, 5 and 6 have their own text, and any other
     * value offers extraGolds.
     */
    private int type ;
    private int golds ;
    private int integral;

    private int power ;
    private int extraGolds;

    /**
     * Shown verbatim next to totalGolds and never parsed.
     */
    private String money;
    private int totalGolds;
    private int multiple;

    private FrameLayout mExpressContainer;
    private GMAdExpressHelper mGMAdExpressHelper;
    private TextView tvGold;
    private TextView tvIntegral;
    private TextView receive;
    private TextView tvTotal;
    private ImageView mClose;
    private TextView tvMultiple;
    private LinearLayout llTip;
    private TextView unit;

    private RelativeLayout rlReceive, rlIntegral;
    private LinearLayout llContent;


    /**
     * Values are only stored here; nothing is drawn until initData runs.
     */
    public GMADGoldsDialog(Activity context, String adID, int type, int integral, int power, int totalGolds,int golds,String money,int extraGolds,int multiple) {
        super(context);
        this.mActivity = context;
        this.adID=adID;
        this.type=type;
        this.integral=integral;
        this.power=power;
        this.totalGolds=totalGolds;
        this.golds=golds;
        this.money=money;
        this.extraGolds=extraGolds;
        this.multiple=multiple;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * initData and initEvent read these fields, so the views must be found first; an id missing
     * from the layout leaves its field null.
     */
    private void assignViews() {
        llTip = getmView().findViewById(R.id.llTip);
        unit = getmView().findViewById(R.id.unit);
        tvGold = getmView().findViewById(R.id.tvGold);
        tvIntegral = getmView().findViewById(R.id.tvIntegral);
        receive = getmView().findViewById(R.id.receive);
        tvTotal = getmView().findViewById(R.id.total);
        mClose = getmView().findViewById(R.id.close);
        tvMultiple = getmView().findViewById(R.id.tvMultiple);
        mExpressContainer = getmView().findViewById(R.id.express_container);
        rlReceive = getmView().findViewById(R.id.rlReceive);
        rlIntegral = getmView().findViewById(R.id.rlIntegral);
        llContent = getmView().findViewById(R.id.llContent);
    }

    /**
     * Read once in initEvent; null means the dialog handles close itself.
     */
    private View.OnClickListener onCloseListener;

    public void setonCloseListener(View.OnClickListener listener){
        this.onCloseListener = listener;
    }

    /**
     * Read once in initEvent; null means the main button only dismisses.
     */
    private View.OnClickListener onSeeRewardVideoListener;

    public void setonSeeRewardVideoListener(View.OnClickListener listener){
        this.onSeeRewardVideoListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_ad_golds_coins;
    }

    @Override
    public void initData() {

        SoundPlayUtils.play(R.raw.audio_receive_golds);
        WillAnimationUtil.normalScaleAnia(rlReceive, 0.95f, 0.95f, 0.5f, 0.5f, 500);

        // Only type 1 shows the multiplier badge, with multiple filled in; every other type hides
        // it.
        if(type==1){
            receive.setText("看视频金币翻倍");
            tvMultiple.setText("翻"+multiple+"倍");
            tvMultiple.setVisibility(View.VISIBLE);
        }else if (type==2){
            receive.setText("开心收下");
            tvMultiple.setVisibility(View.GONE);
        }else if (type==4){
            receive.setText("继续做任务");
            tvMultiple.setVisibility(View.GONE);
        }else if (type==5){
            receive.setText("我知道了");
            tvMultiple.setVisibility(View.GONE);
        }else if (type==6){
            receive.setText("打卡成功，分享成就");
            tvMultiple.setVisibility(View.GONE);
        } else{
            receive.setText("看视频再赚"+extraGolds+"金币");
            tvMultiple.setVisibility(View.GONE);
        }

        tvGold.setText(golds+"");


        // Integral takes priority over power; the row is hidden only when neither is positive.
        if (integral>0||power>0){
            rlIntegral.setVisibility(View.VISIBLE);
            if (integral>0){
                tvIntegral.setText(integral+"");
                unit.setText("积分");
            }else {
                tvIntegral.setText(power+"");
                unit.setText("荣誉分");
            }
        }else {
            rlIntegral.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE keeps the total line's space in the layout.
        if(totalGolds>0){
            tvTotal.setVisibility(View.VISIBLE);
            tvTotal.setText("我的金币："+totalGolds+ "≈"+money+"元");
        }else{
            tvTotal.setVisibility(View.INVISIBLE);
        }



        if(type==2){
            receive.setText("开心收下");
        }
        if (type==4){
            receive.setText("继续做任务");
        }
        if (type==5){
            receive.setText("我知道了");
        }
        if (type==6){
            receive.setText("打卡成功，分享成就");
        }

        // The ad request comes last, after every label is set, so either result callback only
        // changes visibility.
        mGMAdExpressHelper = new GMAdExpressHelper(mActivity, mExpressContainer, adID, new GMAdExpressHelper.OnExpressAdListener() {
            @Override
            public void showExpressAdFailed() {
                showCloseView();
            }

            @Override
            public void showExpressAdSuccess() {
                llContent.setVisibility(View.VISIBLE);
                llTip.setVisibility(View.VISIBLE);
            }
        });
        mGMAdExpressHelper.requestExpress();
    }

    /**
     * Runs when the express ad fails: records a tracking event and makes the main button and the
     * content row visible.
     */
    private void showCloseView(){
        if(type==2){
            receive.setText("开心收下");
        }
        if (type==4){
            receive.setText("继续做任务");
        }
        if (type==5){
            receive.setText("我知道了");
        }

        BuriedPointUtils.buriedPoint(56);
        receive.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.VISIBLE);

    }

    @Override
    public void initEvent() {
        // Both listeners are read once here, so setters called after this leave the buttons
        // unchanged. Both the default and the caller's close listener call destroyAD().
        mClose.setOnClickListener(onCloseListener == null ? this : new View.OnClickListener() { // 关闭
            @Override
            public void onClick(View v) {
                destroyAD();
                onCloseListener.onClick(v);
            }
        });
        // The default main button only dismisses and does not call destroyAD(), unlike both close
        // paths.
        receive.setOnClickListener(onSeeRewardVideoListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onSeeRewardVideoListener);

    }

    @Override
    public void initView() {
        assignViews();
    }

    /**
     * Reached only from the close icon when no custom close listener was given; the check on
     * mClose ignores any other view.
     */
    @Override
    public void onClick(View v) {

        if (v == mClose) {
            destroyAD();
            dismiss();
        }
    }

    /**
     * Nulling the helper makes later calls do nothing, so both close paths can call it without
     * checking first.
     */
    public void destroyAD(){
        if (null != mGMAdExpressHelper) {
            mGMAdExpressHelper.destroy();
            mGMAdExpressHelper = null;
        }
    }

    @Override
    public int setDialogWidth() {
        // Returns 80 percent of the screen width, truncated: 1080 px gives 864.
        return (int) (ScreenUtils.getScreenWidth() * 0.8f);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }



}
