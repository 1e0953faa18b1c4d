/*
 * Shows venue channels as swipeable pages under a tab strip, with one ClubVenueFragment per
 * channel. initView must run before initData, which builds the pager adapter, the tab navigator
 * and the channel-editing popup that initEvent later wires, and ends by asking
 * ActiveChannelPresenter for the channels of the chosen area. The presenter's get_channel and
 * get_channel_default callbacks, and a save in the popup, replace myChannelList and
 * otherChannelList and call updateViewpagerData. That method rebuilds the parallel title and
 * fragment lists from both lists, skipping channel id 149. Popup positions therefore count id 149
 * while pager pages do not, and hiddenBefore bridges the two.
 */
package com.calvoria.active;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.active.presenter.ActiveChannelPresenter;
import com.calvoria.active.view.IActiveChannelView;
import com.calvoria.find.R;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveChannelListBean;
import com.calvoria.zbase.bean.ActiveChannelResultBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartSearchMiniClubActivity;
import com.calvoria.zbase.dragchannel.ActiveChannelPopupWindow;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.indicators.MyPagerTitleView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * @Desc :场馆
 */
public class ClubVenueActivity extends BaseActivity implements IActiveChannelView, View.OnClickListener {
    /**
     * Created in initData over the same fragments list, and refreshed through updateData after
     * each rebuild.
     */
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private ImageView ivBack;
    private ImageView ivFenZu;
    private MagicIndicator mTabType;
    private CommonNavigator commonNavigator;
    private ViewPager vp;
    private List<String> mTitleList;// viewpager 标题头
    /**
     * Kept in the same order and length as mTitleList, so title i labels page i; the tab strip's
     * getTitleView depends on that pairing.
     */
    private List<Fragment> fragments;

    private ActiveChannelPopupWindow mActiveChannelPopupWindow;//分组显示的选项
    private LinearLayout llSearch;


    /**
     * Picks the area code sent with every presenter call: the selected city's id when the app is
     * set to use it, otherwise the current location's id. If the chosen location is null, areaCode
     * keeps its previous value, which is null on first use.
     */
    private void getLatLon() {
        currentLocation = BaseApplication.instance().getCurrentLocation();
        selectedLocation = BaseApplication.instance().getSelectedLocation();
        useSelected = BaseApplication.instance().isUseSelectedCity();
        if (useSelected) {
            if (selectedLocation != null) areaCode = selectedLocation.id;
        } else {
            if (currentLocation != null) areaCode = currentLocation.id;
        }
    }

