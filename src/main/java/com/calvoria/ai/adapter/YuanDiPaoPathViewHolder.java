/*
 * Binds one YuanDiPaoPathInfoBean into a list row showing the cover image, title, message,
 * distance run, an activity badge and a state button. The button has three looks, chosen from
 * is_current and then has_path: current, usable, or locked. The locked look also dims the cover
 * and shows a lock icon. Tapping the button passes the bound bean to the onBtnClick callback given
 * to the constructor.
 */
package com.calvoria.ai.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class YuanDiPaoPathViewHolder extends BaseViewHolder<YuanDiPaoPathInfoBean> {

    private SimpleDraweeView ivPath;
    private TextView title;
    private TextView content;
    private TextView distance;
    private TextView state;
    private ImageView ivLock;
    private ImageView ivActivity;

    /**
     * Callback that may be null; when it is null, taps on the state button do nothing.
     */
    private onBtnClick mOnBtnClick;

    public YuanDiPaoPathViewHolder(ViewGroup parent , onBtnClick onBtnClick) {
        super(parent, R.layout.item_ai_select_yuandipao_path_layout);
        ivPath = $(R.id.ivPath);
        title = $(R.id.title);
        content = $(R.id.content);
        distance = $(R.id.distance);
        state = $(R.id.state);
        ivLock = $(R.id.ivLock);
        ivActivity = $(R.id.ivActivity);
        mOnBtnClick = onBtnClick;
    }

    @Override
    public void setData(final YuanDiPaoPathInfoBean data) {
        super.setData(data);
        FrescoUtil.load(data.bc_img, ivPath);
        title.setText(data.title);
        content.setText(data.message);
        // total_distance is divided by 1000 before formatting and the km suffix is added, so 12345
        // becomes 12.345 before NumberUtils formats it.
        distance.setText("已跑" + NumberUtils.formatTwoDecimalDown(data.total_distance / 1000F) + "km");

        // is_current is checked first, so a current path shows the current-use look even when
        // has_path is 0.
        if(data.is_current == 1){
            state.setText("当前使用");
            state.setBackgroundResource(R.drawable.bg_24ff6078_round99);
            state.setTextColor(Color.parseColor("#FF6078"));
            ivLock.setVisibility(View.GONE);
            ivPath.setAlpha(1.0F);
            // Every branch sets or clears the left drawable because a recycled row may still carry
            // the lock icon from an earlier locked item.
            state.setCompoundDrawables(null , null , null , null);
        }else{
            if (data.has_path == 1){
                state.setText("使用");
                ivLock.setVisibility(View.GONE);
                ivPath.setAlpha(1.0F);
                state.setBackgroundResource(R.drawable.bg_f84b62_round99);
                state.setTextColor(Color.parseColor("#FFFFFF"));
                state.setCompoundDrawables(null , null , null , null);
            }else{
                state.setText("解锁");
                ivLock.setVisibility(View.VISIBLE);
                ivPath.setAlpha(0.5F);
                state.setBackgroundResource(R.drawable.bg_515166_99);
                state.setTextColor(Color.parseColor("#9494AC"));
                Drawable drawable= getContext().getResources().getDrawable(R.drawable.icon_gray_path_lock);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // here; the 12 dp left edge moves the icon right and keeps its intrinsic size.
                drawable.setBounds(SizeUtils.dp2px(12) , 0, drawable.getMinimumWidth() + SizeUtils.dp2px(12), drawable.getMinimumHeight());
                state.setCompoundDrawables(drawable , null , null ,null);
            }
        }

        if (data.is_activity == 1){
            ivActivity.setVisibility(View.VISIBLE);
        }else{
            ivActivity.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a click reports the bean bound most recently
        // rather than one from an earlier position.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClick !=null){
                    mOnBtnClick.onBtnClick(data);
                }
            }
        });
    }

    public interface onBtnClick {

        void onBtnClick(YuanDiPaoPathInfoBean data);
    }
}
