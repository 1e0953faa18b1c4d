/*
 * Builds a full-screen promotional dialog whose look and click behaviour come entirely from a
 * HomeDlgBean. The view lookup, then initData, which sizes the views, loads images, hides unused
 * parts and reports the display through StatisticsPresenter, must run before initEvent wires the
 * close, go and cancel clicks. A click may send a jump report, then opens either a web page or a
 * screen chosen by jump_type through openJumpType, and always dismisses the dialog. onStop hands
 * control back to the caller through the OnDismiss callback.
 */
package com.calvoria.zbase.widget.dialog.activerewarddialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.GoToIndexEventBus;
import com.calvoria.zbase.bean.eventbus.OpenStepThemeEvent;
import com.calvoria.zbase.data.StartAllCardActivity;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartEditActiveLevelActivity;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartIMVipCenterActivity;
import com.calvoria.zbase.data.StartJoinedActiveActivity;
import com.calvoria.zbase.data.StartMyTeamActivity;
import com.calvoria.zbase.data.StartMyVerifyActivity;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.data.StartWantPlayActivity;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.homedlg.HomeDlgBean;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.yzlm.YZLMActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The dialog cannot be cancelled by back press or outside touch, so the close, go and cancel views
 * are the only ways out.
 */
public class HomeDialog extends WillBaseDialog implements View.OnClickListener {

    private LinearLayout llContent,llBottom,llBottomBg,llDaZi;
    private TextView title, content, go, cancel,iconText,tvPlayCount;
    private RelativeLayout rlParent,dlg;
    private SimpleDraweeView img, icon, cancel_bg, go_bg,dlgBg;
    private ImageView close,ivPlayAnima;
    /**
     * Source of every size, colour, text and jump setting; onClick writes url_color back into it,
     * so the caller's bean is changed too.
     */
    private HomeDlgBean mHomeDlgBean;
    /**
     * Cleared in onStop once the callback has run, so it should not be used after the dialog
     * stops.
     */
    private Context mContext;
    /**
     * Created in initData, so onClick, clickJump and openJumpType all depend on initData having
     * run first.
     */
    private StatisticsPresenter mStatisticsPresenter;
    private OnDismiss mOnDismiss;

