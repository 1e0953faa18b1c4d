/*
 * Shows a full-width dialog anchored to the bottom that offers an activity image and a goods image
 * from an UnLockYuanDiPaoPathBean. Tapping an image opens its link in WebViewActivity and closes
 * the dialog. initView sizes both images to a fixed aspect ratio, initData fills the title and
 * shows only the entries that are present, and initEvent repeats those presence checks before
 * following a link. A null bean makes initData dismiss at once.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.UnLockYuanDiPaoPathBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * description: 解锁专属路线皮肤弹窗
 */
public class UnLockAIRunPathDialog extends WillBaseDialog {
    private TextView title;
    private TextView cancel;
    private SimpleDraweeView ivActivity;
    private SimpleDraweeView ivGoods;

    private UnLockYuanDiPaoPathBean unlock;
    private String titleTxt;
    public UnLockAIRunPathDialog(Context context,String titleTxt,UnLockYuanDiPaoPathBean unLockYuanDiPaoPath) {
        super(context);
        this.titleTxt = titleTxt;
        this.unlock = unLockYuanDiPaoPath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_airunpath;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        if(unlock != null){
            title.setText("解锁"+titleTxt+"专属路线皮肤");
            // An entry counts as present only when it is non-null with a positive id; otherwise
            // its image keeps whatever visibility the layout gives it.
            if(unlock.activity != null && unlock.activity.id > 0){
                ivActivity.setVisibility(View.VISIBLE);
                FrescoUtil.load(unlock.activity.pics,ivActivity);
            }
            if(unlock.goods != null && unlock.goods.id > 0){
                ivGoods.setVisibility(View.VISIBLE);
                FrescoUtil.load(unlock.goods.pics,ivGoods);
            }
        }else{
            dismiss();
        }
    }

    @Override
    public void initEvent() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides presence, a click also needs a non-empty link; tapping an image without
                // one does nothing and keeps the dialog open.
                if(unlock.activity != null && unlock.activity.id > 0 && !TextUtils.isEmpty(unlock.activity.link)){
                    WebViewActivity.startFromInside(getContext(),unlock.activity.link,"","");
                    dismiss();
                }
            }
        });
        ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(unlock.goods != null && unlock.goods.id > 0 && !TextUtils.isEmpty(unlock.goods.link)){
                    WebViewActivity.startFromInside(getContext(),unlock.goods.link,"","");
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initView() {
        title = getmView().findViewById(R.id.title);
        cancel = getmView().findViewById(R.id.cancel);
        ivActivity = getmView().findViewById(R.id.ivActivity);
        ivGoods = getmView().findViewById(R.id.ivGoods);
        // The usable width is the screen width minus the left padding counted twice, which treats
        // the padding as equal on both sides.
        int width = ScreenUtils.getScreenWidth() - getmView().getPaddingLeft()*2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ivActivity.getLayoutParams();
        params.width = width;
        // Height follows width at a fixed ratio and is truncated to int: a 1080 px screen with 30
        // px padding gives width 1020 and height 327.
        params.height = (int) (width / 3.11215f);
        LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams)ivGoods.getLayoutParams();
        newParams.width = width;
        // The goods image reuses the activity image's height so the two banners match.
        newParams.height = params.height;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
