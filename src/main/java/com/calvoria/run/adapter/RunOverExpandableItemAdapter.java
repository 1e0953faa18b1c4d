/*
 * Binds a two-level list for the run-finished screen. Level-0 rows show a title. Level-1 rows
 * build their own nested list of red-packet rows at bind time, inflating one child layout per
 * parent bean and one line per child bean. When there are no parent beans, a single status message
 * takes their place. Taps on a row's action view pass a fast-click guard and then reach the
 * listener set through setOpenRedpacketClickListener, which receives the packet id and the tapped
 * view.
 */
package com.calvoria.run.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvoria.run.R;
import com.calvoria.run.bean.RunOverLevel0Item;
import com.calvoria.run.bean.RunOverLevel1Item;
import com.calvoria.zbase.bean.RunRedPacketChildBean;
import com.calvoria.zbase.bean.RunRedPacketParentBean;
import com.calvoria.zbase.singleclick.FastClickUtils;

import java.util.List;

/**
 * 跑步结束页一级、二级列表数据
 */
public class RunOverExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type ids registered in the constructor; each item's type must match its class, or the
     * casts in convert fail.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private Context mContext;

    public RunOverExpandableItemAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.mContext = context;
        // Maps each view type to its layout, so the base adapter inflates the row layout from the
        // item type.
        addItemType(TYPE_LEVEL_0, R.layout.item_runover_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_runover_expandable_lv1);
    }

    /**
     * Read at click time rather than bind time, so it may be set after rows are bound; while it is
     * null, taps do nothing.
     */
    private OpenRedpacketClickListener onOpenRedpacketClickListener;

    public void setOpenRedpacketClickListener(OpenRedpacketClickListener onOpenRedpacketClickListener) {
        this.onOpenRedpacketClickListener = onOpenRedpacketClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Relies on type 0 items being RunOverLevel0Item and type 1 items being RunOverLevel1Item.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                RunOverLevel0Item lv0 = (RunOverLevel0Item) item;
                helper.setText(R.id.title1, lv0.title1);
                ImageView iv_type = helper.getView(R.id.iv_type);
                break;
            case TYPE_LEVEL_1:
                RunOverLevel1Item lv1 = (RunOverLevel1Item) item;
                LinearLayout ll_parent = helper.getView(R.id.rl_parent);
                // Holder views are recycled, so clearing first stops rows from an earlier bind
                // from piling up.
                ll_parent.removeAllViews();
                List<RunRedPacketParentBean> parents = lv1.parents;
                // A null or empty list falls through to the single status message branch.
                if (parents != null && parents.size() > 0) {
                    for (int index = 0; index < parents.size(); index++) {
                        RunRedPacketParentBean bean = parents.get(index);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_runover_expandable_child, null);
                        TextView name = view.findViewById(R.id.name);
                        TextView right = view.findViewById(R.id.right);
                        LinearLayout ll_content = view.findViewById(R.id.content);
                        name.setText(bean.title);
                        // is_send 1 shows the action. packet_type 1 makes it an enabled open
                        // button; any other type turns it into disabled grey text saying the
                        // packet is issued at eight the next morning.
                        if (bean.is_send == 1) {
                            if (bean.packet_type == 1) {
                                right.setText("开红包");
                                right.setSelected(false);
                                right.setVisibility(View.VISIBLE);
                                right.setBackgroundResource(R.drawable.bg_runover_btn);
                                right.setEnabled(true);
                            } else {
                                right.setBackgroundResource(R.drawable.shape_clear_bg);
                                right.setTextColor(Color.parseColor("#A8A8AD"));
                                right.setPadding(0, 0, 0, 0);
                                right.setText("次日早八点发放");
                                right.setEnabled(false);
                            }
                        } else {
                            // Any is_send value other than 1 hides the action view entirely.
                            right.setVisibility(View.GONE);
                        }
                        // The anonymous listener captures this iteration's bean and view, so each
                        // row reports its own packet id.
                        right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Repeat taps that FastClickUtils flags as too quick are dropped
                                // before reaching the listener.
                                if (FastClickUtils.isFastClick()) return;
                                if (bean.is_send == 1) {
                                    if (onOpenRedpacketClickListener != null) {
                                        onOpenRedpacketClickListener.onOpenRedpacketClick(bean.packet_id, right);
                                    }
                                }
                            }
                        });

                        // Adds one line per child. State 1 gives a highlighted name with the right
                        // icon shown; any other state gives grey text with the icon hidden.
                        for (RunRedPacketChildBean childBean : bean.list) {
                            View child = LayoutInflater.from(mContext).inflate(R.layout.run_count_redpacket_child_item, null);
                            TextView tv_name = child.findViewById(R.id.tv_name);
                            ImageView iv_right = child.findViewById(R.id.iv_right);
                            tv_name.setText(childBean.title);
                            if (childBean.state == 1) {
                                tv_name.setTextColor(Color.parseColor("#CD4457"));
                                iv_right.setVisibility(View.VISIBLE);
                            } else {
                                tv_name.setTextColor(Color.parseColor("#A8A8AD"));
                                iv_right.setVisibility(View.GONE);
                            }
                            ll_content.addView(child);
                        }

                        ll_parent.addView(view);
                    }
                } else {
                    //展示本周活动完成等内容
                    View child = LayoutInflater.from(mContext).inflate(R.layout.item_runover_changefinish, null);
                    TextView tv = child.findViewById(R.id.txt);
                    // State 1 with type 1 says all weekly rewards were claimed. State 1 with any
                    // other type says the activity is done. Any other state asks the user to
                    // change exercise mode.
                    if (lv1.state == 1) {
                        if (lv1.type == 1) {
                            tv.setText("本周运动红包奖励已全部领取，下周再接再厉。");
                        } else {
                            tv.setText("本周活动已完成，下周再接再厉。");
                        }
                    } else {
                        tv.setText("考核方式不匹配,请更换运动方式。");
                    }
                    ll_parent.addView(child);
                }

                break;
            default: {
                break;
            }
        }
    }

    /**
     * Passing the action TextView lets the caller update that exact view after the packet is
     * opened.
     */
    public interface OpenRedpacketClickListener {
        void onOpenRedpacketClick(int packetId, TextView textView);
    }
}