    /**
     * onDismiss may be null, in which case onStop reports nothing and keeps mContext.
     */
    public HomeDialog(final Context context, HomeDlgBean dlgBean, OnDismiss onDismiss) {
        super(context);
        mContext = context;
        mHomeDlgBean = dlgBean;
        mOnDismiss = onDismiss;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 找到控件
     */
    private void assignViews() {
        // Each id is looked up in the inflated view, so the ids must exist in the layout returned
        // by getLayoutId, or the field stays null and a later call on it fails.
        dlg = getmView().findViewById(R.id.dlg);
        rlParent = getmView().findViewById(R.id.rlParent);
        llContent = getmView().findViewById(R.id.llContent);
        llBottomBg = getmView().findViewById(R.id.llBottomBg);
        llBottom = getmView().findViewById(R.id.ll1);
        title = getmView().findViewById(R.id.title);
        content = getmView().findViewById(R.id.content);
        go = getmView().findViewById(R.id.go);
        cancel = getmView().findViewById(R.id.cancel);
        iconText = getmView().findViewById(R.id.iconText);
        img = getmView().findViewById(R.id.img);
        icon = getmView().findViewById(R.id.titleIcon);
        close = getmView().findViewById(R.id.close);
        cancel_bg = getmView().findViewById(R.id.cancel_bg);
        go_bg = getmView().findViewById(R.id.go_bg);
        dlgBg = getmView().findViewById(R.id.dlgBg);

        llDaZi = getmView().findViewById(R.id.llDaZi);
        tvPlayCount = getmView().findViewById(R.id.tvPlayCount);
        ivPlayAnima = getmView().findViewById(R.id.ivPlayAnima);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_common_home_new;
    }

    @Override
    public void initData() {
        // Bean sizes are in dp and are turned into pixels by SizeUtils.dp2px. The negative top
        // margin lifts the whole card by icon_offset, for example an offset of 20 moves it up by
        // the pixel size of 20dp.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) rlParent.getLayoutParams();
        topParams.topMargin  = -SizeUtils.dp2px(mHomeDlgBean.icon_offset);
        topParams.width  = SizeUtils.dp2px(mHomeDlgBean.background_img_width);
        topParams.height = SizeUtils.dp2px(mHomeDlgBean.background_img_high);
        rlParent.setLayoutParams(topParams);

        // The dim amount set next divides transparency by 100, so a value of 60 gives a dim of
        // 0.6.
        FrescoUtil.load(mHomeDlgBean.background_img,dlgBg,mHomeDlgBean.background_img_width,mHomeDlgBean.background_img_high);

        //背景透明度
        getWindow().setDimAmount(mHomeDlgBean.transparency/100f);

        // Reports the display once per initData call. Clicks later send the same call with "2" as
        // the second argument.
        mStatisticsPresenter = new StatisticsPresenter(null);
        mStatisticsPresenter.statisticsData(2, "1", mHomeDlgBean.id+"");

        // The later sections only hide views and never make them visible again. This means
        // text_type 2 keeps the title, text and image hidden even when the bean has values for
        // them.
        if (mHomeDlgBean.text_type==1){
            img.setVisibility(View.GONE);
        }else if (mHomeDlgBean.text_type==2){
            title.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }

        // Every colour goes through RegexUtils.isColor before Color.parseColor, and any value it
        // rejects falls back to black. The colour field is trimmed first, so it is expected to be
        // non-null whenever the text is set.
        if (TextUtils.isEmpty(mHomeDlgBean.icon_text)){
            iconText.setVisibility(View.GONE);
        }else {
            iconText.setText(mHomeDlgBean.icon_text);
            iconText.setTextSize(mHomeDlgBean.icon_text_size);
            if (RegexUtils.isColor(mHomeDlgBean.icon_text_color.trim())) {
                iconText.setTextColor(Color.parseColor(mHomeDlgBean.icon_text_color.trim()));
            } else {
                iconText.setTextColor(Color.parseColor("#000000"));
            }
            // The icon caption is pulled upward by icon_text_offset, the same way as the card.
            RelativeLayout.LayoutParams icon_textParams = (RelativeLayout.LayoutParams) iconText.getLayoutParams();
            icon_textParams.topMargin = -SizeUtils.dp2px(mHomeDlgBean.icon_text_offset);
            iconText.setLayoutParams(icon_textParams);
        }

        //icon
        if (TextUtils.isEmpty(mHomeDlgBean.icon)){
            // With no icon, the content block gets a fixed 32dp top margin instead, so the text
            // does not sit at the very top of the card.
            icon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
            contentParams.topMargin = SizeUtils.dp2px(32);
            llContent.setLayoutParams(contentParams);
        }else {
            // The icon uses the same offset as the card itself, so both move up together and keep
            // their relative position.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            layoutParams1.topMargin = -SizeUtils.dp2px(mHomeDlgBean.icon_offset);
            layoutParams1.width  = SizeUtils.dp2px(mHomeDlgBean.icon_width);
            layoutParams1.height = SizeUtils.dp2px(mHomeDlgBean.icon_high);
            icon.setLayoutParams(layoutParams1);

            FrescoUtil.load(mHomeDlgBean.icon,icon,mHomeDlgBean.icon_width,mHomeDlgBean.icon_high);
        }

        //标题
        if (TextUtils.isEmpty(mHomeDlgBean.title)){
            title.setVisibility(View.GONE);
        }else {
            title.setText(mHomeDlgBean.title);
            title.setTextSize(mHomeDlgBean.title_size);
            if (RegexUtils.isColor(mHomeDlgBean.title_color.trim())) {
                title.setTextColor(Color.parseColor(mHomeDlgBean.title_color.trim()));
            } else {
                title.setTextColor(Color.parseColor("#000000"));
            }
        }

        //内容
        if (TextUtils.isEmpty(mHomeDlgBean.text)){
            content.setVisibility(View.GONE);
        }else {
            content.setText(mHomeDlgBean.text);
            content.setTextSize(mHomeDlgBean.text_size);
            if (RegexUtils.isColor(mHomeDlgBean.text_color.trim())) {
                content.setTextColor(Color.parseColor(mHomeDlgBean.text_color.trim()));
            } else {
                content.setTextColor(Color.parseColor("#000000"));
            }
            // Counts the characters now in the TextView. A text of 31 or more characters becomes
            // scrollable inside the view, and shorter text is left as laid out.
            if (content.length() > 30) {
                content.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }
        //图片
        if (TextUtils.isEmpty(mHomeDlgBean.img_url)){
            img.setVisibility(View.GONE);
        }else {
            // The image sits in a LinearLayout, so its params are cast to
            // LinearLayout.LayoutParams, unlike the RelativeLayout casts used elsewhere.
            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            imgParams.width  = SizeUtils.dp2px(mHomeDlgBean.img_url_width);
            imgParams.height = SizeUtils.dp2px(mHomeDlgBean.img_url_high);
            img.setLayoutParams(imgParams);

            FrescoUtil.load(mHomeDlgBean.img_url,img,mHomeDlgBean.img_url_width,mHomeDlgBean.img_url_high);
        }

        //button操作
        if (mHomeDlgBean.button==1){     //只有取消
            // button is read as 1 for cancel only, 2 for go only, 3 for both and 4 for none. Any
            // other value leaves both buttons visible with no text or background set from the
            // bean.
            go.setVisibility(View.GONE);
            go_bg.setVisibility(View.GONE);
            changeBtnMargin();
            setCancel();
        }

        // A lone button gets 40dp side margins from changeBtnMargin so it does not stretch the
        // full row width.
        if (mHomeDlgBean.button==2){     //只有去使用
            cancel.setVisibility(View.GONE);
            cancel_bg.setVisibility(View.GONE);
            changeBtnMargin();
            setGo();
        }

        if (mHomeDlgBean.button==3){     //都显示
            setCancel();
            setGo();
            // With button_view 2 the two buttons and their background row are stacked vertically.
            // go and go_bg each get a 10dp top margin so text and background stay aligned.
            if (mHomeDlgBean.button_view==2){
                llBottom.setOrientation(LinearLayout.VERTICAL);
                llBottomBg.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams goParams = (LinearLayout.LayoutParams) go.getLayoutParams();
                goParams.topMargin = SizeUtils.dp2px(10);
                go.setLayoutParams(goParams);
                LinearLayout.LayoutParams go_bg_Params = (LinearLayout.LayoutParams) go_bg.getLayoutParams();
                go_bg_Params.topMargin = SizeUtils.dp2px(10);
                go_bg.setLayoutParams(go_bg_Params);
            }
        }

        // Both the buttons and their background row are hidden, so only close can end the dialog,
        // unless is_x also hides it.
        if (mHomeDlgBean.button==4){     //都不显示
            llBottom.setVisibility(View.GONE);
            llBottomBg.setVisibility(View.GONE);
        }

        //x是否显示
        if (mHomeDlgBean.is_x==1){   //1 不显示
            // If is_x is 1 and button is 4, the layout offers no visible way out, because the
            // dialog is also not cancelable.
            close.setVisibility(View.GONE);
        }

        // jump_type为1时显示在玩人数及动画
        if(mHomeDlgBean.jump_type == 1) {
            // Only jump_type 1 shows the player count and animated image.
            llDaZi.setVisibility(View.VISIBLE);

            // member_color is checked without trimming, unlike the other colours, and an invalid
            // value keeps the layout's own colour rather than falling back to black.
            if(RegexUtils.isColor(mHomeDlgBean.member_color)) {
                tvPlayCount.setTextColor(Color.parseColor(mHomeDlgBean.member_color));
            }
            // member_count is joined directly to the fixed suffix, so a count of 5 shows as
            // "5人在玩".
            tvPlayCount.setText(mHomeDlgBean.member_count+ "人在玩");
            GlideUtils.loadOriginGifImageView(getContext(),ivPlayAnima,"https://cdn.example/20250930/858a5897acbe60603e8e228e2f587460.gif");
        }

    }

    @Override
    public void initEvent() {
        // The image, icon and backgrounds get no listeners, so only these three views react to
        // taps.
        close.setOnClickListener(this);
        go.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must run before initData and initEvent, which use the fields it fills.
        assignViews();
    }

    @Override
    public int setGravity() {
        // Together with the screen-size width and height below, the window covers the whole
        // screen. The visible card is positioned inside it by the layout's own margins.
        return Gravity.CENTER;
    }

    @Override
    public int setDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int setDialogHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public void onClick(View v) {
        // close matches neither branch and reaches only dismiss, so it sends no statistics.
        if (v==go){
            clickJump();
            // jump_type 0 or below means a web jump. An empty url then sends no statistics and
            // opens nothing, so the click only dismisses.
            if (mHomeDlgBean.jump_type<=0){  //去使用的跳转
                if (!TextUtils.isEmpty(mHomeDlgBean.url)) {
                    if (TextUtils.isEmpty(mHomeDlgBean.url_color)) mHomeDlgBean.url_color = "";
                    mStatisticsPresenter.statisticsData(2, "2", "" + mHomeDlgBean.id);
                    // The company id is passed as a string only when it is positive. Otherwise an
                    // empty string is sent, and url_color is also forced to an empty string
                    // instead of null.
                    if (mHomeDlgBean.url_company_id > 0) {
                        WebViewActivity.startFromInside(mContext, mHomeDlgBean.url, mHomeDlgBean.url_color, mHomeDlgBean.url_company_id + "");
                    } else {
                        WebViewActivity.startFromInside(mContext, mHomeDlgBean.url, mHomeDlgBean.url_color, "");
                    }
                }
            }else {
                openJumpType();
            }
        }
        // The cancel branch uses url1 and treats only jump_type 0 as a web jump. A negative
        // jump_type therefore goes to openJumpType here, while the go branch treats it as a web
        // jump.
        if (v==cancel){
            clickJump();
            if (mHomeDlgBean.jump_type==0){   //取消的跳转
                if (!TextUtils.isEmpty(mHomeDlgBean.url1)) {
                    if (TextUtils.isEmpty(mHomeDlgBean.url_color)) mHomeDlgBean.url_color = "";
                    mStatisticsPresenter.statisticsData(2, "2", "" + mHomeDlgBean.id);
                    if (mHomeDlgBean.url_company_id > 0) {
                        WebViewActivity.startFromInside(mContext, mHomeDlgBean.url1, mHomeDlgBean.url_color, mHomeDlgBean.url_company_id + "");
                    } else {
                        WebViewActivity.startFromInside(mContext, mHomeDlgBean.url1, mHomeDlgBean.url_color, "");
                    }
                }
            }else {
                openJumpType();
            }
        }
        // Runs for every click on these views, after any jump has been started, so each button
        // press closes the dialog.
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The callback and the clearing of mContext both happen only when a callback was given.
        if (mOnDismiss!=null){
            mOnDismiss.onDismiss();
            mContext = null;
        }
    }

    /**
     * 改变按钮的宽度 当只有一个按钮的时候
     */
    private void changeBtnMargin() {
        // llBottom and llBottomBg get matching margins so the background images stay under the
        // buttons.
        RelativeLayout.LayoutParams goParams = (RelativeLayout.LayoutParams)llBottom.getLayoutParams();
        goParams.leftMargin = SizeUtils.dp2px(40);
        goParams.rightMargin = SizeUtils.dp2px(40);
        llBottom.setLayoutParams(goParams);
        RelativeLayout.LayoutParams goParams_bg = (RelativeLayout.LayoutParams)llBottomBg.getLayoutParams();
        goParams_bg.leftMargin = SizeUtils.dp2px(40);
        goParams_bg.rightMargin = SizeUtils.dp2px(40);
        llBottomBg.setLayoutParams(goParams_bg);
    }

    /**
     * 设置取消按钮
     */
    private void setCancel() {
        // Sets the cancel button's text, size and colour from the button1 fields of the bean. Its
        // background is a separate image view loaded with button1_img.
        cancel.setText(mHomeDlgBean.button_text);
        cancel.setTextSize(mHomeDlgBean.button1_size);
        if (RegexUtils.isColor(mHomeDlgBean.button1_color.trim())) {
            cancel.setTextColor(Color.parseColor(mHomeDlgBean.button1_color.trim()));
        } else {
            cancel.setTextColor(Color.parseColor("#000000"));
        }

        // The background is loaded without a size, unlike the card, icon and image loads.
        FrescoUtil.load(mHomeDlgBean.button1_img,cancel_bg);
    }

    /**
     * 设置去使用按钮
     */
    private void setGo() {
        // Mirrors setCancel for the go button, using button_text2, button2_size, button2_color and
        // button2_img.
        go.setText(mHomeDlgBean.button_text2);
        go.setTextSize(mHomeDlgBean.button2_size);
        if (RegexUtils.isColor(mHomeDlgBean.button2_color.trim())) {
            go.setTextColor(Color.parseColor(mHomeDlgBean.button2_color.trim()));
        } else {
            go.setTextColor(Color.parseColor("#000000"));
        }

        FrescoUtil.load(mHomeDlgBean.button2_img,go_bg);
    }

    private void clickJump() {
        // Only an is_request_jump of 1 sends the jump request. It is sent on both buttons before
        // the branch on jump_type.
        if (mHomeDlgBean.is_request_jump==1){
            mStatisticsPresenter.clickJump(mHomeDlgBean.id+"");
        }
    }

    private void openJumpType(){
        // The click statistic is sent before any routing, so it is recorded even when no case
        // below matches the type.
        mStatisticsPresenter.statisticsData(2, "2", ""+mHomeDlgBean.id);
        int type = mHomeDlgBean.jump_type;
        // A missing mark_obj counts as tab 0. A positive tab_index posts a tab switch on top of
        // whichever screen the type opens.
        int tab_index = mHomeDlgBean.mark_obj == null ? 0 : mHomeDlgBean.mark_obj.tab_index;
        if (tab_index > 0)
            EventBus.getDefault().post(new GoToIndexEventBus(tab_index));
        // Each check is a separate if, and the values are distinct, so at most one route runs.
        // Types 1 and 19 open the same screen, and 14 and 15 open the same screen with different
        // arguments.
        if (type == 1 || type==19)
            WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(16));
        if (type==2)
            WillUriRouter.startAct(getContext(), "com.calvoria.active.ClubVenueActivity", new StartClubVenueActivity());
        if (type==3)
            WillUriRouter.startAct(getContext(), "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
        if (type==4)
            WillUriRouter.startActByScheme(getContext(), "rdhywill://goldsign");
        if (type==5)
            EventBus.getDefault().post(new OpenStepThemeEvent());
        if (type==6){
            SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
            // A stored company id of 0 or less means type 6 opens nothing.
            int cid = preferences.getInt("JOIN_COMPANY_ID", 0);
            if (cid > 0)
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(cid));
        }
        if (type==7)
            WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        if (type==8)
            WillUriRouter.startAct(getContext(), "com.calvoria.mine.main.MyTeamActivity", new StartMyTeamActivity());
        if (type==9)
            WillUriRouter.startAct(getContext(), "com.calvoria.active.MyJoinedActiveActivity", new StartJoinedActiveActivity());
        if (type==10)
            WillUriRouter.startAct(getContext(), "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
        if (type==11)
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.AllCardActivity", new StartAllCardActivity());
        if (type==12)
            WillUriRouter.startAct(getContext(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("step"));
        if (type==13){
            // The stored UID is parsed as an int. A missing value becomes 0, and a non-numeric
            // value throws NumberFormatException.
            int uid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.EditActiveLevelActivity", new StartEditActiveLevelActivity(0,uid));
        }
        if (type==14)
            WillUriRouter.startAct(getContext(), "com.calvoria.home.message.findfriend.WantPlayActivity", new StartWantPlayActivity(2));
        if (type==15)
            WillUriRouter.startAct(getContext(), "com.calvoria.home.message.findfriend.WantPlayActivity", new StartWantPlayActivity(1));
        if (type==16)
            WillUriRouter.startAct(getContext(), "com.calvoria.zbase.im.IMVipCenterActivity", new StartIMVipCenterActivity());
        if (type==17)
            WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.MyVerifyActivity", new StartMyVerifyActivity());
        if (type==18)
            YZLMActivity.startAct(getContext());

        // Type 1000 opens the mini program code and path from mark_obj, and does nothing when
        // mark_obj is null.
        if (type==1000) {   //小程序
            if (mHomeDlgBean.mark_obj!=null) {
                OpenAppUtils.openMiniProgram(getContext(), mHomeDlgBean.mark_obj.xcx_code, mHomeDlgBean.mark_obj.xcx_path);
            }
        }
    }

    /**
     * Called from onStop, so the owner is told when the dialog stops, whether it was closed by a
     * click or stopped for another reason.
     */
    public interface OnDismiss{
        void onDismiss();
    }

}
