/*
 * Builds a tabbed home screen: a tab strip bound to a ViewPager with one ActiveFragment per
 * channel, a city label, a rotating hot-search banner and a channel-editing popup. initData
 * creates the pager adapter and tab navigator and wires the popup. It then calls showSke, which,
 * when the device is online, asks the two presenters for hot searches and for the channel lists of
 * the current area code. The get_channel and get_channel_default callbacks store myChannelList and
 * otherChannelList and merge them, in that order, into allChannelList. updateViewpagerData then
 * rebuilds titles and pages, so tab position i matches allChannelList index i. City changes and
 * skeleton hiding arrive over EventBus, which is registered in initData and unregistered in
 * onDestroy.
 */
package com.calvoria.active;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.calvoria.active.presenter.ActiveChannelPresenter;
import com.calvoria.active.presenter.HotSearchPresenter;
import com.calvoria.active.view.IActiveChannelView;
import com.calvoria.active.view.IHotSearchView;
import com.calvoria.find.R;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ActiveChannelListBean;
import com.calvoria.zbase.bean.ActiveChannelResultBean;
import com.calvoria.zbase.bean.ActiveHotSearchBean;
import com.calvoria.zbase.bean.CityChangeFinishEventBus;
import com.calvoria.zbase.bean.CreateMiniclubActEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.ShowCityDlgEventBus;
import com.calvoria.zbase.bean.eventbus.EventHideSkeleton;
import com.calvoria.zbase.data.StartSearchMiniClubActivity;
import com.calvoria.zbase.dragchannel.ActiveChannelPopupWindow;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.empty.EmptyActiveView;
import com.calvoria.zbase.widget.indicators.MyPagerTitleView;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActiveHomeFragment extends BaseLazyFragment implements IActiveChannelView, IHotSearchView, View.OnClickListener {

    private ActiveChannelPresenter mActiveChannelPresenter;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    /**
     * This is the same list instance the pager adapter was built with. updateViewpagerData clears
     * and refills it instead of replacing it.
     */
    private List<Fragment> fragments;
    private HotSearchPresenter mHotSearchPresenter;
    /**
     * Tab titles, index-aligned with fragments and allChannelList. The navigator adapter reads
     * this list lazily on every refresh.
     */
    private List<String> mTitleList;
    private ImageView ivArrow;
    private TextView tvCurrentCity;
    private LinearLayout llCurrentCity;
    private RelativeLayout rlSearch;
    private MarqueeView mvNotice;
    private TextView tvSearchTip;
    /**
     * Holds the keyword of the last banner item flipped into view. It stays null until the first
     * flip and is passed as is to the search screen.
     */
    private String keyword;
    private TextView tvCreateAct;//创建约跑
    /**
     * Holds myChannelList followed by otherChannelList. Both lotteryIndex and index are positions
     * in this list and double as tab positions.
     */
    private List<ActiveChannelListBean> allChannelList;
    private List<ActiveChannelListBean> myChannelList;
    private List<ActiveChannelListBean> otherChannelList;
    private ActiveChannelPopupWindow mActiveChannelPopupWindow;
    private ImageView ivFenZu;
    public int channel_id;//整个渠道里面的id,主要是为了进行定位
    /**
     * updateViewpagerData applies index only while channel_id is above zero. setChannelId sets it,
     * and it keeps its old value when no channel matches.
     */
    public int index;//tab位置索引,用来指定默认打开tab
    /**
     * Comes from getLatLon or a CityChangeFinishEventBus and is sent unchanged with every
     * presenter request. It stays null if the chosen location is missing.
     */
    private String areaCode;
    private HomeLocationBean currentLocation;
    private HomeLocationBean selectedLocation;
    private boolean useSelected;
    private MagicIndicator mTabType;
    private CommonNavigator commonNavigator;
    private ViewPager vp;
    private EmptyActiveView emptyView;
    private View skeletonParentView;
    private SkeletonScreen skeletonView;
    private MyPagerTitleView lotteryTitleView;//抽奖标签控件
    /**
     * A value of -1 means no tab shows the dot. Every updateViewpagerData recomputes it, and
     * tapping the dotted tab resets it.
     */
    private int lotteryIndex = -1;//抽奖标签位置

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_active;
    }

    @Override
    public void inVisiableLoad() {

    }

    /**
     * Takes the area code from the selected city when the application flag says so, otherwise from
     * the current location. If the chosen location is null, areaCode keeps its previous value and
     * does not fall back to the other location.
     */
    private void getLatLon() {
        currentLocation = BaseApplication.instance().getCurrentLocation();
        selectedLocation = BaseApplication.instance().getSelectedLocation();
        useSelected = BaseApplication.instance().isUseSelectedCity();
        if (useSelected) {
            if (selectedLocation != null) {
                areaCode = selectedLocation.id;
            }
        } else {
            if (currentLocation != null) {
                areaCode = currentLocation.id;
            }
        }
    }

    @Override
    public void init() {
        // Only looks up views. initEvent dereferences mActiveChannelPopupWindow, which initData
        // creates, so initEvent must run after initData.
        RelativeLayout llRoot = getView().findViewById(R.id.ll_root);
        // Top padding equal to the status bar height keeps the content from drawing under it.
        llRoot.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0);
        mTabType = getView().findViewById(R.id.tab);
        vp = getView().findViewById(R.id.vp);
        ivFenZu = getView().findViewById(R.id.ivFenZu);
        tvCurrentCity = getView().findViewById(R.id.tvCurrentCity);
        ivArrow = getView().findViewById(R.id.ivArrow);
        llCurrentCity = getView().findViewById(R.id.llCurrentCity);
        rlSearch = getView().findViewById(R.id.rlSearch);
        mvNotice = getView().findViewById(R.id.mvNotice);
        tvSearchTip = getView().findViewById(R.id.tvSearchTip);
        tvCreateAct = getView().findViewById(R.id.tvCreateAct);
    }

    @Override
    public void initData() {
        // Registration here is paired with the unregister in onDestroy.
        EventBusUtil.registerEventBus(this);
        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();
        allChannelList = new ArrayList<>();
        // The adapter keeps this fragments list, and updateViewpagerData later refills it and
        // passes it back through updateData.
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(mCommonPagerAdapter);
        // Must run before showSke at the end of this method, because requestData sends areaCode.
        getLatLon();
        initMagicIndicator();
        // Both presenters must exist before showSke, which calls requestData.
        mActiveChannelPresenter = new ActiveChannelPresenter(this);
        mHotSearchPresenter = new HotSearchPresenter(this);
        ivFenZu.setOnClickListener(this);
        mActiveChannelPopupWindow = new ActiveChannelPopupWindow(requireContext(), new ActiveChannelPopupWindow.OnChannelPopClickListener() {
            @Override
            public void onSaveClick(List<ActiveChannelListBean> myChannelList, List<ActiveChannelListBean> otherChannelList) {
                // The popup reports its edited copies. If the new my-channel list equals the
                // current one, nothing happens. Otherwise the ids are joined in their new order,
                // for example ids 3, 7 and 12 become "3,7,12". The joined string is sent with
                // areaCode, and the pager is rebuilt locally at once, since set_channel does
                // nothing.
                if (myChannelList != null && !ActiveHomeFragment.this.myChannelList.equals(myChannelList)) {
                    ActiveHomeFragment.this.myChannelList = myChannelList;
                    ActiveHomeFragment.this.otherChannelList = otherChannelList;
                    List<Integer> integers = new ArrayList<>();
                    for (ActiveChannelListBean bean : ActiveHomeFragment.this.myChannelList) {
                        integers.add(bean.id);
                    }
                    String ids = TextUtils.join(",", integers);
                    mActiveChannelPresenter.set_channel(ids, areaCode);
                    allChannelList.clear();
                    allChannelList.addAll(ActiveHomeFragment.this.myChannelList);
                    allChannelList.addAll(ActiveHomeFragment.this.otherChannelList);
                    updateViewpagerData();
                }
            }

            @Override
            public void onDefaultSortClick() {
                // Only sends the request here; this fragment's lists are replaced when
                // get_channel_default arrives.
                mActiveChannelPresenter.set_channel_default(areaCode);
            }

            @Override
            public void onOtherChannelClick(int position) {
                // Positions in the other-channel list sit after all my channels. With 4 my
                // channels, position 2 maps to tab 6, and the check keeps the result below the
                // total tab count.
                if (myChannelList.size() + position < myChannelList.size() + otherChannelList.size()) {
                    vp.setCurrentItem(position + myChannelList.size());
                }
            }

            @Override
            public void onMyChannelClick(int position) {
                // Positions in the my-channel list are tab positions directly.
                if (position < myChannelList.size() + otherChannelList.size()) {
                    vp.setCurrentItem(position);
                }
            }
        });
        // These locals re-read the same application values that getLatLon stored in fields, and
        // they shadow those fields for the city label only.
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedLocation = BaseApplication.instance().getSelectedLocation();
        boolean useSelected = BaseApplication.instance().isUseSelectedCity();
        if (useSelected) {
            if (selectedLocation != null) {
                tvCurrentCity.setText(selectedLocation.cityShortName);
            }
        } else {
            if (currentLocation != null) {
                tvCurrentCity.setText(currentLocation .cityShortName);
            }
        }
        skeletonParentView = getView().findViewById(R.id.skeParent);
        emptyView = getView().findViewById(R.id.emptyView);
        // Retry runs showSke again, which re-checks connectivity before requesting anything.
        emptyView.setOnReTryClickListener(new EmptyActiveView.OnReTryClickListener() {
            @Override
            public void onReTryClick() {
                showSke();
            }
        });
        showSke();
    }

    @Override
    public void initEvent() {
        llCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only posts the event. This fragment reacts to a city change solely through the
                // CityChangeFinishEventBus handler below.
                EventBus.getDefault().post(new ShowCityDlgEventBus());
            }
        });
        mActiveChannelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, whether after a save or after a tap outside the popup.
                mActiveChannelPopupWindow.cancelEditState();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search with the keyword currently shown in the banner. It differs from the
                // banner item click only in the second constructor argument.
                WillUriRouter.startAct(requireActivity(), "com.calvoria.rungroup.rungroupmain.tab.SearchMiniClubActivity", new StartSearchMiniClubActivity(0, 2, keyword));
            }
        });
        tvCreateAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CreateMiniclubActEventBus());
            }
        });
    }

    @Override
    public void get_search_hot_list(List<ActiveHotSearchBean> beans) {
        // beans must be non-null. An empty list hides the banner content path and shows the static
        // search tip instead.
        if (beans.size() > 0) {
            tvSearchTip.setVisibility(View.GONE);
            MultiItemTypeAdapter<ActiveHotSearchBean> hotSearchBeanMultiItemTypeAdapter = new MultiItemTypeAdapter<>(requireContext(), beans);
            hotSearchBeanMultiItemTypeAdapter.addItemViewDelegate(new HotSearchNoticeMultiView());
            mvNotice.setAdapter(hotSearchBeanMultiItemTypeAdapter);
            mvNotice.setIFlipListener(new MarqueeView.IFlipListener() {
                @Override
                public void onFilpStart(int position, View view) {
                }

                @Override
                public void onFilpSelect(int position, View view) {
                    // Tracking the flipped item lets both search entry points send the keyword
                    // that is visible right now.
                    keyword = beans.get(position).keyword;
                }
            });
            hotSearchBeanMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Uses the keyword field, the last flipped item, rather than looking up
                    // position in beans.
                    WillUriRouter.startAct(requireActivity(), "com.calvoria.rungroup.rungroupmain.tab.SearchMiniClubActivity", new StartSearchMiniClubActivity(0, 1, keyword));
                }
            });
            mvNotice.startFlip();
        } else {
            tvSearchTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void get_search_hot_list_failed() {
    }

    private void initMagicIndicator() {
        // Builds the navigator only once. Later data changes reach it through notifyDataSetChanged
        // in updateViewpagerData.
        if (commonNavigator != null) {
            return;
        }
        commonNavigator = new CommonNavigator(getLifecycleActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is transparent and both text colours are equal, so a selected
                // tab is marked only by bold text and the size change from 16 to 20.
                indicator.setColors(Color.TRANSPARENT);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final MyPagerTitleView titleView = new MyPagerTitleView(context);
                // First tab gets the wider left inset, the last tab the wider right inset, and
                // middle tabs 8 on both sides. A single tab takes the first-tab branch.
                if (index == 0) {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14), 0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                } else if (index == mTitleList.size() - 1) {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                } else {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                }
                //判断了lotteryIndex不小于0,就说明有了数据
                if (lotteryIndex >= 0 && index == lotteryIndex) {
                    //记录抽奖标签控件并显示右侧红点
                    lotteryTitleView = titleView;
                    // setDrawableRight works on lotteryTitleView, so that field must be assigned
                    // on the line before.
                    setDrawableRight(R.drawable.bg_circle_lottery_tip);
                }
                titleView.setText(mTitleList.get(index));
                titleView.setIncludeFontPadding(false);
                titleView.setNeedBold(true);
                titleView.setNormalSize(16);
                titleView.setSelectedSize(20);
                titleView.setNormalColor(Color.parseColor("#292931"));
                titleView.setSelectedColor(Color.parseColor("#292931"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing is_red_dot in allChannelList means the next updateViewpagerData
                        // rebuild from this list no longer finds the dot. No request is sent here.
                        vp.setCurrentItem(index);
                        if (v == lotteryTitleView) {
                            if (lotteryIndex >= 0) {
                                //更新lotteryIndex对应列表的对象is_red_dot为0
                                allChannelList.get(lotteryIndex).is_red_dot = 0;
                                lotteryIndex = -1;
                                setDrawableRight(R.drawable.icon_transparent);
                            }
                        }
                    }
                });
                return titleView;
            }
        });
        mTabType.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards page scroll and selection to the indicator. Taps on tabs
        // go the other way through the click listener above.
        ViewPagerHelper.bind(mTabType, vp);
    }

    private void requestData() {
        // The two requests are independent, and their results come back through the view callbacks
        // implemented in this class.
        mHotSearchPresenter.get_search_hot_list();
        mActiveChannelPresenter.getActiveChannel(areaCode);
    }

    private void setDrawableRight(int id) {
        // getCompoundDrawables returns left, top, right and bottom in that order. Only the right
        // slot is replaced, and the other three are passed back unchanged.
        Drawable[] compoundDrawables = lotteryTitleView.getCompoundDrawables();
        Drawable drawableLeft = compoundDrawables[0];
        Drawable drawableTop = compoundDrawables[1];
        Drawable drawableRight = requireContext().getDrawable(id);
        Drawable drawableBottom = compoundDrawables[3];
        lotteryTitleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        lotteryTitleView.setCompoundDrawablePadding(3);
    }

    @Override
    public void get_channel(ActiveChannelResultBean bean) {
        // Both lists must be non-null, or addAll throws.
        myChannelList = bean.my_channel;
        otherChannelList = bean.all_channel;
        allChannelList.clear();
        allChannelList.addAll(myChannelList);
        allChannelList.addAll(otherChannelList);
        // When channel_id is above zero, setChannelId rebuilds the pages itself, and the next line
        // rebuilds them again. With channel_id 0, only the next line builds them.
        setChannelId(channel_id);
        updateViewpagerData();
    }

    @Override
    public void set_channel() {
    }

    @Override
    public void get_channel_default(ActiveChannelResultBean bean) {
        myChannelList = bean.my_channel;
        otherChannelList = bean.all_channel;
        // Fresh copies let an open popup show the new order at once, while keeping later popup
        // edits away from the fragment's lists.
        mActiveChannelPopupWindow.updateAdapter(deepCopy(myChannelList), deepCopy(otherChannelList));
        allChannelList.clear();
        allChannelList.addAll(myChannelList);
        allChannelList.addAll(otherChannelList);
        setChannelId(channel_id);
        updateViewpagerData();
    }

    private void updateViewpagerData() {
        // Each rebuild replaces every page with a new ActiveFragment, so all tabs start over after
        // any channel change.
        mTitleList.clear();
        fragments.clear();
        lotteryIndex = -1;
        for (int i = 0; i < allChannelList.size(); i++) {
            // Only the first channel with this id and a positive is_red_dot sets lotteryIndex. If
            // none matches, lotteryIndex stays -1.
            if (allChannelList.get(i).id == 149) {
                if (allChannelList.get(i).is_red_dot > 0) {
                    lotteryIndex = i;
                    break;
                }
            }
        }
        // My channels come first, then the others, in the same order as allChannelList. Each page
        // receives its channel id and venue_tab_name as arguments.
        for (ActiveChannelListBean channelListBean : myChannelList) {
            mTitleList.add(channelListBean.title);
            Fragment fragment = new ActiveFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channel_id", channelListBean.id);
            bundle.putString("venue_tab_name", channelListBean.venue_tab_name);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        for (ActiveChannelListBean channelListBean : otherChannelList) {
            mTitleList.add(channelListBean.title);
            Fragment fragment = new ActiveFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channel_id", channelListBean.id);
            bundle.putString("venue_tab_name", channelListBean.venue_tab_name);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Refreshing the navigator calls getTitleView again, which is where lotteryIndex is
        // applied, so lotteryIndex must already be computed above.
        commonNavigator.notifyDataSetChanged();
        mCommonPagerAdapter.updateData(fragments);
        // Keeps up to five pages on each side of the current one alive when swiping.
        vp.setOffscreenPageLimit(5);
        // Jumps to a tab only when a channel was requested. For example, channel_id 12 found at
        // allChannelList position 3 selects tab 3.
        if (channel_id > 0) {
            vp.setCurrentItem(index);
        }
    }

    /**
     * Copies the list by a Java serialization round trip, so the list and its elements must be
     * Serializable. Any exception yields a new empty list.
     */
    public <E> List<E> deepCopy(List<E> src) {
        ByteArrayOutputStream byteOut = null;
        try {
            byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) oi.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Subscribe
    public void onEvent(CityChangeFinishEventBus event) {
        // Replaces the area code and refetches the channels. The existing tabs stay until the
        // reply rebuilds them, and no skeleton is shown.
        areaCode = event.id;
        this.mActiveChannelPresenter.getActiveChannel(areaCode);
        tvCurrentCity.setText(event.ShortName);
    }

    @Override
    public void onClick(View v) {
        if (v == ivFenZu) {
            // Both lists are null until the first channel reply, so the button does nothing before
            // then.
            if (myChannelList == null || otherChannelList == null) {
                return;
            }
            // The popup edits copies, so the fragment's lists change only when onSaveClick or a
            // presenter callback replaces them.
            mActiveChannelPopupWindow.updateAdapter(deepCopy(myChannelList), deepCopy(otherChannelList));
            // The negative vertical offset of margin_30 shifts the popup up over the tab strip.
            mActiveChannelPopupWindow.showAsDropDown(mTabType, 0, -getResources().getDimensionPixelSize(R.dimen.margin_30));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, and the presenters are released only if they
        // were created.
        EventBusUtil.unRegisterEventBus(this);
        if (mActiveChannelPresenter != null) {
            mActiveChannelPresenter.onDestroy();
        }
        if (mHotSearchPresenter != null) {
            mHotSearchPresenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(EventHideSkeleton event) {
        // Only events of type 2 are handled here; all others are ignored.
        if (event.type != 2) {
            return;
        }
        // skeletonView is null if showSke found no network, and then this handler does nothing.
        if (skeletonView != null) {
            skeletonView.hide();
            skeletonParentView.setVisibility(View.GONE);
        }
    }

    public void setChannelId(int channel_id) {
        // The id is stored even when no channels are loaded yet, so the next get_channel or
        // get_channel_default applies it. Ids of 0 or below are stored without changing index or
        // pages.
        this.channel_id = channel_id;
        if (allChannelList.size() > 0) {
            if (channel_id > 0) {
                for (int i = 0; i < allChannelList.size(); i++) {
                    if (allChannelList.get(i).id == channel_id) {
                        index = i;
                        break;
                    }
                }
                updateViewpagerData();
            }
        }
    }

    private void showSke() {
        // When offline, no request is made and the empty view with its retry button is shown. Each
        // online call binds a new skeleton over skeletonParentView, which stays visible until an
        // EventHideSkeleton of type 2 arrives.
        if (NetworkUtils.isConnected()) {
            requestData();
            emptyView.setVisibility(View.GONE);
            skeletonView = Skeleton.bind(skeletonParentView)
                    .load(R.layout.layout_skeleton_active_home)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
