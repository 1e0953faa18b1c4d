/*
 * Shows a horizontal strip of ad items inside a horizontal SmartRefresh container with refresh and
 * load-more switched off, leaving only over-scroll drag. setAdData fills the list and appends a
 * narrow "more" footer. A hot-activity list screen opens either when the footer is tapped or when
 * the strip is pulled past its end beyond a threshold and then let go. The ivMore field is shared
 * between the footer builder and the refresh listener. initView must run before either public
 * method, because both use rvHList.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.data.StartHotActiveActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.CustomRecyclerView;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.homeviews.adapter.AdHActiveAdapter;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.List;

public class HomeAdHListView extends BaseWidget {
    private CustomRecyclerView rvHList;
    /**
     * Footer arrow image, captured when the adapter inflates the footer view; it stays null until
     * then, and the footer-moving callback checks for that.
     */
    private ImageView ivMore;
    public HomeAdHListView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_ad_h_list;
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        rvHList=findViewById(R.id.rvHList);
        SmartRefreshHorizontal refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新(水平方向--->>>左拉刷新)

        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载(水平方向--->>>右拉加载)
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        refreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        //刷新/滚动 回调
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                if(ivMore!=null) {
                    // percent is the pull ratio reported by the layout. For example, 0.7 switches
                    // the arrow to img_h_ad_more2 and may navigate, while 0.5 falls to the else
                    // branch and restores img_h_ad_more1.
                    if (percent>0.6f) {
                        ivMore.setImageResource(R.drawable.img_h_ad_more2);
                        // isDragging is false once the finger has lifted while the footer is still
                        // beyond the threshold, so release, not the pull itself, triggers
                        // navigation.
                        if(!isDragging){
                            // This callback may fire many times while the footer springs back, so
                            // FastClickUtils limits it to one launch per burst.
                            if(!FastClickUtils.isFastClick()) {
                                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.HotActiveListActivity", new StartHotActiveActivity());
                            }
                        }
                    }else {
                        ivMore.setImageResource(R.drawable.img_h_ad_more1);
                    }
                }
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }
        });


    }

    /**
     * Builds a new horizontal layout manager and adapter on every call, so a second call replaces
     * the previous list and footer instead of appending to them.
     */
    public void setAdData(List<HomeModuleListBean> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHList.setLayoutManager(linearLayoutManager);
        final RecyclerArrayAdapter<HomeModuleListBean> adapter = new AdHActiveAdapter(getContext());
        rvHList.setAdapter(adapter);
        adapter.addAll(data);

        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view= LayoutInflater.from(getContext()).inflate(R.layout.view_home_ad_h_list_more,null);
                ivMore=view.findViewById(R.id.ivMore);
                // The footer is inflated with a null parent, so it has no layout params of its
                // own. They are set here: the margin_20 dimension as width and the full list
                // height.
                view.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_20), ViewGroup.LayoutParams.MATCH_PARENT));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the footer opens the same screen as the release gesture, routed
                        // by class name through WillUriRouter.
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.HotActiveListActivity", new StartHotActiveActivity());
                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

    }

    /**
     * Forwards the pager to CustomRecyclerView; rvHList must already have been assigned by
     * initView.
     */
    public void setParentViewPager(NoScrollViewPager viewPager2) {
        rvHList.setParentViewPager(viewPager2);
    }

    public HomeAdHListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
