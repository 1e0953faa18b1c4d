/*
 * Renders an expandable list of assessment cards with two row kinds: a header row showing weekly
 * progress, and a detail row listing the card's targets with their reward entries. The header's
 * expand control calls the base adapter's expand/collapse for that row. The same header styling is
 * applied both when binding and on click, so fresh and recycled rows look the same. Detail rows
 * rebuild their child views from the bound item on every bind.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.bean.KaoheLevel0Item;
import com.calvoria.home.train.main.today.bean.KaoheLevel1Item;
import com.calvoria.home.train.main.today.bean.RungroupTargetBean;
import com.calvoria.zbase.bean.RunRedPacketChildBean;
import com.calvoria.zbase.widget.ExaminationProgress.ExaminationProgress2;

import java.util.List;

public class RunGroupCardExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type key for header rows. The switch in convert matches on the literal 0, so this value
     * must stay 0.
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * View-type key for detail rows. The switch in convert matches on the literal 1, so this value
     * must stay 1.
     */
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Kept for inflating the child layouts and for reading dimension resources while binding.
     */
    private Context mContext;

    public RunGroupCardExpandableItemAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;
        // Each type key is tied to its own layout. The holder's view type then decides which cast
        // and which branch convert uses.
        addItemType(TYPE_LEVEL_0, R.layout.item_rungroupcard_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_rungroupcard_expandable_lv1);
    }

    @Override
    public void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // Each item is cast to the bean class for its type. An item whose reported type does not
        // match its class would throw ClassCastException here.
        switch (holder.getItemViewType()) {
            case 0:
                final KaoheLevel0Item lv0 = (KaoheLevel0Item) item;
                holder.setText(R.id.title1, lv0.title1);
                if(lv0.target > 0){
                    holder.setText(R.id.desc1, lv0.desc1);
                }else{
                    holder.setText(R.id.desc1, "");
                }
                // Whatever the branch above set, desc1 is replaced next by the weekly count. With
                // progress 3, target 5 and maxprogress 7 it reads 3/7 days with the not-reached
                // suffix. With target 0 it carries no suffix.
                int progress = lv0.progress;
                int target = lv0.target;
                if(target > 0){
                    if(progress >= target){
                        holder.setText(R.id.desc1, "本周完成" + progress+ "/" + lv0.maxprogress + "天 (已达标)");
                    }else{
                        holder.setText(R.id.desc1, "本周完成" + progress+ "/" + lv0.maxprogress + "天 (未达标)");
                    }
                }else{
                    holder.setText(R.id.desc1, "本周完成" + progress+ "/" + lv0.maxprogress + "天");
                }

                holder.setText(R.id.title2, lv0.title2);
                holder.setText(R.id.desc2, "考核方式：" + lv0.desc2);
                TextView expandView = holder.getView(R.id.tv_expand);
                final RelativeLayout headRoot = holder.getView(R.id.rl_parent);
                ImageView iconView = holder.getView(R.id.iv_head);
                // Type 1 gets the red-packet icon and every other type the target icon. The same
                // type value is also passed to the progress widget below.
                if(lv0.type == 1){
                    iconView.setImageResource(R.drawable.icon_kaohe_redpack_type);
                }else{
                    iconView.setImageResource(R.drawable.icon_kaohe_target_type);
                }
                ExaminationProgress2 progressView = holder.getView(R.id.eprogress);
                // The widget gets the raw progress and target together with the week maximum. How
                // it draws them is up to the widget.
                progressView.initData(lv0.type, lv0.maxprogress, progress, target);
                // The arrow icon, background and bottom padding all follow isExpanded. An expanded
                // header has zero bottom padding so it joins the detail row beneath it.
                holder.setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.icon_kaohe_opened : R.drawable.icon_kaohe_closed);
                if (lv0.isExpanded()) {
                    headRoot.setBackgroundResource(R.drawable.shape_kaohe_item_bg2);
                    headRoot.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                            , mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                            , 0, 0);
                } else {
                    headRoot.setBackgroundResource(R.drawable.shape_kaohe_item_bg);
                    headRoot.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                            , mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                            , 0, mContext.getResources().getDimensionPixelSize(R.dimen.margin_14));
                }

                expandView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, because
                        // expanding or collapsing other cards shifts row positions.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            // Collapsing goes through the base adapter. The header is restyled
                            // directly afterwards so it shows the collapsed look right away.
                            collapse(pos, false);

                            headRoot.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                                    , mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                                    , 0, mContext.getResources().getDimensionPixelSize(R.dimen.margin_14));
                            headRoot.setBackgroundResource(R.drawable.shape_kaohe_item_bg);
                        } else {
                            // Expanding goes through the base adapter, followed by the expanded
                            // background and the zero bottom padding.
                            expand(pos, false);

                            headRoot.setBackgroundResource(R.drawable.shape_kaohe_item_bg2);
                            headRoot.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                                    , mContext.getResources().getDimensionPixelSize(R.dimen.margin_12)
                                    , 0, 0);

                        }
                    }
                });
                break;
            case 1:
                KaoheLevel1Item lv1 = (KaoheLevel1Item) item;

                LinearLayout parent = holder.getView(R.id.rl_parent);
                // Recycled holders still contain the previous item's child views. Clearing them
                // first stops entries from piling up.
                parent.removeAllViews();
                List<RungroupTargetBean> list = lv1.parents;
                for (int i = 0; i < list.size(); i++) {
                    RungroupTargetBean targetBean = list.get(i);
                    // A fresh view is inflated for every target on every bind.
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.item_rungroupcard_expandable_child, null);
                    TextView tv_name = childView.findViewById(R.id.name);
                    TextView tv_right = childView.findViewById(R.id.right);
                    TextView tv_desc = childView.findViewById(R.id.desc);
                    TextView tv_total = childView.findViewById(R.id.total);
                    TextView tv_already = childView.findViewById(R.id.already);
                    TextView tv_line = childView.findViewById(R.id.line);
                    LinearLayout te_content = childView.findViewById(R.id.content);

                    // The divider is hidden only under the last target. For a one-item list, that
                    // single entry has no divider.
                    if(i == list.size() - 1){
                        tv_line.setVisibility(View.GONE);
                    }else{
                        tv_line.setVisibility(View.VISIBLE);
                    }
                    tv_name.setText(targetBean.title);
                    // When the whole assessment has state 1, every target shows the same completed
                    // label. Otherwise each target shows its own challenge status.
                    if(lv1.state == 1){
                        tv_right.setText("考核已完成");
                        tv_right.setTextColor(Color.parseColor("#8989A1"));
                    }else{
                        if(targetBean.challenge_is_done == 1){
                            tv_right.setText("挑战已完成");
                            tv_right.setTextColor(Color.parseColor("#8989A1"));
                        }else{
                            tv_right.setText("挑战未完成");
                            tv_right.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    // The concatenation with an empty string turns a null introduce into the text
                    // null rather than throwing.
                    tv_desc.setText(""+targetBean.introduce);

                    List<RunRedPacketChildBean> childList = targetBean.list;
                    // Each reward entry is appended to this target's content container. State 1
                    // highlights the title and shows the check image.
                    for (RunRedPacketChildBean childBean : childList) {
                        View childView2 = LayoutInflater.from(mContext).inflate(R.layout.run_count_redpacket_child_item, null);
                        TextView tv_name2 = childView2.findViewById(R.id.tv_name);
                        ImageView iv_right2 = childView2.findViewById(R.id.iv_right);
                        tv_name2.setText(childBean.title);
                        if(childBean.state == 1){
                            tv_name2.setTextColor(Color.parseColor("#CD4457"));
                            iv_right2.setVisibility(View.VISIBLE);
                        }else{
                            tv_name2.setTextColor(Color.parseColor("#FFFFFF"));
                            iv_right2.setVisibility(View.GONE);
                        }
                        te_content.addView(childView2);
                    }
                    // The target view is attached before its total fields are filled in. This
                    // works because the fields are already held by reference.
                    parent.addView(childView);

                    // The total and claimed counts are shown only when the detail item's type is
                    // 1. Otherwise both views are hidden, so recycled rows do not keep stale
                    // values.
                    if(lv1.type == 1){
                        tv_total.setVisibility(View.VISIBLE);
                        tv_already.setVisibility(View.VISIBLE);
                        if(targetBean.packet_type == 1){//红包
                            tv_total.setText("总计 "+ targetBean.today_packet_num + "个");
                            tv_already.setText("已领取 "+ targetBean.today_get_packet_num + "个");
                        }else{
                            // The pool is divided by 100 and formatted to two decimals, so a pool
                            // of 12345 shows as 123.45.
                            tv_total.setText("奖池金额 ¥"+ String.format("%.2f",targetBean.pool/100.0));
                            tv_already.setText("已参与 "+ targetBean.join_num + "人");
                        }
                    }else{
                        tv_total.setVisibility(View.GONE);
                        tv_already.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
