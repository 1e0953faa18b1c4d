/*
 * Binds one YuanDiPaoPathInfoBean to a path card: an image loaded through FrescoUtil, the title, a
 * user-count line, the distance run, an activity badge and a state button. The button's text and
 * look follow is_current and has_path. Taps on the button go, with the bound bean, to the
 * onBtnClick callback passed in by the adapter.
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

public class YuanDiPaoPathHViewHolder extends BaseViewHolder<YuanDiPaoPathInfoBean> {
    private SimpleDraweeView ivPath;
    private TextView title;
    private TextView content;
    private TextView distance;
    private TextView state;
    private ImageView ivLock;
    private ImageView ivActivity;

    private onBtnClick mOnBtnClick;

    public YuanDiPaoPathHViewHolder(ViewGroup parent,onBtnClick onBtnClick) {
        super(parent, R.layout.item_ai_select_yuandipao_path_h_layout);

        mOnBtnClick = onBtnClick;

        ivPath = $(R.id.ivPath);
        title = $(R.id.title);
        content = $(R.id.content);
        distance = $(R.id.distance);
        state = $(R.id.state);
        ivLock = $(R.id.ivLock);
        ivActivity = $(R.id.ivActivity);
    }

    @Override
    public void setData(YuanDiPaoPathInfoBean data) {
        super.setData(data);

        FrescoUtil.load(data.bc_img,ivPath);
        title.setText(data.title);

        String userCount;
        // A count of 10000 or more is divided by 10000, formatted by
        // NumberUtils.formatTwoDecimalDown and given the 万 suffix, so 12345 is passed in as
        // 1.2345. Smaller counts are shown as they are.
        if(data.user_count >=10000){
            userCount =  NumberUtils.formatTwoDecimalDown(data.user_count/10000F)+"万"+"人选择该路线";
        }else{
            userCount = data.user_count+"人选择该路线";
        }
        content.setText(userCount);
        // total_distance is divided by 1000 for the km label, so 2500 is passed to the formatter
        // as 2.5.
        distance.setText("已跑"+NumberUtils.formatTwoDecimalDown(data.total_distance/1000F)+"km");

        // is_current equal to 1 comes first. Only when the path is not current does has_path equal
        // to 1 give the use button; anything else shows the locked, half-transparent unlock state.
        if(data.is_current==1){
            state.setText("当前使用");
            state.setBackgroundResource(R.drawable.bg_24ff6078_round99);
            state.setTextColor(Color.parseColor("#FF6078"));
            ivLock.setVisibility(View.GONE);
            ivPath.setAlpha(1F);

            // Both unlocked branches clear the compound drawables, so a recycled holder does not
            // keep the lock icon.
            state.setCompoundDrawables(null,null,null,null);
        }else{
            if(data.has_path == 1){
                state.setText("使用");
                ivLock.setVisibility(View.GONE);
                ivPath.setAlpha(1F);
                state.setBackgroundResource(R.drawable.bg_f84b62_round99);
                state.setTextColor(Color.parseColor("#FFFFFF"));
                state.setCompoundDrawables(null,null,null,null);
            }else{
                state.setText("解锁");
                ivLock.setVisibility(View.VISIBLE);
                ivPath.setAlpha(0.5F);
                state.setBackgroundResource(R.drawable.bg_515166_99);
                state.setTextColor(Color.parseColor("#9494AC"));

                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_gray_path_lock);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here:
                // shifted right by 12dp and sized to the drawable's minimum width and height.
                drawable.setBounds(SizeUtils.dp2px(12), 0, drawable.getMinimumWidth() + SizeUtils.dp2px(12), drawable.getMinimumHeight());
                state.setCompoundDrawables(drawable,null,null,null);
            }
        }

        if(data.is_activity ==1){
            ivActivity.setVisibility(View.VISIBLE);
        }else{
            ivActivity.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so it holds the current bean and not one from an
        // earlier binding.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBtnClick != null){
                    mOnBtnClick.onBtnClick(data);
                }
            }
        });
    }

    /**
     * Callback for taps on the state button; it receives the bean bound at the time of the tap.
     */
    public interface onBtnClick {
        void onBtnClick(YuanDiPaoPathInfoBean item);
    }
}
