/*
 * Shows the home AI training module as a two-column grid with a title and a "more" link. initView
 * builds the grid and its adapter, and initInnerEvent then attaches click handling to that adapter
 * and link, so it depends on initView having run first. setAiData copies each module list entry
 * into an AITypeListBean for the adapter. A tapped item opens one of two intro activities through
 * WillUriRouter, chosen by its isAiVideo and isYuanDiPao flags.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.itemdecoration.GridSpaceItemDecoration;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.AITrainAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeAiView extends BaseWidget {

    private TextView tvTitle,tvMore;
    private RecyclerView rvHomeAiChannel;
    private AITrainAdapter mAdapter;

    public HomeAiView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_ai;
    }

    @Override
    public void initInnerEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that FastClickUtils reports as too close together are ignored, so a double
                // tap does not open the intro page twice.
                if (FastClickUtils.isFastClick()){
                    return;
                }
                // 跳转视频训练/原地跑训练/普通训练介绍页
                if (mAdapter.getItem(position).isAiVideo){
                    // isAiVideo is checked first, so an item with both flags set goes to the video
                    // intro page.
                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIVideoTrainIntroActivity", new StartAIVideoTrainIntroActivity(mAdapter.getItem(position).id));
                }
                else if (mAdapter.getItem(position).isYuanDiPao){
                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAdapter.getItem(position).id, 3,0,0,true));
                }
                else{
                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAdapter.getItem(position).id, 3,0));
                }
            }
        });

        // The list page receives the module's displayed title, trimmed, so it carries whatever
        // setAiData last put into tvTitle.
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转更多，都适用AIlistActivity
                WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity(tvTitle.getText().toString().trim()));
            }
        });
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvMore = (TextView) findViewById(R.id.seeMore);
        rvHomeAiChannel = (RecyclerView) findViewById(R.id.rvHomeAiChannel);
        // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
        // parent.
        rvHomeAiChannel.setNestedScrollingEnabled(false);
        mAdapter = new AITrainAdapter(getContext());
        // Items are spaced 10dp apart, with no extra padding at the start, the end, or the left
        // and right edges.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(SizeUtils.dp2px(10));
        gridSpaceItemDecoration.setPaddingStart(false);
        gridSpaceItemDecoration.setPaddingEnd(false);
        gridSpaceItemDecoration.setPaddingLeftAndRight(false);
        rvHomeAiChannel.addItemDecoration(gridSpaceItemDecoration);
        rvHomeAiChannel.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvHomeAiChannel.setAdapter(mAdapter);
    }

    public void setAiData(HomeModuleResultBean moduleModel){
        tvTitle.setText(moduleModel.title);
        List<AITypeListBean> modelList = new ArrayList<>();
        // Only the listed fields are copied. isAiVideo and isYuanDiPao, which the click handler
        // branches on, are not set here and keep AITypeListBean's defaults.
        for (HomeModuleListBean item : moduleModel.mark_arr){
            AITypeListBean bean = new AITypeListBean();
            bean.module_type = item.module_type;
            bean.title = item.title;
            bean.logo = item.logo;
            bean.today_work_time = item.today_work_time;
            bean.today_count = item.today_count;
            bean.today_number = item.today_number;
            bean.id = item.id;
            modelList.add(bean);
        }
        // addAll appends, so calling setAiData again adds the new items after the ones already
        // shown.
        mAdapter.addAll(modelList);
    }

    public HomeAiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
