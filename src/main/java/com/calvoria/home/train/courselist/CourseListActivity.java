/*
 * Shows courses in tabs, one CourseListFragment per main label, with a sort popup and a
 * multi-select filter popup above the pager. initView binds the views and creates the presenter.
 * initData reads the launch extras, builds both popups and asks for tag details. initEvent then
 * attaches listeners to those popups, so the three must run in that order. setCourseTagDetail
 * builds the tabs, indicator, popup contents and pager from the returned labels. Popup choices
 * live in shared fields (sort_id, filter_list, filterList, filterListStr), and updateData pushes
 * them to the fragment of the current tab, mPosition.
 */
package com.calvoria.home.train.courselist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.adapter.CourseListAdapter;
import com.calvoria.home.train.courselist.adapter.SortPopupAdapter;
import com.calvoria.home.train.courselist.adapter.TrainPopupItemAdapter;
import com.calvoria.home.train.courselist.bean.CourseLabelBean;
import com.calvoria.home.train.courselist.bean.CourseListBean;
import com.calvoria.home.train.courselist.bean.CourseOptionResult;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.fragment.CourseListFragment;
import com.calvoria.home.train.courselist.listener.OnSortClickListener;
import com.calvoria.home.train.courselist.listener.OnTrainClickListener;
import com.calvoria.home.train.courselist.presenter.CourseListPresenter;
import com.calvoria.home.train.courselist.view.ICoureseListView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartCourseListActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The refresh, load-more and item-click callbacks are empty here; View.OnClickListener handles the
 * title bar and the two tab labels.
 */
