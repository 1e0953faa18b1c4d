/*
 * Shows a club's example templates as a banner plus a two-column staggered grid, filtered by
 * category tabs. initData sizes and configures the views and creates the presenter, and
 * inVisiableLoad asks the presenter for banner and list data. The presenter answers through
 * setBanner/setBannerFailed and setList. setList builds the tab titles and the category list with
 * a combined first entry, then createTab draws the tabs. Tab clicks, grid item clicks and banner
 * clicks all read the shared cid, exampleBeans and sys_company_id fields to refill the grid or
 * open a web page.
 */
package com.calvoria.rungroup.club.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubExampleAdapter;
import com.calvoria.rungroup.club.adapter.ClubExampleBannerAdapter;
import com.calvoria.rungroup.club.presenter.ClubExamplePresenter;
import com.calvoria.rungroup.club.view.IClubExampleView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.MiniclubExampleBean;
import com.calvoria.zbase.itemdecoration.GridSpaceItemDecoration;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.indicators.MyPagerTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MiniClubJoinExampleFragment extends BaseLazyFragment implements IClubExampleView{
    private RecyclerView rvExample;
    private BannerViewPager<MiniclubExampleBean.MiniclubExampleList> picBanner;
    private MagicIndicator labelTab;
    /**
     * Company id from the fragment arguments, used for both presenter requests and passed as the
     * last argument to every web page this fragment opens.
     */
    private int sys_company_id;
    private ClubExampleAdapter mClubExampleAdapter;
    private ClubExamplePresenter mClubExamplePresenter;

    /**
     * Tab labels, index-aligned with exampleBeans: entry 0 is the combined tab and entry i+1 is
     * category i of the server list.
     */
    private List<String> titles;

    /**
     * Id of the category whose examples are in the grid; it goes into the item-click URL so the
     * opened page knows the current tab.
     */
    private int cid;
    /**
     * Category list with the combined entry at index 0, kept so tab clicks can look up a category
     * by the same index as its title.
     */
    private List<MiniclubExampleBean> exampleBeans;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_miniclub_example;
    }

    /**
     * Relies on initData having created the presenter; both requests are sent together and their
     * answers arrive in any order.
     */
    @Override
    public void inVisiableLoad() {
        mClubExamplePresenter.getBanner(sys_company_id);
        mClubExamplePresenter.getExample(sys_company_id);
    }

    @Override
    public void init() {
        picBanner = getView().findViewById(R.id.banner);
        labelTab = getView().findViewById(R.id.labelTab);
        rvExample = getView().findViewById(R.id.rvExample);
    }

    @Override
    public void initData() {
        titles = new ArrayList<>();
        // getArguments() must not be null; a missing key yields 0.
        sys_company_id = getArguments().getInt("sys_company_id");
        int screenWidth = ScreenUtils.getScreenWidth();
        // Banner width is the screen width minus the margin_28 dimension, and the height is 0.233
        // of that. For example, a width of 1000 px gives a height of 233 px. The layout params
        // object is changed in place, before the first layout pass.
        int defWidth = screenWidth - getContext().getResources().getDimensionPixelSize(R.dimen.margin_28);
        ViewGroup.LayoutParams layoutParams = picBanner.getLayoutParams();
        layoutParams.height = (int) (defWidth * 0.233f);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items where they are placed instead of letting the layout
        // manager move items between columns to fill gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvExample.setLayoutManager(staggeredGridLayoutManager);

        mClubExampleAdapter = new ClubExampleAdapter(requireContext());
        rvExample.setAdapter(mClubExampleAdapter);

        // margin_6 spacing between cells, with no extra padding on the outer edges of the grid.
        GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.margin_6));
        spaceItemDecoration.setPaddingStart(false);
        spaceItemDecoration.setPaddingEnd(false);
        spaceItemDecoration.setPaddingLeftAndRight(false);
        rvExample.addItemDecoration(spaceItemDecoration);

        // The cast needs the host activity to be an AppCompatActivity, otherwise it throws
        // ClassCastException. The banner is bound to that activity's lifecycle, not the
        // fragment's.
        picBanner.setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorSliderWidth(SizeUtils.dp2px(12),SizeUtils.dp2px(4))
                .setIndicatorSliderGap(SizeUtils.dp2px(6))
                .setAdapter(new ClubExampleBannerAdapter(getContext()))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                        // Banner pages always use 0 in the category segment of the URL, unlike
                        // grid items, which use cid. The id is read from the banner's current data
                        // at the clicked position.
                        String url = " https://h5.example/#/mouldInfo/0/"+picBanner.getData().get(position).id;

                        WebViewActivity.startFromInside(getLifecycleActivity(), url, "",""+sys_company_id);
                    }
                })
                .create();

        // Created last, so nothing can call back into the view before the adapter, banner and grid
        // exist.
        mClubExamplePresenter = new ClubExamplePresenter(this);
    }

    @Override
    public void initEvent() {
        mClubExampleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses whichever category tab was last selected, through cid, together with the
                // clicked item's id.
                String url = " https://h5.example/#/mouldInfo/"+cid+"/"+mClubExampleAdapter.getItem(position).id;

                WebViewActivity.startFromInside(getLifecycleActivity(), url, "",""+sys_company_id);
            }
        });
    }

    @Override
    public void setBanner(List<MiniclubExampleBean.MiniclubExampleList> data) {
        // The banner is refreshed first and then hidden when the list is empty, so a response with
        // no items removes the banner space.
        picBanner.refreshData(data);

        if(data.size() > 0){
            picBanner.setVisibility(View.VISIBLE);
        }else {
            picBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBannerFailed() {
        // On failure the banner is hidden and no retry is made.
        picBanner.setVisibility(View.GONE);
    }

    @Override
    public void setList(List<MiniclubExampleBean> exampleBeans) {

        // prepend an "all" tab that holds the examples of every category
        MiniclubExampleBean firstBean = new MiniclubExampleBean();

        List<MiniclubExampleBean.MiniclubExampleList> tempList = new ArrayList<>();

        titles.add("全部");
        firstBean.title = "全部";

        for (MiniclubExampleBean bean:exampleBeans) {
            titles.add(bean.title);
            tempList.addAll(bean.list);
        }

        firstBean.list = tempList;

        // This changes the caller's list by inserting at index 0, which shifts each server
        // category up by one to match its title index.
        exampleBeans.add(0,firstBean);

        this.exampleBeans = exampleBeans;

        // The tabs must be built after titles and exampleBeans are filled, because the navigator
        // adapter reads both.
        createTab();

        // The grid starts on the combined tab, so cid takes the combined bean's id, which setList
        // never assigns.
        cid = exampleBeans.get(0).id;

        mClubExampleAdapter.addAll(exampleBeans.get(0).list);
    }


    /**
     * Builds a tab bar driven only by clicks, with no pager attached. The adapter reads titles
     * lazily, so its count follows that list.
     */
    private void createTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0:titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(5);
                // MODE_EXACTLY draws a fixed 14 dp line under the selected title, whatever the
                // width of the text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(14));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyPagerTitleView colorTransitionPagerTitleView = new MyPagerTitleView(context);
                // The outer edges get margin_14 and the gaps between tabs get margin_10 on each
                // side. With a single tab, index 0 is also the last one, but only the first branch
                // applies.
                if(index == 0){
                    colorTransitionPagerTitleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14), 0, getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
                }else if(index == titles.size()-1){
                    colorTransitionPagerTitleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_10), 0, getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                }else {
                    colorTransitionPagerTitleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_10), 0, getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
                }
                colorTransitionPagerTitleView.setNeedBold(true);
                colorTransitionPagerTitleView.setNormalSize(15);
                colorTransitionPagerTitleView.setSelectedSize(16);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#656573"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#292931"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no ViewPager attached, the indicator is moved by hand: selecting
                        // the index and reporting a zero-offset scroll snaps the underline to the
                        // tab.
                        labelTab.onPageSelected(index);
                        labelTab.onPageScrolled(index, 0, 0);

                        // The grid is cleared before the new category's items are added, so lists
                        // from different tabs never mix. cid is updated so later item clicks build
                        // URLs for this tab.
                        mClubExampleAdapter.clear();

                        cid = exampleBeans.get(index).id;

                        mClubExampleAdapter.addAll(exampleBeans.get(index).list);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        labelTab.setNavigator(commonNavigator);



    }



}
