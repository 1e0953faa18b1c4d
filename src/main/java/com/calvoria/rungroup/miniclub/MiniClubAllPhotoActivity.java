/*
 * Shows the photo albums of a club or an organisation, and picks one of two layouts from the
 * can_up value read in initData. For can_up 1 it builds two tabbed MiniClubPhotosFragment pages
 * (type 0 and type 1) under a MagicIndicator, plus a list of the latest albums that reloads on
 * each resume. For any other value it shows one paged list fed by requestData. The presenter
 * answers through setMiniCLubPhotos or setMiniCLubPhotosFailed, and both clear the isRequesting
 * flag that requestData sets. photo_id keeps the first returned album so taps can open its detail
 * screen, and initData must run before initEvent because initEvent uses the adapter that initData
 * creates.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.fragment.MiniClubPhotosFragment;
import com.calvoria.rungroup.miniclub.adapter.MiniClubPhotoAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubPhotosPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubPhotosView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubPhotoListBean;
import com.calvoria.zbase.data.StartMiniClubAllPhotoActivity;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MiniClubAllPhotoActivity extends BaseActivity implements IMiniClubPhotosView {

    private CommonTitleView titleView;
    private RecyclerView rvClubPhoto;
    private RecyclerView rvAllList;
    private MagicIndicator tabs;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> mTitleList;
    private LinearLayout llTop;
    private LinearLayout llManager;
    private TextView tvTip;
    private LinearLayout llCreate;

    private int club_id;
    private int can_up; //1为管理员
    /**
     * Id of the first album in the latest manager response; it stays 0 until an album with a
     * positive id arrives, and while it is 0 the create button and row taps do nothing.
     */
    private int photo_id;
    /**
     * False until the first member response arrives; requestData turns it into the request type, 1
     * for the very first call and 0 for every later one.
     */
    private boolean hasReqFirst;
    private boolean isOrg;
    /**
     * Set by requestData and cleared by either presenter callback, so load-more events that fire
     * while a request is pending are dropped.
     */
    private boolean isRequesting;
    private MiniClubPhotosPresenter mMiniClubPhotosPresenter;

    /**
     * Manager-only adapter for the latest-album list; it stays null when can_up is not 1.
     */
    private MiniClubPhotoAdapter mMiniClubPhotoAdapter;
    /**
     * Member-only paged adapter; it stays null when can_up is 1.
     */
    private MiniClubPhotoAdapter mMiniClubAllPhotoAdapter;

    /**
     * Builds the tab strip from mTitleList and binds it to viewPager, so it must run after the
     * pager adapter and titles are set; ViewPagerHelper.bind moves the indicator when the pages
     * are swiped, and the title click listeners move the pager when a tab is tapped.
     */
    private void createTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero tabs while the title list has not been created.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));//设置指示器高度
                indicator.setLineWidth(SizeUtils.dp2px(15));//设置指示器宽度
                indicator.setYOffset(SizeUtils.dp2px(0));   //设置指示器位置
                indicator.setRoundRadius(5);                //设置指示器圆角
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView simplePagerTitleView = new CustomerFontPagerTitleView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Normal and selected colours are the same, so only the line indicator marks the
                // current tab.
                simplePagerTitleView.setNormalColor(R.color.color_292931);
                simplePagerTitleView.setSelectedColor(R.color.color_292931);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });

        tabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs, viewPager);
    }

    /**
     * Skips the call while a load is pending, then asks for type 1 on the first member request and
     * type 0 afterwards; only setMiniCLubPhotos or setMiniCLubPhotosFailed reset the flag.
     */
    private void requestData() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        requestPhotos(hasReqFirst ? 0 : 1);
    }

    /**
     * Organisations and clubs load their albums through different presenter calls.
     */
    private void requestPhotos(int type) {
        if (isOrg) {
            mMiniClubPhotosPresenter.getOrgPhotos(club_id, type);
        } else {
            mMiniClubPhotosPresenter.getMiniClubPhotos(club_id, type);
        }
    }

    public static void startAct(Context context, int club_id, int can_up) {
        Intent intent = new Intent(context, MiniClubAllPhotoActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("can_up", can_up);
        context.startActivity(intent);
    }

    public static void startAct(Context context, int club_id, int can_up, boolean isOrg) {
        Intent intent = new Intent(context, MiniClubAllPhotoActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("can_up", can_up);
        intent.putExtra("isOrg", isOrg);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_all_photo;
    }

    @Override
    public void initData() {
        // A parcelable "data" extra takes priority; otherwise the plain extras written by startAct
        // are read, defaulting to club id 0, can_up 0 (member view) and club rather than
        // organisation.
        StartMiniClubAllPhotoActivity mData = getIntent().getParcelableExtra("data");
        if(mData != null) {
            club_id = mData.id;
            can_up = mData.can_up;
            isOrg = mData.isOrg;
        }else{
            club_id = getIntent().getIntExtra("club_id", 0);
            can_up = getIntent().getIntExtra("can_up", 0);
            isOrg = getIntent().getBooleanExtra("isOrg", false);
        }
        titleView.setTitleText("相册");
        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();
        mMiniClubPhotosPresenter = new MiniClubPhotosPresenter(this);
        // Managers get the two-tab pager and the latest-album list instead of the paged list;
        // nothing is requested here, because onResume loads that list.
        if (can_up == 1) {
            llManager.setVisibility(View.VISIBLE);
            rvAllList.setVisibility(View.GONE);
            Fragment Fragment = new MiniClubPhotosFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putInt("club_id", club_id);
            Fragment.setArguments(bundle);
            fragments.add(Fragment);
            mTitleList.add("待创建相册");

            Fragment myfans = new MiniClubPhotosFragment();
            Bundle bundles = new Bundle();
            bundles.putInt("type", 1);
            bundles.putInt("club_id", club_id);
            myfans.setArguments(bundles);
            fragments.add(myfans);
            mTitleList.add("已创建相册");
            CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // A limit equal to the page count, 2 here, keeps both fragments alive while switching
            // tabs.
            viewPager.setOffscreenPageLimit(fragments.size());
            createTab();
            mMiniClubPhotoAdapter = new MiniClubPhotoAdapter(this, isOrg, club_id, can_up);
            rvClubPhoto.setAdapter(mMiniClubPhotoAdapter);
        } else {
            llManager.setVisibility(View.GONE);
            rvAllList.setVisibility(View.VISIBLE);
            if (isOrg) {
                mMiniClubAllPhotoAdapter = new MiniClubPhotoAdapter(this, isOrg, club_id, 0);
            } else {
                mMiniClubAllPhotoAdapter = new MiniClubPhotoAdapter(this, isOrg, club_id, 0);
            }
            rvAllList.setAdapter(mMiniClubAllPhotoAdapter);
            // The member view starts loading at once; this first call goes out with type 1 because
            // hasReqFirst is still false.
            mMiniClubAllPhotoAdapter.setNoMore(R.layout.view_common_nomore);
            requestData();
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiniClubAllPhotoActivity.this.finish();
            }
        });
        // Opens the detail screen for the stored album in mode 1; taps before any album id is
        // known are ignored.
        llCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photo_id > 0) {
                    WillUriRouter.startAct(MiniClubAllPhotoActivity.this.getActivity(), "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity", new StartMiniClubPhotoDetailActivity(club_id, photo_id, 1,isOrg));
                }
            }
        });
        // Attaches listeners only to the adapter that initData created for this role, since the
        // other adapter is null.
        if (can_up == 1) {
            // Every row opens the same stored photo_id, whichever position was tapped.
            mMiniClubPhotoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (photo_id > 0) {
                        WillUriRouter.startAct(MiniClubAllPhotoActivity.this.getActivity(), "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity", new StartMiniClubPhotoDetailActivity(club_id, photo_id, 1,isOrg));
                    }
                }
            });
        } else {
            // Load-more goes through requestData, so scrolling while a request is pending sends
            // nothing.
            mMiniClubAllPhotoAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    requestData();
                }
            });
        }
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tabs = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
        tvTip = findViewById(R.id.tvTip);
        llCreate = findViewById(R.id.llCreate);
        rvClubPhoto = findViewById(R.id.rvClubPhoto);
        llManager = findViewById(R.id.llManager);
        rvAllList = findViewById(R.id.rvAllList);
        llTop = findViewById(R.id.llTop);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Managers refresh the latest-album list on each resume by resetting the presenter to page
        // 1 and calling requestPhotos directly, which bypasses the isRequesting check.
        if (can_up == 1) {
            mMiniClubPhotosPresenter.setPhotoPages(1);
            requestPhotos(1);
        }
    }

    @Override
    public void setMiniCLubPhotos(List<MiniClubPhotoListBean> mData) {
        // Cleared first so that the follow-up requestData in the member branch below is not
        // blocked.
        isRequesting = false;
        if (can_up == 1) {
            // The manager list is replaced, not appended, since each resume reloads page 1.
            mMiniClubPhotoAdapter.clear();
            mMiniClubPhotoAdapter.addAll(mData);
            // Only an album with a positive id becomes the target of the create button and row
            // taps.
            if (mData.size() > 0 && mData.get(0).id > 0) {
                photo_id = mData.get(0).id;
                if (mData.get(0).img_list != null && mData.get(0).img_list.size() > 0) {
                    llCreate.setVisibility(View.GONE);
                    // updated is multiplied by 1000 before date and weekday formatting, so it is
                    // taken as seconds there; the tip reads date, weekday, time and then the
                    // update suffix.
                    String strDate = TimeUtils.longTimeToStrYYMM(mData.get(0).updated * 1000L);
                    String strTime = TimeUtils.mil2HHmm(mData.get(0).updated);
                    String weekss = WeekTextUtils.getWeekFromDate(mData.get(0).updated * 1000L);
                    tvTip.setText(strDate + " " + weekss + " " + strTime + "更新");
                    rvClubPhoto.setVisibility(View.VISIBLE);
                    // With images only top padding is applied, while the empty case below also
                    // pads the bottom.
                    llTop.setPadding(0,getResources().getDimensionPixelSize(R.dimen.margin_10),0,0);
                } else {
                    llCreate.setVisibility(View.VISIBLE);
                    tvTip.setText("还没有上传过精彩瞬间照片哦");
                    rvClubPhoto.setVisibility(View.GONE);
                    llTop.setPadding(0,getResources().getDimensionPixelSize(R.dimen.margin_10),0,getResources().getDimensionPixelSize(R.dimen.margin_10));
                }
            } else {
                llCreate.setVisibility(View.VISIBLE);
                tvTip.setText("还没有上传过精彩瞬间照片哦");
                rvClubPhoto.setVisibility(View.GONE);
            }
        } else {
            // First member response: its list is kept only when the first album has images, then
            // the presenter goes back to page 1 and requestData runs again with type 0. For
            // example, opening the screen sends type 1; on that answer the page is reset and type
            // 0 is sent, and that answer and every load-more page are appended.
            if (!hasReqFirst) {
                hasReqFirst = true;
                if (mData != null && mData.size() > 0 && mData.get(0).img_list != null && mData.get(0).img_list.size() > 0) {
                    mMiniClubAllPhotoAdapter.addAll(mData);
                }
                mMiniClubPhotosPresenter.setPhotoPages(1);
                requestData();
            } else {
                mMiniClubAllPhotoAdapter.addAll(mData);
            }
        }
    }

    @Override
    public void setMiniCLubPhotosFailed() {
        // Only the flag is released; no error is shown, and the next load-more can try again.
        isRequesting = false;
    }



    /**
     * Active-list callbacks from the shared view interface do nothing on this screen.
     */
    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> mList) {

    }

    @Override
    public void setMiniCLubActiveFailed() {

    }
}
