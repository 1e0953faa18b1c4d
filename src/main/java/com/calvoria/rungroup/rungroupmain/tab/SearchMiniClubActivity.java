/*
 * Runs a search screen with four result tabs in a ViewPager (combined, activities, teams and
 * users, in the order added in initData) and a suggestion list, hotList, that shows saved history
 * and hot keywords while no search is active. Launch data from the intent picks the starting tab
 * and either searches the passed key at once or offers it as a hint. Every search goes through
 * toSearch, which stores the keyword in searchKey, swaps the suggestion list for the results, and
 * calls requestData to hand the keyword to the current tab. initData must run after initView,
 * whose views it uses, and before initEvent, which registers listeners on the popups that initData
 * creates.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.active.presenter.HotSearchPresenter;
import com.calvoria.active.view.IHotSearchView;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.SearchHotAdapter;
import com.calvoria.rungroup.miniclub.adapter.SearchMiniClubHistoryAdapter;
import com.calvoria.rungroup.miniclub.widget.HotMiniClubListView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveHotSearchBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.SearchMiniClubHistoryBean;
import com.calvoria.zbase.data.StartSearchMiniClubActivity;
import com.calvoria.zbase.popup.ActiveNearPopupWindow;
import com.calvoria.zbase.popup.ActiveSortPopupWindow;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 搜索界面
 */
public class SearchMiniClubActivity extends BaseActivity implements IHotSearchView{

    private EditText etInput;
    private TextView tvCancel;
    private ImageView ivBack;
    private HotMiniClubListView hotList;
    private LinearLayout llSearchResult;
    private MagicIndicator tabs;
    private ViewPager viewPager;
    private RecyclerArrayAdapter.ItemView mHeaderHistory;
    private LinearLayout llHistory;
    private RecyclerView rvHistory;
    private LinearLayout llClearHistory;
    private LinearLayout llHot;
    private RecyclerView rvHot;
    private SearchHotAdapter mSearchHotAdapter;
    private HotSearchPresenter mHotSearchPresenter;
    private ActiveNearPopupWindow locationPop;
    private ActiveSortPopupWindow sortPop;

    private LinearLayout llNear;
    private LinearLayout llSort;
    private ImageView ivArrow1;
    private ImageView ivArrow2;
    private LinearLayout llFilter;
    private TextView tvLocation;
    private TextView tvSort;
    private ImageView ivClear;


    /**
     * Index of the current tab, matching positions in fragments and mTitleList; requestData picks
     * its branch from it.
     */
    private int type;
    /**
     * Keyword last searched; toSearch and the cancel button set it, and requestData passes it to
     * the current tab, so switching tabs reruns the same keyword.
     */
    private String searchKey;
    /**
     * Launch mode from the intent: 2 makes initData search the passed key at once, and 1 lets an
     * empty search action fall back to the hint.
     */
    private int clickType;
    /**
     * Tab titles, kept parallel to fragments by index.
     */
    private List<String> mTitleList;
    private List<Fragment> fragments;

    /**
     * Assigned only inside the header's onCreateView in createHeader, like llHistory, rvHistory,
     * llHot, rvHot and mSearchHotAdapter.
     */
    private SearchMiniClubHistoryAdapter mHistoryAdapter;
    /**
     * Sort choice and distance filter, passed only to the activity tab; both start at 0 and change
     * only through the popup callbacks in initPop.
     */
    private int sort_type;
    private int distance;



    @Override
    public int getLayoutId() {
        return R.layout.activity_search_mini_club;
    }