    private void initMagicIndicator() {
        // Builds the navigator only once; later title changes reach it through
        // notifyDataSetChanged in updateViewpagerData, since getCount and getTitleView read
        // mTitleList live.
        if (commonNavigator != null) return;
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A transparent line hides the underline, so the selected tab shows only through
                // its larger bold text.
                indicator.setColors(Color.TRANSPARENT);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView titleView = new MyPagerTitleView(context);
                // The first tab gets margin_14 on the left and the last gets margin_14 on the
                // right, so the strip has wider outer edges; inner sides use margin_8. With a
                // single title, only the first-tab branch applies.
                if (index == 0) {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14), 0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                } else if (index == mTitleList.size() - 1) {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                } else {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                }
                titleView.setText(mTitleList.get(index));
                titleView.setIncludeFontPadding(false);
                titleView.setNeedBold(true);//是否选中加粗
                titleView.setNormalSize(16);//正常的字体大小
                titleView.setSelectedSize(20);//被选中时候的字体大小
                // Normal and selected colors are equal, so selection is shown by size (16 to 20)
                // and bold only.
                titleView.setNormalColor(Color.parseColor("#292931"));
                titleView.setSelectedColor(Color.parseColor("#292931"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });
        mTabType.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabType, vp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_venue;
    }

    @Override
    public void initData() {
        // The launching intent must carry a StartClubVenueActivity under "data"; its channel_id,
        // when above zero, selects the initial page once channels arrive.
        StartClubVenueActivity parcelableExtra = getIntent().getParcelableExtra("data");
        channel_id = parcelableExtra.channel_id;
        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();
        allChannelList = new ArrayList<>();
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mCommonPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby channel pages
        // are not recreated when swiping.
        vp.setOffscreenPageLimit(5);

        getLatLon();
        initMagicIndicator();
        mActiveChannelPresenter = new ActiveChannelPresenter(this);

        //分组
        ivFenZu.setOnClickListener(this);
        mActiveChannelPopupWindow = new ActiveChannelPopupWindow(this, new ActiveChannelPopupWindow.OnChannelPopClickListener() {
            @Override
            public void onSaveClick(List<ActiveChannelListBean> list, List<ActiveChannelListBean> otherList) {
                // A save that matches the current channels is ignored. Otherwise the new order is
                // sent to the server as comma-joined ids, for example ids 3, 7 and 9 become
                // "3,7,9", and the pages are rebuilt locally without waiting for a reply.
                if (null == list) return;
                if (myChannelList.equals(list)) {
                    return;
                } else {
                    myChannelList = list;
                    otherChannelList = otherList;
                    List<Integer> idList = new ArrayList<>();
                    for (ActiveChannelListBean channelListBean : myChannelList) {
                        idList.add(channelListBean.id);
                    }
                    String join = TextUtils.join(",", idList);
                    mActiveChannelPresenter.set_channel(join, areaCode);
                    updateViewpagerData();
                }
            }

            @Override
            public void onMyChannelClick(int position) {
                // Maps a popup position in my channels to a pager page by dropping the hidden
                // id-149 entries before it. For example, with my ids [3,149,7], position 2 gives 2
                // minus 1, which is page 1.
                if (position < (myChannelList.size() + otherChannelList.size())) {
                    vp.setCurrentItem(position - hiddenBefore(myChannelList, position));
                }
            }

            @Override
            public void onOtherChannelClick(int position) {
                // Other channels sit after my channels, e.g. with 4 of my channels, other position
                // 2 maps to page 6, less one page for each hidden channel before it.
                int i = position + myChannelList.size() - hiddenBefore(myChannelList, myChannelList.size())
                        - hiddenBefore(otherChannelList, position);
                if (i < (myChannelList.size() + otherChannelList.size())) {
                    vp.setCurrentItem(i);
                }
            }

            @Override
            public void onDefaultSortClick() {
                // The reset result comes back through get_channel_default, which refreshes both
                // the popup and the pages.
                mActiveChannelPresenter.set_channel_default(areaCode);
            }
        });
        requestData();
    }


    /**
     * 请求网络数据
     */
    private void requestData() {
        // The reply arrives in get_channel.
        mActiveChannelPresenter.getActiveChannel(areaCode);
    }

    /**
     * Clears and refills both parallel lists, my channels first and then other channels, leaving
     * out id 149 so it never gets a tab or a fragment. Each fragment receives its channel id as
     * the "channel_id" argument.
     */
    private void updateViewpagerData() {
        mTitleList.clear();
        fragments.clear();
        for (ActiveChannelListBean myChB : myChannelList) {
            if (myChB.id == 149) continue;
            mTitleList.add(myChB.title);
            Fragment fragment = new ClubVenueFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channel_id", myChB.id);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        for (ActiveChannelListBean otherChB : otherChannelList) {
            if (otherChB.id == 149) continue;
            mTitleList.add(otherChB.title);
            Fragment fragment = new ClubVenueFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channel_id", otherChB.id);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        commonNavigator.notifyDataSetChanged();
        mCommonPagerAdapter.updateData(fragments);
        // Jumps to the page computed in get_channel on every rebuild, including after a popup save
        // or a default reset, whenever the activity was opened for a specific channel.
        if (this.channel_id > 0) {
            vp.setCurrentItem(index);
        }
    }

    /**
     * The popup lists every channel, but id 149 gets no page, so each one among the first end
     * channels of list moves the later pages back by one.
     */
    private int hiddenBefore(List<ActiveChannelListBean> list, int end) {
        // end must not exceed list.size(), or list.get throws.
        int hidden = 0;
        for (int i = 0; i < end; i++) {
            if (list.get(i).id == 149) hidden++;
        }
        return hidden;
    }

    /**
     * Created in initData and released in onDestroy.
     */
    private ActiveChannelPresenter mActiveChannelPresenter;


    private List<ActiveChannelListBean> myChannelList;//我的频道
    /**
     * Holds my channels followed by other channels; it is used only to find the starting page for
     * channel_id.
     */
    private List<ActiveChannelListBean> allChannelList;//全部频道 不区别
    private List<ActiveChannelListBean> otherChannelList;//其他频道

    /**
     * Comes from the launch intent; 0 or less means no starting channel is requested.
     */
    private int channel_id;
    /**
     * Pager page of channel_id, set in get_channel and applied in updateViewpagerData.
     */
    private int index;
    private String areaCode;

    private HomeLocationBean currentLocation;
    private HomeLocationBean selectedLocation;
    private boolean useSelected;

    // 深度拷贝
    public <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    @Override
    public void initView() {

        mTabType = (MagicIndicator) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
        ivFenZu = findViewById(R.id.ivFenZu);
        llSearch = findViewById(R.id.llSearch);
        ivBack = findViewById(R.id.ivBack);

    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Leaving the popup by any route ends its edit mode, so the next opening starts out of
        // editing.
        mActiveChannelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActiveChannelPopupWindow.cancelEditState();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到俱乐部搜索页面
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.tab.SearchMiniClubActivity", new StartSearchMiniClubActivity(0));
            }
        });

    }

    @Override
    public void get_channel(ActiveChannelResultBean activeChannelResultBean) {
        // Replaces both channel lists with the server's result; the popup only reads them when it
        // is opened.
        myChannelList = activeChannelResultBean.my_channel;
        otherChannelList = activeChannelResultBean.all_channel;
        allChannelList.clear();
        allChannelList.addAll(myChannelList);
        allChannelList.addAll(otherChannelList);
        if (channel_id > 0) {//这里筛选出类型
            // index is the page of the first match in the my-then-other concatenation; without a
            // match it keeps its previous value.
            int page = 0;
            // For example, with ids [3,149,7,9] and channel_id 9, id 3 is page 0, 149 is skipped,
            // 7 is page 1, and 9 is found at page 2.
            for (int i = 0; i < allChannelList.size(); i++) {
                if (allChannelList.get(i).id == 149) continue;
                if (allChannelList.get(i).id == channel_id) {
                    index = page;
                    break;
                }
                page++;
            }
        }
        updateViewpagerData();
    }


    @Override
    public void get_channel_default(ActiveChannelResultBean activeChannelResultBean) {
        myChannelList = activeChannelResultBean.my_channel;
        otherChannelList = activeChannelResultBean.all_channel;
        // Unlike get_channel, this also refreshes an open popup with fresh copies, so it shows the
        // reset order at once.
        mActiveChannelPopupWindow.updateAdapter(deepCopy(myChannelList), deepCopy(otherChannelList));
        updateViewpagerData();
    }

    @Override
    public void set_channel() {

    }

    @Override
    public void onClick(View v) {
        if (v == ivFenZu) {
            // Ignores taps before the first channel reply, while the lists are still null.
            if (myChannelList == null || otherChannelList == null) return;
            mActiveChannelPopupWindow.updateAdapter(deepCopy(myChannelList), deepCopy(otherChannelList));
            // The negative y offset of margin_30 lifts the popup up so that it overlaps the bottom
            // of the tab strip.
            mActiveChannelPopupWindow.showAsDropDown(mTabType, 0, -getResources().getDimensionPixelSize(R.dimen.margin_30));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActiveChannelPresenter != null)
            mActiveChannelPresenter.onDestroy();
    }

}
