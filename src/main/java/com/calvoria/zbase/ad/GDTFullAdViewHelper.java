/*
 * Shows a GDT unified interstitial ad together with a bottom reward dialog built from a
 * NewShowGoldsBean. The ad, the dialog and an optional close listener live in static fields, so
 * only one of each exists at a time. show() replaces any earlier ad, starts loading the new one
 * and builds the dialog right away, but the dialog is only shown when the ad reports exposure.
 * Rendering success displays the ad. No fill, render failure, ad close, the dialog's close icon
 * and the see-more link all go through destroy(), which notifies the listener and then tears
 * everything down.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.calvoria.zbase.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;

public class GDTFullAdViewHelper {

   /**
    * The current interstitial; show() replaces it and destroy() nulls it.
    */
   private static UnifiedInterstitialAD iad;
   /**
    * Built in show() but not shown until onADExposure; it stays null if goldsBean is null or
    * building the view throws early.
    */
   private static Dialog bottomDialog;


   /**
    * destroy() calls this and then clears it, so a listener set before show() fires once and must
    * be set again for the next ad.
    */
   private static OnGoldCloseListener mGoldCloseListener;
   public interface OnGoldCloseListener{
      void OnGoldClosed();
   }

   /**
    * Shared teardown reached from ad callbacks and dialog buttons. The listener fires before
    * anything is released, so it runs while the dialog and ad are still in place. Nulling each
    * field makes a repeated call skip those steps, and clearing the listener last keeps a second
    * call from notifying it again.
    */
   public static void destroy(){
      if(mGoldCloseListener!=null){
         mGoldCloseListener.OnGoldClosed();
      }
      if(bottomDialog!=null){
         bottomDialog.dismiss();
         bottomDialog=null;
      }
      if(iad!=null){
         iad.destroy();
         iad=null;
      }

      if(mGoldCloseListener!=null){
         mGoldCloseListener=null;
      }

   }

   /**
    * Registers the app ID without starting the SDK, then starts it asynchronously; neither start
    * callback changes any state held here.
    */
   private static void initGDT(){
      GDTAdSdk.initWithoutStart(AppUtils.getApp(), "YOUR_GDT_APP_ID");
      GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
         @Override
         public void onStartFailed(Exception e) {
            System.out.println();
         }

         @Override
         public void onStartSuccess() {

         }
      });
   }






   /**
    * Replaces any earlier listener; the value is kept until destroy() runs.
    */
   public static void setGoldCloseListener(OnGoldCloseListener listener){
      mGoldCloseListener=listener;
   }

   /**
    * Returns right after setup. Loading is asynchronous, so the dialog below is built before any
    * ad callback can show it. The listener is attached only to the dialog's main button and is not
    * wrapped with destroy(), so the caller decides whether to tear down after a click.
    */
   public static void show(Activity activity, NewShowGoldsBean goldsBean, View.OnClickListener listener){

      // Records a tracking event once per request, before any earlier ad is dropped.
      BuriedPointUtils.buriedPoint(255);
      // Destroys the earlier ad directly instead of through destroy(), so the close listener is
      // not fired and stays registered for the new ad; the old dialog is handled further down.
      if(iad!=null){
         iad.destroy();
         iad=null;
      }

      iad = new UnifiedInterstitialAD(activity, "YOUR_GDT_POS_ID", new UnifiedInterstitialADListener() {
         @Override
         public void onADReceive() {

            WillLogger.d("GDT-插屏广告","onADReceive");
         }

         @Override
         public void onVideoCached() {
            WillLogger.d("GDT-插屏广告","onVideoCached");
         }

         @Override
         public void onNoAD(AdError adError) {
            WillLogger.d("GDT-插屏广告","onNoAD");
            // A failed load also dismisses the dialog, so the reward sheet never appears without
            // an ad.
            destroy();
         }

         @Override
         public void onADOpened() {
            WillLogger.d("GDT-插屏广告","onADOpened");
         }

         @Override
         public void onADExposure() {
            // Showing the dialog here ties it to the ad actually appearing; the isShowing check
            // keeps a repeated exposure callback from calling show() again.
            BuriedPointUtils.buriedPoint(256);
            WillLogger.d("GDT-插屏广告","onADExposure");
            if(bottomDialog!=null && !bottomDialog.isShowing()){
               bottomDialog.show();
            }
         }

         @Override
         public void onADClicked() {
            WillLogger.d("GDT-插屏广告","onADClicked");
            BuriedPointUtils.buriedPoint(257);
         }

         @Override
         public void onADLeftApplication() {
            WillLogger.d("GDT-插屏广告","onADLeftApplication");
         }

         @Override
         public void onADClosed() {
            WillLogger.d("GDT-插屏广告","onADClosed");
            destroy();

         }

         @Override
         public void onRenderSuccess() {
            // The ad is shown only once rendering succeeds; iad may already be null if a dialog
            // button ran destroy() before rendering finished.
            if (null != iad && iad.isValid()){
               iad.show();
            }
         }

         @Override
         public void onRenderFail() {
            WillLogger.d("GDT-插屏广告","onRenderFail");
            destroy();
         }
      });

      // Video-stage callbacks only log; none of them touch the ad or the dialog.
      iad.setMediaListener(new UnifiedInterstitialMediaListener() {
         @Override
         public void onVideoInit() {
            WillLogger.d("GDT-插屏广告","onVideoInit");
         }

         @Override
         public void onVideoLoading() {
            WillLogger.d("GDT-插屏广告","onVideoLoading");
         }

         @Override
         public void onVideoReady(long l) {
            WillLogger.d("GDT-插屏广告","onVideoReady");
         }

         @Override
         public void onVideoStart() {
            WillLogger.d("GDT-插屏广告","onVideoStart");
         }

         @Override
         public void onVideoPause() {
            WillLogger.d("GDT-插屏广告","onVideoPause");
         }

         @Override
         public void onVideoComplete() {
            WillLogger.d("GDT-插屏广告","onVideoComplete");
         }

         @Override
         public void onVideoError(AdError adError) {
            WillLogger.d("GDT-插屏广告","onVideoError");
         }

         @Override
         public void onVideoPageOpen() {
            WillLogger.d("GDT-插屏广告","onVideoPageOpen");
         }

         @Override
         public void onVideoPageClose() {
            WillLogger.d("GDT-插屏广告","onVideoPageClose");
         }

      });
      iad.loadAD();

      try {
         // The earlier dialog is dropped even when goldsBean is null, so a null bean leaves the
         // new ad with no sheet at all.
         if(bottomDialog!=null){
            bottomDialog.dismiss();
            bottomDialog=null;
         }
         if(null==goldsBean){
            return;
         }
         View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_gdt_bottom_layout,null);
         ImageView ivCloseDlg=contentView.findViewById(R.id.ivCloseDlg);
         ImageView iv1=contentView.findViewById(R.id.iv1);
         ImageView iv2=contentView.findViewById(R.id.iv2);
         ImageView ivFB=contentView.findViewById(R.id.ivFB);
         TextView tvTitle=contentView.findViewById(R.id.tvTitle);
         TextView tvIntegral=contentView.findViewById(R.id.tvIntegral);
         TextView leftUnit=contentView.findViewById(R.id.leftUnit);
         TextView rightUnit=contentView.findViewById(R.id.rightUnit);
         TextView tvLeftData=contentView.findViewById(R.id.tvLeftData);
         TextView tvRightData=contentView.findViewById(R.id.tvRightData);
         TextView ivRightTip=contentView.findViewById(R.id.ivRightTip);
         TextView receive=contentView.findViewById(R.id.receive);
         TextView tvSeeMore=contentView.findViewById(R.id.tvSeeMore);
         RelativeLayout rlReceive = contentView.findViewById(R.id.rlReceive);
         TextView tvTip = contentView.findViewById(R.id.tvTip);
         LinearLayout llContent = contentView.findViewById(R.id.llContent);

         ConstraintLayout clLeft = contentView.findViewById(R.id.clLeft);







         // Sound and pulse animation start while the dialog is still being built, before it is
         // shown.
         SoundPlayUtils.play(R.raw.audio_receive_golds);
         WillAnimationUtil.normalScaleAnia(rlReceive, 0.95f, 0.95f, 0.5f, 0.5f, 500);

         if (!TextUtils.isEmpty(goldsBean.task_name)){
            tvTitle.setText(goldsBean.task_name);
         }


         // Only beans with from == 1 get the see-more link; it opens the task screen and then
         // tears down the ad and the dialog.
         if(goldsBean.from==1){
            tvSeeMore.setVisibility(View.VISIBLE);
            tvSeeMore.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                  WillUriRouter.startAct(activity,"train.main.today.TodayTaskActivity",new StartTodayTaskActivity());
                  destroy();
               }
            });
         }else{
            tvSeeMore.setVisibility(View.GONE);
         }




         // golds becomes the boosted amount used in the button label: coins times multiple when
         // coins are positive, otherwise points times multiple with the unit switched to points.
         // For example, golds 20 and multiple 3 give 60 coins; golds 0, integral 5 and multiple 2
         // give 10 points.
         int golds = goldsBean.golds;
         String unit = "金币";
         if(goldsBean.golds<=0){
            golds = goldsBean.integral*goldsBean.multiple;
            unit = "积分";
         }else{
            golds = goldsBean.golds*goldsBean.multiple;
         }


         // The button label depends on type. Any type without its own branch, such as 3, falls
         // through to the final else, which shows extraGolds rather than the computed golds. Types
         // 10 and 12 replace the content row with a tip line.
         if(goldsBean.type==1){
            receive.setText("看视频可+"+golds+unit);
         }else if (goldsBean.type==2){
            receive.setText("开心收下");
         }else if (goldsBean.type==4){
            receive.setText("继续做任务");
         }else if (goldsBean.type==5){
            receive.setText("我知道了");
         }else if (goldsBean.type==6){
            receive.setText("打卡成功，分享成就");
         }else if (goldsBean.type==7){
            receive.setText("看视频可+"+golds+unit);
         }else if (goldsBean.type==8){
            receive.setText("继续抽奖");
         }else if (goldsBean.type==9){
            receive.setText("继续抽奖");
         }else if (goldsBean.type==10){
            receive.setText("看视频赚抽奖机会");
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("当前暂无抽奖机会");
            llContent.setVisibility(View.GONE);
         }else if (goldsBean.type==11){
            receive.setText("继续抽奖");
         }else if (goldsBean.type==12){
            receive.setText("做任务赚抽奖积分");
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("当前暂无抽奖积分");
            llContent.setVisibility(View.GONE);
         } else{
            receive.setText("看视频再赚"+goldsBean.extraGolds+"金币");
         }

         // Type 11 keeps the label set above and shows the raw golds value as a count, not
         // multiplied, in place of the content row.
         if (goldsBean.type==11){
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(goldsBean.golds+"次抽奖机会");
            llContent.setVisibility(View.GONE);
         }

         // The left column shows the base amount and the right the multiplied one, so golds 20
         // with multiple 3 shows 20 and 60. With no positive multiple, clLeft, ivFB and ivRightTip
         // are hidden and the right side shows the base amount alone.
         if (goldsBean.golds>0){
            leftUnit.setText("金币");
            rightUnit.setText("金币");
            iv1.setImageResource(R.drawable.img_glod_dlg_glod);
            iv2.setImageResource(R.drawable.img_glod_dlg_glod);
            if (goldsBean.multiple>0){
               tvLeftData.setText(goldsBean.golds+"");
               tvRightData.setText((goldsBean.golds*goldsBean.multiple)+"");
               // The extra line prefers integral over power and falls back to a plain claim label
               // when neither is positive.
               if (goldsBean.integral>0){
                  tvIntegral.setText("+"+goldsBean.integral+"积分");
               }else if (goldsBean.power>0){
                  tvIntegral.setText("+"+goldsBean.power+"荣誉分");
               }else {
                  tvIntegral.setText("直接领取");
               }
            }else {
               tvRightData.setText(goldsBean.golds+"");
               clLeft.setVisibility(View.GONE);
               ivFB.setVisibility(View.GONE);
               ivRightTip.setVisibility(View.GONE);
            }
         }else {
            // The points branch mirrors the coin one. When either integral or multiple is not
            // positive, only the right value, integral times multiple, remains visible.
            if (goldsBean.integral>0&&goldsBean.multiple>0){
               iv1.setImageResource(R.drawable.img_glod_dlg_integral);
               iv2.setImageResource(R.drawable.img_glod_dlg_integral);
               leftUnit.setText("积分");
               rightUnit.setText("积分");
               tvIntegral.setText("直接领取");
               tvLeftData.setText(goldsBean.integral+"");
               tvRightData.setText((goldsBean.integral*goldsBean.multiple)+"");
            }else {
               tvRightData.setText(goldsBean.integral*goldsBean.multiple+"");
               iv2.setImageResource(R.drawable.img_glod_dlg_integral);
               clLeft.setVisibility(View.GONE);
               ivFB.setVisibility(View.GONE);
               ivRightTip.setVisibility(View.GONE);
            }
         }

         receive.setOnClickListener(listener);
         // The close icon always ends the whole flow, ad included, through destroy().
         ivCloseDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               destroy();
            }
         });


         // Not cancelable, so back presses and outside taps cannot dismiss it; only its buttons or
         // an ad callback end it.
         bottomDialog = new Dialog(activity, R.style.selectorDialog);
         bottomDialog.setContentView(contentView);
         bottomDialog.setCanceledOnTouchOutside(false);
         bottomDialog.setCancelable(false);
         Window dialogWindow = bottomDialog.getWindow();
         dialogWindow.setLayout(
                 ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.WRAP_CONTENT
         );

         //设置dialog的位置
         dialogWindow.setGravity(Gravity.BOTTOM);


         // FLAG_NOT_TOUCH_MODAL lets touches outside the bottom sheet pass to the windows behind
         // it. FLAG_WATCH_OUTSIDE_TOUCH makes the dialog receive ACTION_OUTSIDE events for those
         // touches.
         dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
         dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

      }catch (Exception exception){
         // A failure before the Dialog is created leaves bottomDialog null, so exposure shows no
         // sheet while the ad itself still loads and shows.
         exception.printStackTrace();
      }
   }





}
