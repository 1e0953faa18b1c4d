/*
 * Shows the hot-activity list that HotActivePresenter fetches, in a RecyclerView wrapped in a
 * pull-to-refresh layout. initView finds the views, initData builds the adapter and fires the
 * first request, and initEvent wires the back button, refresh and item taps, so it needs the
 * adapter from initData. Results arrive through getHotActiveSuccess or getHotActiveFailed, and
 * both reset the requestActiveFinished flag that refresh uses to allow only one pending refresh
 * request. A tap either routes to a native screen chosen by the item's mark, when click_type is 4,
 * or opens the item's link in the in-app web view.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.HotActiveAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.HotActiveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewHotActiveResultBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.HotActivePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IHotActive;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 热门活动列表
 */
public class HotActiveListActivity extends BaseActivity implements IHotActive {

    private RecyclerView mRvList;
    private HotActiveAdapter mHotActiveAdapter;
    private HotActivePresenter mHotActivePresenter;
    private CommonTitleView commonTitleView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Set false when a pull starts a request and set true again by either result callback. While
     * it is false, further pulls only end the refresh animation without clearing or refetching.
     */
    private boolean requestActiveFinished = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_hotactive;
    }

    @Override
    public void initData() {
        commonTitleView.setTitleText("热门活动");

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) mRvList.getLayoutParams();
        // Item width is the screen width minus the list's left margin counted on both sides. For
        // example, a 1080px screen with a 30px margin gives items 1020px wide.
        int itemWidth = ScreenUtils.getScreenWidth() - layoutParams.leftMargin * 2;
        mHotActiveAdapter = new HotActiveAdapter(this, itemWidth);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mHotActiveAdapter);

        // Spacing is 10dp between items. Padding at the start adds a gap before the first item,
        // and turning off edge-side padding keeps the left and right edges flush.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10f));
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingEdgeSide(false);
        mRvList.addItemDecoration(itemDecoration);

        // Footer layout the adapter shows once no more data is expected.
        mHotActiveAdapter.setNoMore(R.layout.view_common_nomore);

        mHotActivePresenter = new HotActivePresenter(this);
        mHotActivePresenter.getHotActive();
    }


    @Override
    public void initEvent() {
        commonTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh spinner after a 1000 ms delay, whatever the outcome of the
                // request or whether one is sent at all.
                refreshLayout.finishRefresh(1000);
                if (requestActiveFinished){
                    requestActiveFinished = false;
                    // The list is cleared before refetching because getHotActiveSuccess appends
                    // with addAll; without the clear, each refresh would duplicate the items.
                    mHotActiveAdapter.clear();
                    mHotActivePresenter.getHotActive();
                }
            }
        });


        mHotActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 防快速点击
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                // Ignores taps whose position falls outside 0 to count-1, so getItem below is only
                // called with a valid index.
                if (position < 0 || mHotActiveAdapter == null || position > mHotActiveAdapter.getCount() - 1) {
                    return;
                }

                String link = mHotActiveAdapter.getItem(position).link;
                String bg_color = mHotActiveAdapter.getItem(position).bg_color;

                int click_type = mHotActiveAdapter.getItem(position).click_type;
                String mark = mHotActiveAdapter.getItem(position).mark;
                // For type 4 the mark string picks the screen. "1" posts GoFinishEventBus(2) and
                // closes this screen, "2" opens season activities, "3" opens AI sports, "4" opens
                // daily check-in and "7" opens club venues. Any other mark does nothing.
                if (click_type == 4){ // 跳转到自己定义的原生页面
                    if (mark.equals("1")){
                        EventBus.getDefault().post(new GoFinishEventBus(2));
                        finish();
                    }else if (mark.equals("2")){ // 赛季活动
                        // A missing value reads as 0, which is treated as having no unit, so the
                        // activity's web link opens instead of the native season screen.
                        int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                        if (companyId > 0) { // 有加入的单位
                            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(companyId));
                        } else { // 无组织
                            WebViewActivity.startFromInside(getActivity(), link, bg_color,"");
                        }
                    }else if (mark.equals("3")){ // AI运动
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                    }else if (mark.equals("4")){ // 每日打卡
                        WillUriRouter.startAct(getContext(), "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
                    }else if (mark.equals("7")){ // 俱乐部场馆
                        WillUriRouter.startAct(getContext(), "com.calvoria.active.ClubVenueActivity", new StartClubVenueActivity());
                    }
                }else { // 跳转到统一打开H5的原生页面
                    // Every other click_type opens the link in the web view with the item's
                    // background color, and an empty or null link is ignored.
                    if (!TextUtils.isEmpty(link)) {
                        WebViewActivity.startFromInside(getActivity(), link, bg_color,"");
                    }
                }


            }
        });

    }

    @Override
    public void initView() {
        mRvList = findViewById(R.id.rvHotActive);
        commonTitleView = findViewById(R.id.ctv_title);
        mSwipeRefreshLayout = findViewById(R.id.reshlayout);
    }

    /**
     * Hands the presenter this activity as the Context for the IHotActive view.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getHotActiveSuccess(final List<HotActiveBean> list) {
        requestActiveFinished = true;
        // Appends to the current contents, relying on the clear done in onRefresh to avoid
        // duplicates.
        mHotActiveAdapter.addAll(list);
    }

    @Override
    public void getHotActiveFailed() {
        // On failure the list keeps its current contents, and the flag is reset only so that the
        // next pull can try again.
        requestActiveFinished = true;
    }

    /**
     * Required by IHotActive but left empty here, so a result in this format is ignored on this
     * screen.
     */
    @Override
    public void getNewHotActiveSuccess(NewHotActiveResultBean bean) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the presenter is created only in initData.
        if (mHotActivePresenter != null){
            mHotActivePresenter.onDestroy();
        }
    }
}