    @Override
    public void initData() {
        // The intent must carry a parcelable under "data"; without it data is null and the next
        // line throws.
        StartSearchMiniClubActivity data = getIntent().getParcelableExtra("data");
        type = data.type;
        searchKey = data.key;
        clickType = data.clickType;

        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();

        // The order of these adds fixes the type index used everywhere else: 0 combined, 1
        // activities, 2 teams, 3 users.
        AllSearchFragment mAllSearchFragment = new AllSearchFragment();
        fragments.add(mAllSearchFragment);
        mTitleList.add("综合");
        SearchActiveFragment mSearchActiveFragment = new SearchActiveFragment();
        fragments.add(mSearchActiveFragment);
        mTitleList.add("活动");
        SearchTeamFragment mSearchTeamFragment = new SearchTeamFragment();
        fragments.add(mSearchTeamFragment);
        mTitleList.add("团队");
        SearchUserFragment mSearchUserFragment = new SearchUserFragment();
        fragments.add(mSearchUserFragment);
        mTitleList.add("用户");

        CommonPagerAdapter mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mCommonPagerAdapter);
        // Keeps all four pages attached instead of releasing off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        mHotSearchPresenter = new HotSearchPresenter(this);
        // The starting tab is selected after a 100 ms delay rather than at once; moving to a
        // non-zero tab fires onPageSelected, which updates type and calls requestData.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置viewpager当前的位置
                viewPager.setCurrentItem(type);
            }
        }, 100);


        //先判断是不是跳转首页传过来的
        if (type == 0 && !TextUtils.isEmpty(searchKey)) {
            //判断是搜索还是输入
            if (clickType == 2) {
                // Launched on tab 0 with a key and clickType 2: search it immediately, without
                // adding it to history.
                toSearch(searchKey, false);
            } else {
                // Any other clickType only shows the key as a hint; the search action listener in
                // initEvent searches the hint when the input is empty and clickType is 1.
                etInput.setHint(searchKey);
                etInput.requestFocus();
                etInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(etInput);
                    }
                }, 300);
            }

        } else if (TextUtils.isEmpty(searchKey)) {
            // With no key, on any tab, the empty input gets focus and the keyboard after 300 ms; a
            // key with type other than 0 gets neither branch.
            etInput.requestFocus();
            etInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(etInput);
                }
            }, 300);
        }
        // initPop must precede the hideDistance call below and initEvent's dismiss listeners;
        // createHeader only registers the header, whose views exist once hotList inflates it.
        initPop();
        createTab();
        createHeader();
        hotList.requestData();

        //如果有选中当前城市
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedLocation = BaseApplication.instance().getSelectedLocation();
        // When the app uses a selected city whose id differs from the current location's, the
        // distance filter is hidden and hideDistance is called on the sort popup; both locations
        // must be non-null, and a null id on currentLocation would throw.
        if (BaseApplication.instance().isUseSelectedCity()) {
            if (currentLocation != null && selectedLocation != null) {
                if (!currentLocation.id.equals(selectedLocation.id)) {
                    llNear.setVisibility(View.GONE);
                    sortPop.hideDistance();
                }
            }
        }
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden as well, since finish alone does not close it.
                finish();
                KeyboardUtils.hideSoftInput(etInput);
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search; other actions fall through to the
                // return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etInput.getText().toString().trim();
                    //处理首页跳转过来的逻辑
                    if (TextUtils.isEmpty(key) && type == 0 && clickType == 1 && !TextUtils.isEmpty(etInput.getHint().toString())) {
                        key = etInput.getHint().toString();
                        toSearch(key, false);
                    } else {
                        toSearch(key, true);
                    }
                }
                // Returning false leaves the event to the default editor handling.
                return false;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this button runs a search on the current input and records it; an empty
                // input only produces the toast in toSearch.
                searchKey = etInput.getText().toString().trim();
                toSearch(searchKey, true);
            }
        });

        llNear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showNearPop();
            }
        });

        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPop();
            }
        });

        // Each dismiss listener resets its arrow, undoing the up arrow set by showNearPop or
        // showSortPop.
        locationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow1.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });

        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow2.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // type must change before requestData, which dispatches on it, so the newly shown
                // tab is searched with the current searchKey.
                type = position;
                requestData();
                // The filter bar appears only on tab 1, the only tab whose search takes sort_type
                // and distance.
                if (position == 1) {
                    llFilter.setVisibility(View.VISIBLE);
                } else {
                    llFilter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the input by any means, including restoreSearch's own setText, returns
                // to the suggestion list; toSearch's setText of a nonempty key lands in the else
                // branch and shows the clear icon.
                if (etInput.getText().toString().trim().length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    restoreSearch();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // restoreSearch empties the text, which fires the watcher and calls restoreSearch
                // again; that inner call finds the text empty and skips setText, ending the loop.
                // It also hides the keyboard, which the next two lines reopen.
                restoreSearch();
                etInput.requestFocus();
                KeyboardUtils.showSoftInput(etInput);
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cancel button appears on gaining focus; toSearch hides it and clears focus,
                // so the next tap into the input shows it again.
                if (hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        etInput = (EditText) findViewById(R.id.etInput);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        hotList = (HotMiniClubListView) findViewById(R.id.hotList);
        llSearchResult = (LinearLayout) findViewById(R.id.llSearchResult);
        tabs = (MagicIndicator) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.vp);

        llNear = (LinearLayout) findViewById(R.id.llLocation);
        llSort = (LinearLayout) findViewById(R.id.llSort);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvSort = (TextView) findViewById(R.id.tvSort);
        ivArrow1 = (ImageView) findViewById(R.id.ivArrow1);
        ivArrow2 = (ImageView) findViewById(R.id.ivArrow2);
        llFilter = (LinearLayout) findViewById(R.id.llFilter);
        ivClear = (ImageView) findViewById(R.id.ivClear);
    }

    /**
     * 创建header
     */
    private void createHeader() {

        // The header is built lazily: onCreateView runs when hotList's list creates it, and only
        // then are the history and hot views and both adapters assigned. changeHistory and the
        // presenter callbacks use them, so they must not run before this.
        mHeaderHistory = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {

                // Inflated with a null parent, so no parent layout params are applied to the root.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_search_mini_club_header, null);

                llHistory = (LinearLayout) view.findViewById(R.id.llHistory);
                llClearHistory = (LinearLayout) view.findViewById(R.id.llClearHistory);
                rvHistory = (RecyclerView) view.findViewById(R.id.rvHistory);
                llHot = (LinearLayout) view.findViewById(R.id.llHot);
                rvHot = (RecyclerView) view.findViewById(R.id.rvHot);

                // Wrapping row flexbox lays keyword chips left to right and onto new lines, with 8
                // dp of space added by the decoration; the hot list below repeats the same setup.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());               //设置主轴排列方式
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                layoutManager.setFlexDirection(FlexDirection.ROW);                                          //设置子项排列方式
                rvHistory.setLayoutManager(layoutManager);
                SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(8));
                rvHistory.addItemDecoration(itemDecoration);
                mHistoryAdapter = new SearchMiniClubHistoryAdapter(getActivity());
                rvHistory.setAdapter(mHistoryAdapter);
                // Loads saved history now that mHistoryAdapter and llHistory exist.
                changeHistory();

                FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(getActivity());               //设置主轴排列方式
                layoutManager1.setFlexWrap(FlexWrap.WRAP);
                layoutManager1.setFlexDirection(FlexDirection.ROW);                                          //设置子项排列方式
                rvHot.setLayoutManager(layoutManager1);
                SpaceDecoration itemDecoration1 = new SpaceDecoration(SizeUtils.dp2px(8));
                rvHot.addItemDecoration(itemDecoration1);
                mSearchHotAdapter = new SearchHotAdapter(getActivity());
                rvHot.setAdapter(mSearchHotAdapter);

                mSearchHotAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Hot keywords are searched without being recorded, while tapping a
                        // history entry records it again.
                        String text = mSearchHotAdapter.getItem(position).keyword;
                        toSearch(text, false);
                    }
                });

                mHistoryAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String text = mHistoryAdapter.getItem(position).text;
                        toSearch(text, true);
                    }
                });

                llClearHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The section is hidden immediately; clearing the entries is left to
                        // hotList.clearHistory.
                        llHistory.setVisibility(View.GONE);
                        hotList.clearHistory();
                    }
                });

                // Hot keywords are requested only here, after mSearchHotAdapter and llHot exist,
                // since get_search_hot_list and its failure callback use them.
                mHotSearchPresenter.get_search_hot_list();
                return view;

            }

            @Override
            public void onBindView(View headerView) {

            }
        };

        hotList.addHistoryHeader(mHeaderHistory);
    }

    /**
     * 创建tab
     */
    private void createTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; mTitleList is filled in initData before createTab runs.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line keeps the fixed 15 dp width whatever the title width,
                // drawn 2 dp high in #292931.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setRoundRadius(5);
                indicator.setColors(Color.parseColor("#292931"));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView titleView = new CustomerFontPagerTitleView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Normal and selected states get the same value, so the tab change is marked by
                // the indicator line.
                titleView.setNormalColor(R.color.color_292931);
                titleView.setSelectedColor(R.color.color_292931);
                titleView.setText(mTitleList.get(index));

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title changes the page, which fires onPageSelected and a new
                        // requestData.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        // Ties the indicator to the pager so swipes move the line and title selection.
        ViewPagerHelper.bind(tabs, viewPager);
    }

    /**
     * 初始化pop
     */
    private void initPop() {
        // Popups start from the current distance and sort_type, both 0 here because initPop runs
        // once from initData before any selection.
        locationPop = new ActiveNearPopupWindow(this, distance, new ActiveNearPopupWindow.OnNearSelectListener() {
            @Override
            public void onNearSelect(int distance, String text) {
                // The parameter shadows the field, hence the qualified assignment; the value is
                // stored before requestData so the tab-1 search uses it.
                SearchMiniClubActivity.this.distance = distance;
                tvLocation.setText(text);
                requestData();
            }
        });
        sortPop = new ActiveSortPopupWindow(this, sort_type, new ActiveSortPopupWindow.OnSortSelectListener() {
            @Override
            public void onSortSelect(int sort_type, String text) {
                SearchMiniClubActivity.this.sort_type = sort_type;
                tvSort.setText(text);
                requestData();
            }
        });
    }

    private void requestData() {
        // Each index maps to the fragment added at that position in initData, and the casts rely
        // on that order; a type outside 0 to 3 requests nothing. searchKey is passed as is, so it
        // may still be null or empty before any search.
        if (type == 0) {
            AllSearchFragment fragment = (AllSearchFragment) fragments.get(0);
            fragment.search(searchKey);
        }

        if (type == 1) {
            SearchActiveFragment fragment = (SearchActiveFragment) fragments.get(1);
            fragment.search(searchKey, sort_type, distance);
        }

        if (type == 2) {
            SearchTeamFragment fragment = (SearchTeamFragment) fragments.get(2);
            fragment.search(searchKey);
        }

        if (type == 3) {
            SearchUserFragment fragment = (SearchUserFragment) fragments.get(3);
            fragment.search(searchKey);
        }
    }

    private void restoreSearch() {
        // Skipping setText when already empty stops the loop with the TextWatcher, which calls
        // back into this method.
        if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
            etInput.setText("");
        }

        KeyboardUtils.hideSoftInput(etInput);
        llSearchResult.setVisibility(View.GONE);
        hotList.setVisibility(View.VISIBLE);
    }


    /**
     * Each show first syncs the popup to the stored distance, then drops it under llNear shifted 8
     * dp left and flips the arrow up; showSortPop does the same for sort_type under llSort.
     */
    private void showNearPop() {
        // 展示成有箭头形状的
        locationPop.changeState(distance);
        locationPop.showAsDropDown(llNear, SizeUtils.dp2px(-8), 0);
        ivArrow1.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showSortPop() {
        sortPop.changeState(sort_type);
        sortPop.showAsDropDown(llSort, SizeUtils.dp2px(-8), 0);
        ivArrow2.setImageResource(R.drawable.icon_black_arrow_up);
    }

    /**
     * history decides whether the keyword is passed to hotList.search: typed input and history
     * taps use true, hot keywords and launch keys use false.
     */
    private void toSearch(String text, boolean history) {
        // Null or empty text only shows a toast; callers trim typed input, so blank text also
        // lands here.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showLong(AppUtils.getApp(), "请输入内容");
            return;
        }
        tvCancel.setVisibility(View.GONE);
        // Clearing focus lets the focus listener show the cancel button again on the next tap into
        // the input.
        etInput.clearFocus();
        searchKey = text;
        // setText fires the TextWatcher, which sees nonempty text; the cursor then goes to the
        // end, e.g. position 3 for "run".
        etInput.setText(text);
        etInput.setSelection(text.length());
        KeyboardUtils.hideSoftInput(etInput);

        hotList.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        ivClear.setVisibility(View.VISIBLE);
        if (history) {
            hotList.search(text);
        }
        // Runs last so the current tab searches with the searchKey stored above.
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hotList is released after the base class teardown.
        hotList.destroy();
    }

    @Override
    public void get_search_hot_list(List<ActiveHotSearchBean> data) {
        // Results are appended, not replaced; the section is hidden only if the adapter is still
        // empty afterwards.
        mSearchHotAdapter.addAll(data);
        if (mSearchHotAdapter.getCount() == 0) {
            llHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void get_search_hot_list_failed() {
        llHot.setVisibility(View.GONE);
    }

    /**
     * Callable only after the header view is created, since mHistoryAdapter and llHistory are
     * assigned there; it rebuilds the list from storage each time.
     */
    public void changeHistory() {
        mHistoryAdapter.clear();
        String historyText = SharedPreferencesUtil.getInstance().getString("KEY_MINI_CLUB_SEARCH_HISTORY", "");
        List<SearchMiniClubHistoryBean> historyList = WillJsonParseUtils.fromJson(historyText, new TypeToken<List<SearchMiniClubHistoryBean>>() {
        }.getType());
        // When nothing is stored or parsing gives null or an empty list, the history section is
        // hidden.
        if (historyList != null && historyList.size() > 0) {
            // Reversed so entries saved later show first: stored [a, b, c] displays as c, b, a.
            Collections.reverse(historyList);
            mHistoryAdapter.addAll(historyList);
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }
}