public class CourseListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener,
        RecyclerArrayAdapter.OnItemClickListener, ICoureseListView, View.OnClickListener {

    private CourseListAdapter mAdapter;
    private static final String COURSETYPE = "coursetype";
    private int find_title_id;
    private int sport_type;
    private CourseListPresenter mPresenter;
    private Context mContext;
    private RelativeLayout mRlSelect;
    private TextView mTvSort;
    /**
     * Index of the tab whose fragment updateData refreshes. It is set from sport_type at launch
     * and by every page change.
     */
    private int mPosition;
    /**
     * When true, the next page-selected callback clears the filter and reloads. It starts true
     * only for launches that open on tab 0.
     */
    private boolean isFirst = false;

    private int features_id, difficulty_level, equipment_id,body_part_id;

    private CommonTitleView mTitle;
    private EasyRecyclerView sortList;
    /**
     * Tag groups taken from label_type 1 (sort) and 2 (filter). They stay null until
     * setCourseTagDetail runs, and updateTab returns early while the filter list is null.
     */
    private List<CourseTagDetail.TagInfo> sortTagInfos;
    private List<CourseTagDetail.TagInfo> filterTagInfos;
    private SortPopupAdapter sortAdapter;
    private TrainPopupItemAdapter mOptionAdapter;

    private TextView mTvFilter;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private EasyRecyclerView mRvOptionList;
    /**
     * Each tap on a tab label flips its flag, and each popup dismissal sets the flag back to
     * false, so the next tap opens the popup again.
     */
    private boolean isShowFilter;
    private boolean isShowSort;
    private PopupWindow filterPopupWindow;
    private PopupWindow sortPopupWindow;
    /**
     * Holds the most recently inflated popup layout; after initData this is the sort popup's
     * layout.
     */
    private View view;
    /**
     * Names of the checked filter tags, kept in step with filter_list, which holds their ids. The
     * names drive the tab label and the saved text; the ids are sent to the fragment.
     */
    private List<String> filterList = new ArrayList<>();
    private List<Integer> filter_list;
    /**
     * 999 is the value sent when no sort option is checked; unchecking an option restores it.
     */
    private int sort_id = 999;
    /**
     * Filled in setCourseTagDetail in the same order as titles, so tab index i maps to
     * fragments.get(i).
     */
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private CommonNavigator mNavigator;
    private CommonPagerAdapter pagerAdapter;
    private NoScrollViewPager mVpCourse;

    private void initFilterPopup() {
        view = LayoutInflater.from(this).inflate(R.layout.popup_all_train, null);
        filterPopupWindow = new PopupWindow(this);
        filterPopupWindow.setContentView(view);
        filterPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setOutsideTouchable(false);
        // A half-transparent black background. The popup is focusable, so it takes focus away from
        // the activity while shown.
        ColorDrawable dw = new ColorDrawable(0x7F000000);
        filterPopupWindow.setBackgroundDrawable(dw);
        filterPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        filterPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mRvOptionList = view.findViewById(R.id.rv_option_list);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        initFilterPopupRecycler();
    }

    private void initFilterPopupRecycler() {
        mRvOptionList.setLayoutManager(new LinearLayoutManager(mContext));
        // Each toggle edits the working selection only; nothing is sent to a fragment until
        // updateData runs.
        mOptionAdapter = new TrainPopupItemAdapter(mContext, new OnTrainClickListener() {
            @Override
            public void trainClick(boolean isCheck, int tagId, int position, String tag_name) {
                if (isCheck) {
                    filter_list.add(tagId);
                    filterList.add(tag_name);
                } else {
                    // Integer.valueOf makes remove drop the matching id instead of treating tagId
                    // as a list index.
                    filter_list.remove(Integer.valueOf(tagId));
                    filterList.remove(tag_name);
                }
            }
        });
        mRvOptionList.setAdapter(mOptionAdapter);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears every selection and reloads the tab unfiltered. The dismissal then
                // runs updateTab, which finds the saved text null and leaves every tag unchecked.
                reset();
                updateData();
                filterPopupWindow.dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the selection: updateData stores the current names in
                // filterListStr before dismiss, so the updateTab run by the dismissal keeps them
                // checked.
                updateData();
                filterPopupWindow.dismiss();
            }
        });
    }

    private void initMagicIndicator() {

        mNavigator = new CommonNavigator(this);

        mNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null check covers the navigator asking for its count before any titles
                // exist.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(5.0f);
                indicator.setLineHeight(SizeUtils.dp2px(2f));
                indicator.setLineWidth(SizeUtils.dp2px(40f));
                indicator.setColors(Color.parseColor("#F84B62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerPagerTitleView builder = new CustomerPagerTitleView(context);
                builder.setNormalColor(R.color.color_runweektab_normal);
                builder.setSelectedColor(R.color.color_runweektab_selected);
                builder.setText(titles.get(index));
                builder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper moves the indicator to
                        // match.
                        mVpCourse.setCurrentItem(index);
                    }
                });
                return builder;
            }
        });
        magicIndicator.setNavigator(mNavigator);
        LinearLayout titleContainer = mNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider draws nothing; its 35dp intrinsic width only adds spacing between the
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CourseListActivity.this, 35d);
            }
        });
        // Binds the indicator to the pager's scroll and page events so the underline follows
        // swipes and setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mVpCourse);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new CourseListAdapter(mContext);
        // The adapter shows the more footer with this activity as the load-more listener, and the
        // no-more footer once loading ends.
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setOnItemClickListener(this);
    }

    private void initSortPopup() {
        view = LayoutInflater.from(this).inflate(R.layout.popup_all_sort, null);
        sortPopupWindow = new PopupWindow(this);
        sortPopupWindow.setContentView(view);
        sortPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the filter popup, which wraps its content, the sort popup has a fixed height of
        // 233dp.
        sortPopupWindow.setHeight(SizeUtils.dp2px(233f));
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x7F000000);
        sortPopupWindow.setBackgroundDrawable(dw);
        sortPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sortPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sortList = view.findViewById(R.id.rv_sort_list);
        initSortPopupRecycler();
    }

    private void initSortPopupRecycler() {
        sortList.setLayoutManager(new LinearLayoutManager(mContext));

        sortAdapter = new SortPopupAdapter(mContext, new OnSortClickListener() {
            @Override
            public void sortClick(boolean isCheck, int tagId, int position, String tag_name) {
                if (isCheck) {
                    sort_id = tagId;
                    // Long names are cut to five characters, so "Pilates Basics" shows as
                    // "Pilat...".
                    if (tag_name.length() > 5) {
                        mTvSort.setText(tag_name.substring(0, 5) + "...");
                    } else {
                        mTvSort.setText(tag_name);
                    }
                } else {
                    // Unchecking the current option returns to no sort and the default label.
                    sort_id = 999;
                    mTvSort.setText("排序");
                }
                sortAdapter.setSelection(position);
                // Dismissing fires the sort dismiss listener, which calls updateData, so a sort
                // choice takes effect at once together with the current filter ids.
                sortPopupWindow.dismiss();
            }
        });
        sortList.setAdapter(sortAdapter);
    }

    private void reset() {
        resetFilter();
    }

    /**
     * Rebuilds the option adapter and clears both selection lists and the saved selection text.
     * The checked flags on the tags are cleared before the adapter is filled.
     */
    private void resetFilter() {
        mOptionAdapter = new TrainPopupItemAdapter(mContext, new OnTrainClickListener() {
            @Override
            public void trainClick(boolean isCheck, int tagId, int position, String tag_name) {
                if (isCheck) {
                    filter_list.add(tagId);
                    filterList.add(tag_name);
                } else {
                    filter_list.remove(Integer.valueOf(tagId));
                    filterList.remove(tag_name);
                }
            }
        });
        mRvOptionList.setAdapter(mOptionAdapter);
        if (filterTagInfos != null) {
            for (CourseTagDetail.TagInfo tagInfo : filterTagInfos) {
                for (CourseTagDetail.TagInfo tapDetail : tagInfo.tag_list) {
                    tapDetail.isSelected = false;
                }
            }
        }
        mOptionAdapter.addAll(filterTagInfos);
        mTvFilter.setText("筛选");
        filterList.clear();
        filter_list.clear();
        filterListStr = null;
    }

    private void resetTab() {
        // Styles each tab label by its current text. The default text gives grey with the pack-up
        // arrow; any chosen value gives red with the down arrow. Both Drawables need bounds before
        // setCompoundDrawables will draw them.
        Drawable idleArrow = getResources().getDrawable(R.drawable.ic_pack_up);
        idleArrow.setBounds(0, 0, idleArrow.getMinimumWidth(), idleArrow.getMinimumHeight());
        Drawable activeArrow = getResources().getDrawable(R.drawable.ic_nav_down);
        activeArrow.setBounds(0, 0, activeArrow.getMinimumWidth(), activeArrow.getMinimumHeight());
        if (TextUtils.equals("排序", mTvSort.getText().toString())) {
            mTvSort.setTextColor(Color.parseColor("#8D8D97"));
            mTvSort.setCompoundDrawables(null, null, idleArrow, null);
        } else {
            mTvSort.setTextColor(Color.parseColor("#CD4457"));
            mTvSort.setCompoundDrawables(null, null, activeArrow, null);
        }
        if (TextUtils.equals("筛选", mTvFilter.getText().toString())) {
            mTvFilter.setTextColor(Color.parseColor("#8D8D97"));
            mTvFilter.setCompoundDrawables(null, null, idleArrow, null);
        } else {
            mTvFilter.setTextColor(Color.parseColor("#CD4457"));
            mTvFilter.setCompoundDrawables(null, null, activeArrow, null);
        }
    }

    private void updateData() {

        // pagerAdapter exists only after setCourseTagDetail has run; until then this call closes
        // the activity instead of updating.
        if (pagerAdapter == null || mTvFilter == null) {
            finish();
            return;
        }
        resetTab();

        // Worked cases: ["Yoga"] shows "Yoga", ["Yoga", "Core"] shows "Yoga、...", and
        // ["Stretching", "Core"] shows "Stret..." because a first name longer than five characters
        // wins.
        if (filterList.size() > 0) {
            if (filterList.get(0).length() > 5) {
                mTvFilter.setText(filterList.get(0).substring(0, 5) + "...");
            } else {
                if (filterList.size() > 1) {
                    mTvFilter.setText(filterList.get(0) + "、" + "...");
                } else if (filterList.size() == 1) {
                    mTvFilter.setText(filterList.get(0));
                }
            }

        } else {
            mTvFilter.setText("筛选");
        }

        // This local shadows the field of the same name. It holds the ids as a JSON array, so ids
        // 3 and 7 become "[3,7]", and the fragment receives it with sort_id.
        String filterListStr = new Gson().toJson(filter_list);
        Fragment item = pagerAdapter.getItem(mPosition);
        if (item instanceof CourseListFragment) {
            ((CourseListFragment) item).updateTrainCourseList(sort_id, filterListStr);
        }

        // The field keeps the committed names as List.toString text, such as "[Yoga, Core]", which
        // updateTab reads back.
        this.filterListStr = filterList.toString();

    }

    private String filterListStr = null;

    /**
     * Runs on every filter popup dismissal and reverts toggles that were never applied. Tags whose
     * names occur in the saved text are checked and added to both lists. All other tags are
     * unchecked and removed. Matching compares whole names in that text.
     */
    private void updateTab() {
        if (filterTagInfos == null) {
            return;
        }
        resetTab();

        for (CourseTagDetail.TagInfo tagInfo : filterTagInfos) {
            for (CourseTagDetail.TagInfo tapDetail : tagInfo.tag_list) {
                // Trace: "[Yoga, Core]" loses its brackets and is wrapped to ", Yoga, Core, ", so
                // "Core" matches through ", Core, " while a tag named "Cor" does not.
                if (!TextUtils.isEmpty(filterListStr)
                        && (", " + filterListStr.substring(1, filterListStr.length() - 1) + ", ")
                        .contains(", " + tapDetail.tag_name + ", ")) {
                    tapDetail.isSelected = true;

                    if (!filterList.contains(tapDetail.tag_name)) {
                        filter_list.add(tapDetail.tag_id);
                        filterList.add(tapDetail.tag_name);
                    }
                } else {
                    tapDetail.isSelected = false;

                    if (filterList.contains(tapDetail.tag_name)) {
                        filter_list.remove((Integer) tapDetail.tag_id);
                        filterList.remove(tapDetail.tag_name);
                    }
                }
            }
        }

        // A fresh adapter is filled from the tags so the list redraws with the restored isSelected
        // flags.
        mOptionAdapter = new TrainPopupItemAdapter(mContext, new OnTrainClickListener() {
            @Override
            public void trainClick(boolean isCheck, int tagId, int position, String tag_name) {
                if (isCheck) {
                    filter_list.add(tagId);
                    filterList.add(tag_name);
                } else {
                    filter_list.remove(Integer.valueOf(tagId));
                    filterList.remove(tag_name);
                }
            }
        });

        mRvOptionList.setAdapter(mOptionAdapter);
        mOptionAdapter.addAll(filterTagInfos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        filterList = new ArrayList<>();
        filter_list = new ArrayList<>();
        StartCourseListActivity data = getIntent().getParcelableExtra("data");
        if (data != null) {
            find_title_id = data.find_title_id;
            sport_type = data.sport_type;
        }

        // sport_type values 1 to 3 open the tab with the same index; any other value, including a
        // missing extra, opens tab 0.
        if (sport_type == 1) {
            mPosition = 1;
        } else if (sport_type == 2) {
            mPosition = 2;
        } else if (sport_type == 3) {
            mPosition = 3;
        } else {
            mPosition = 0;
            isFirst = true;

        }

        mTitle.setTitleText("全部课程");
        initFilterPopup();
        initSortPopup();
        // The tabs and popup contents are built only once setCourseTagDetail receives this data.
        mPresenter.getCourseTagDetail();
    }


    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
        mTvSort.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTitle.setCenterListener(this);
        // Dismissing the filter popup by any route, including a tap outside, runs updateTab and
        // reverts toggles that were never confirmed.
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowFilter = false;
                updateTab();
            }
        });

        // Every sort dismissal reloads the current tab, even when the choice did not change.
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowSort = false;
                updateData();
            }
        });

        mVpCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // For launches on tab 1 to 3, isFirst starts false, so the first callback, from
                // the initial setCurrentItem, only arms the flag. Each later tab switch clears the
                // filter and reloads the newly selected tab.
                if (isFirst) {
                    resetFilter();
                    updateData();
                }else {
                    isFirst = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        mContext = this;
        mTitle = (CommonTitleView) findView(R.id.title);
        magicIndicator = (MagicIndicator) findView(R.id.magic_indicator);
        initRecycler();
        mPresenter = new CourseListPresenter(this);

        mTvSort = (TextView) findView(R.id.tv_sort);
        mTvFilter = (TextView) findView(R.id.tv_filter);
        mRlSelect = (RelativeLayout) findView(R.id.rl_select);
        mVpCourse = (NoScrollViewPager) findView(R.id.vp_course);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every back navigation, including the title bar back
        // button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id != R.id.tv_title) {
            if (v == mTvSort) {
                // A second tap while the popup is showing restores the idle style, and the popup's
                // dismiss listener resets the flag.
                isShowSort = !isShowSort;
                if (isShowSort) {
                    sortPopupWindow.showAsDropDown(mRlSelect, 0, 0);
                    mTvSort.setTextColor(Color.parseColor("#CD4457"));
                    Drawable drawableRight = getResources().getDrawable(R.drawable.ic_carry_out);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    mTvSort.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    mTvSort.setTextColor(Color.parseColor("#8D8D97"));
                    Drawable drawableRight = getResources().getDrawable(R.drawable.ic_pack_up);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    mTvSort.setCompoundDrawables(null, null, drawableRight, null);
                }
            } else if (v == mTvFilter) {
                isShowFilter = !isShowFilter;
                if (isShowFilter) {
                    filterPopupWindow.showAsDropDown(mRlSelect, 0, 0);
                    Drawable drawableRight = getResources().getDrawable(R.drawable.ic_carry_out);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    mTvFilter.setCompoundDrawables(null, null, drawableRight, null);
                    mTvFilter.setTextColor(Color.parseColor("#CD4457"));
                } else {
                    Drawable drawableRight = getResources().getDrawable(R.drawable.ic_pack_up);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    mTvFilter.setCompoundDrawables(null, null, drawableRight, null);
                    mTvFilter.setTextColor(Color.parseColor("#8D8D97"));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView; the check covers the activity being destroyed
        // before that.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void setCourseList(List<CourseListBean> courseListBeans) {
        mAdapter.addAll(courseListBeans);
    }

    @Override
    public void setCourseListFail() {
        mAdapter.getAllData().size();
    }

    @Override
    public void setCourseOption(CourseOptionResult result) {

    }

    @Override
    public void setCourseTagDetail(CourseTagDetail data) {
        // Only titles is cleared here, while fragments is appended to, so a second delivery would
        // add further fragments.
        titles.clear();
        for (CourseLabelBean courseLabelBean : data.main_labels) {
            titles.add(courseLabelBean.label_name);
            // Each main label gets a fragment bound to its label_id, matching the title at the
            // same index.
            fragments.add(new CourseListFragment(courseLabelBean.label_id));
        }

        initMagicIndicator();

        for (CourseTagDetail.LabelInfo labelInfo : data.label_info) {
            if (labelInfo.label_type == 1) {//1 代表排序的配置数据
                sortTagInfos = labelInfo.tag_info;
            }
            if (labelInfo.label_type == 2) {//2 代表筛选的配置数据
                filterTagInfos = labelInfo.tag_info;
            }
        }
        // Both popup lists are filled only here; before this the popups open empty.
        sortAdapter.addAll(sortTagInfos);
        mOptionAdapter.addAll(filterTagInfos);

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mVpCourse.setAdapter(pagerAdapter);
        // Keeps every tab's fragment alive so the fragment at mPosition can be updated after
        // switching. The pager then opens on the tab chosen in initData.
        mVpCourse.setOffscreenPageLimit(fragments.size());
        //默认
        mVpCourse.setCurrentItem(mPosition);
    }

    @Override
    public void getCourseTagDetailFail() {

    }

}
