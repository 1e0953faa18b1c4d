/*
 * Renders a sectioned list of header rows and item rows. Each header row carries a title and a
 * more link; each item row shows one AITypeListBean's logo, title and a today and cumulative stat
 * line. convert binds item rows from the bean wrapped in item.t, and convertHead binds header rows
 * from item.header. Both attach click listeners that open screens by activity name through
 * WillUriRouter, and they return without routing when FastClickUtils.isFastClick returns true.
 */
package com.calvoria.ai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AiTabListSection;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.List;

public class AiTabListSectionAdapter extends BaseSectionQuickAdapter<AiTabListSection,BaseViewHolder> {


    /**
     * Passes the item layout, the header layout and the initial data straight to the base section
     * adapter, which calls convert or convertHead for each entry.
     */
    public AiTabListSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, AiTabListSection item) {
        RelativeLayout rlParent = holder.getView(R.id.rlParent);
        TextView name = holder.getView(R.id.name);
        ImageView icon = holder.getView(R.id.iconType);
        TextView trainDuration = holder.getView(R.id.trainDuration);

        AITypeListBean data = item.t;
        // The logo is loaded with a corner radius argument of 8.
        GlideUtils.loadRoundImageView(rlParent.getContext(),icon,data.logo,8);
        name.setText(data.title);

        // The stat line depends on module_type. Types 5, 6, 14, 16, 20 and 23 show work time
        // divided by 60 as minutes. Type 22 shows distances in metres, types 28, 29 and 30 show
        // counts, and everything else shows numbers. isAiVideo sits in the same test, so a video
        // bean shows minutes whatever its module_type is.
        if(data.module_type == 5 || data.module_type == 6 || data.module_type == 14 || data.module_type == 16 || data.module_type == 20 || data.isAiVideo || data.module_type == 23){
            trainDuration.setText("今日"+data.today_work_time/60+"分钟 • 累计"+data.total_work_time/60+"分钟");
        }else if(data.module_type == 22){
            trainDuration.setText("今日"+data.today_distance+"米 • 累计"+data.total_distance+"米");
        }else if(data.module_type == 28 || data.module_type == 29 || data.module_type == 30){
            trainDuration.setText("今日"+data.today_count+"次 • 累计"+(data.total_count-1)+"次");
        }else{
            trainDuration.setText("今日"+data.today_number+"个 • 累计"+data.total_number+"个");
        }

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                // isAiVideo is tested before isYuanDiPao, so a bean with both flags opens the
                // video intro. The isYuanDiPao route uses the five-argument
                // StartAITrainIntroActivity ending in true.
                if(data.isAiVideo){
                    WillUriRouter.startAct(rlParent.getContext(), "com.calvoria.ai.AIVideoTrainIntroActivity",new StartAIVideoTrainIntroActivity(data.id));
                }else if(data.isYuanDiPao){
                    WillUriRouter.startAct(rlParent.getContext(), "com.calvoria.ai.AITrainIntroActivity",new StartAITrainIntroActivity(data.id,3,0,0,true));
                }else{
                    WillUriRouter.startAct(rlParent.getContext(), "com.calvoria.ai.AITrainIntroActivity",new StartAITrainIntroActivity(data.id,3,0));
                }
            }
        });
    }

    @Override
    public void convertHead(BaseViewHolder helper, AiTabListSection item) {
        TextView name = helper.getView(R.id.name);
        TextView tvMore = helper.getView(R.id.tvMore);
        name.setText(item.header);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                // The header text of this section is passed to the more screen as its argument.
                WillUriRouter.startAct(name.getContext(), "com.calvoria.ai.AIListMoreActivity",new StartAIListMoreActivity(item.header));
            }
        });
    }
}
