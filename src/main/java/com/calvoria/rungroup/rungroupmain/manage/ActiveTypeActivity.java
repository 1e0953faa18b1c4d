/*
 * Entry screen for picking an activity type. It shows a banner carousel built from the list passed
 * in the intent, two cards for walking and running activities, a customer-service button and a
 * list of recommended activities. initView creates the recommended-list adapter and sizes the
 * banner pager, and initEvent attaches listeners, including the adapter's, so it depends on
 * initView. initData reads the extras, asks the presenter for list 9 and builds the banner. The
 * presenter reports back through setCommonBannerList, which fills the recommended list, and
 * tapping a banner or a recommended item opens its link in the in-app web view.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.adapter.RecommendActiveAdapter;
import com.calvoria.rungroup.rungroupmain.manage.adapter.RunGroupBannerViewHolder;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.RunGroupBannerBean;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.getbanner.CommonBannerListPresenter;
import com.calvoria.zbase.getbanner.ICommonBannerListView;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class ActiveTypeActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, ICommonBannerListView {

    private CommonTitleView titleView;
    private RelativeLayout mActiveStep;
    private RelativeLayout mActiveDistance;
    /**
     * Banner entries taken from the intent; the list is null when the extra is absent, and
     * createBanner treats that the same as an empty list.
     */
    private ArrayList<RunGroupBannerBean> bannerList;
    private MZBannerView bannerLayout;
    private RecyclerView rvList;
    private ImageView keFu;
    private int companyId;
    private RecommendActiveAdapter mRecommendActiveAdapter;
    private TextView recommendTitle;
    private CommonBannerListPresenter mCommonBannerListPresenter;


    /**
     * Hides the banner when there is nothing to show. With one or two entries it fixes the banner
     * to the screen width minus 12dp per side at a 2.9:1 ratio; for example, on a 1080px screen at
     * density 3 the width is 1080 - 72 = 1008 and the height is (int)(1008 / 2.9) = 347. A single
     * entry also turns off looping and hides the indicator.
     */
    private void createBanner() {
        if (bannerList != null && bannerList.size() != 0) {
            if (bannerList.size() <= 2) {
                // The cast assumes the banner's parent is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
                layoutParams.leftMargin = SizeUtils.dp2px(12);
                layoutParams.rightMargin = SizeUtils.dp2px(12);
                layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12) * 2;
                layoutParams.height = (int) (layoutParams.width / 2.9);
                bannerLayout.setLayoutParams(layoutParams);
            }

            if(bannerList.size() == 1){
                bannerLayout.setCanLoop(false);
                bannerLayout.setIndicatorVisible(false);
            }

            bannerLayout.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    // The index comes from the carousel page, so it points into the same list that
                    // was passed to setPages.
                    String link = bannerList.get(i).link;
                    if (!TextUtils.isEmpty(link))
                        WebViewActivity.startFromInside(ActiveTypeActivity.this, link, "", "");
                }
            });

            bannerLayout.setPages(bannerList, new MZHolderCreator<RunGroupBannerViewHolder>() {
                @Override
                public RunGroupBannerViewHolder createViewHolder() {
                    return new RunGroupBannerViewHolder();
                }
            });
            // Autoplay starts only after the pages are set; onDestroy pauses it.
            bannerLayout.start();

        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void startAct(Context context, int companyId, ArrayList<RunGroupBannerBean> bannerList) {
        Intent intent = new Intent(context, ActiveTypeActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putParcelableArrayListExtra("RunGroupBannerBean", bannerList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_type;
    }

    @Override
    public void initData() {
        titleView.setTitleText("选择活动类型");
        companyId = getIntent().getIntExtra("companyId", 0);
        // Yields null if the caller did not set the extra.
        bannerList = getIntent().getParcelableArrayListExtra("RunGroupBannerBean");

        mCommonBannerListPresenter = new CommonBannerListPresenter(this);
        // Requests the recommended list; the result arrives in setCommonBannerList or
        // setCommonBannerListFailed.
        mCommonBannerListPresenter.getCommonBannerList(9);

        // Runs after bannerList is read, so the null and empty check sees the intent data.
        createBanner();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        mActiveStep.setOnClickListener(this);
        mActiveDistance.setOnClickListener(this);
        keFu.setOnClickListener(this);
        // Depends on the adapter created in initView.
        mRecommendActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Skips positions outside 0 to count-1 before reading the item, so a stale
                // position cannot index past the list.
                if(position>=0&&mRecommendActiveAdapter!=null&&position <= mRecommendActiveAdapter.getCount()-1){
                    String link = mRecommendActiveAdapter.getItem(position).link;
                    if (!TextUtils.isEmpty(link))
                        WebViewActivity.startFromInside(ActiveTypeActivity.this.getActivity(), link, "", "");
                }
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        mActiveStep = (RelativeLayout) findViewById(R.id.active_step);
        mActiveDistance = (RelativeLayout) findViewById(R.id.active_distance);
        bannerLayout = (MZBannerView) findViewById(R.id.banner_layout);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        recommendTitle = (TextView) findViewById(R.id.recommendTitle);
        keFu = (ImageView) findViewById(R.id.keFu);

        // Adds a 12dp side margin to the pager inside the banner; the cast assumes the pager's
        // parent is a RelativeLayout.
        ViewGroup vpg = bannerLayout.getViewPager();
        RelativeLayout.LayoutParams vls = (RelativeLayout.LayoutParams) vpg.getLayoutParams();
        vls.setMargins(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
        vpg.setLayoutParams(vls);

        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rvList.getLayoutParams();
        // The list's left margin is subtracted twice, which assumes equal side margins; for
        // example, a 1080px screen with a 36px margin gives 1008px per item.
        int itemWidth = ScreenUtils.getScreenWidth() - llp.leftMargin * 2;
        mRecommendActiveAdapter = new RecommendActiveAdapter(this, itemWidth);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mRecommendActiveAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            // Walking passes 1 and running passes 2; ActiveSelectActivity shows the walking
            // section only for 1.
            if (v == mActiveStep) {
                // 健步活动
                ActiveSelectActivity.startAct(getActivity(), companyId, 1);
            } else if (v == mActiveDistance) {
                // 跑步活动
                ActiveSelectActivity.startAct(getActivity(), companyId, 2);
            }else if(v==keFu){
                //客服&售后
                OpenWeChatCorpUtils.openWeChatCorp(getActivity(),OpenWeChatCorpUtils.CORP_COMMON);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the carousel's autoplay and drops the reference so nothing uses the view after
        // destruction.
        if (bannerLayout != null) {
            bannerLayout.pause();
            bannerLayout = null;
        }
    }

    @Override
    public void setCommonBannerList(List<CommonBannerListBean> beans) {
        // A null or empty result only hides the section title; the result is still handed to the
        // adapter.
        if(beans ==null||beans.size()==0){
            recommendTitle.setVisibility(View.GONE);
        }
        mRecommendActiveAdapter.addAll(beans);
    }

    @Override
    public void setCommonBannerListFailed() {

    }
}
