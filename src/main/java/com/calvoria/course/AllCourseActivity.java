/*
 * Shows a filterable, paged course list. The filter presenter loads tag groups, a sort group is
 * appended locally, and then the course presenter fetches the first page. Each filter or sort
 * click bumps a shared click counter, marks the list for clearing, resets the presenter page to 1
 * and requests again with the current order and tag ids; replies carrying an older counter are
 * dropped. Reaching the bottom of the outer scroll view requests more while the reported total
 * exceeds the items held. An empty result shows a single header view instead of items.
 */
package com.calvoria.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.adapter.ParentCourseFilterAdapter;
import com.calvoria.course.adapter.ParentCourseFilterViewHolder;
import com.calvoria.course.adapter.VerticalCourseAdapter;
import com.calvoria.course.bean.CourseFilterBean;
import com.calvoria.course.presenter.AllCoursePresenter;
import com.calvoria.course.presenter.CourseFilterPresenter;
import com.calvoria.course.view.IAllCourseView;
import com.calvoria.course.view.ICourseFilterView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.bean.CurriculumListBean;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class AllCourseActivity extends BaseActivity implements ICourseFilterView, IAllCourseView, ParentCourseFilterViewHolder.OnFilterClickListener {
    private RecyclerView filter;
    private CourseFilterPresenter mCourseFilterPresenter;
    private ParentCourseFilterAdapter mParentCourseFilterAdapter;
    private AllCoursePresenter mAllCoursePresenter;
    private VerticalCourseAdapter mVerticalCourseAdapter;
    private RecyclerView list;
    /**
     * Sort choice sent with every request; 0 at start and after the sort is removed.
     */
    private int order;
    /**
     * Selected tag ids, sent with every request; entries are added and removed by value.
     */
    private List<Integer> tag_ids = new ArrayList<>();
    /**
     * Request generation counter: each filter or sort change increments it, and getAllCourse drops
     * replies with another value. Example: tag A clicked (1), then tag B (2); if the reply for 1
     * arrives last it is ignored, so superseded results never mix into the list.
     */
    private int clickCount;
    /**
     * Total item count from the last accepted reply; loadMore compares it with the items held.
     */
    private int total;
    /**
     * Set by filter and sort clicks so the next accepted reply replaces the list instead of
     * appending; cleared once that reply is applied.
     */
    private boolean clearFlg;
    /**
     * Built lazily once and reused for every empty result.
     */
    private RecyclerArrayAdapter.ItemView mEmptyHeader;
    private CommonTitleView titleView;
    private InertiaNestedScrollView scrollView;

    /**
     * Removes existing headers before adding, so repeated empty results never stack several copies
     * of the header.
     */
    private void createEmptyHeader() {
        if (mEmptyHeader == null) {
            mEmptyHeader = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_filter_course, null);
                }

                @Override
                public void onBindView(View headerView) {

                }
            };
        }

        mVerticalCourseAdapter.removeAllHeader();

        mVerticalCourseAdapter.addHeader(mEmptyHeader);
    }

    @Override
    public void getCourseFilterFailed() {

    }

    @Override
    public void getCourseFilter(List<CourseFilterBean> list) {
        // The sort group is built here rather than fetched, and is added after the server groups
        // so it is shown last.
        List<CourseFilterBean.TagListBean> sort = new ArrayList<>();
        sort.add(new CourseFilterBean.TagListBean(1, 1, "参与人数从多到少"));
        sort.add(new CourseFilterBean.TagListBean(1, 2, "新课程优先"));
        sort.add(new CourseFilterBean.TagListBean(1, 3, "时长从短到长"));
        sort.add(new CourseFilterBean.TagListBean(1, 4, "卡路里消耗从高到低"));
        // Adds to the list the presenter passed in, so that list must be mutable.
        list.add(new CourseFilterBean("排序", sort));

        mParentCourseFilterAdapter.addAll(list);

        // The first course request waits for the filters and starts with counter 0, order 0 and no
        // tags.
        mAllCoursePresenter.getAllCourse(clickCount, order, tag_ids);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    public void initData() {
        titleView.setTitleText("全部课程");
        filter.setLayoutManager(new LinearLayoutManager(this));
        list.setLayoutManager(new LinearLayoutManager(this));
        mCourseFilterPresenter = new CourseFilterPresenter(this);
        mCourseFilterPresenter.getCourseFilter();

        mParentCourseFilterAdapter = new ParentCourseFilterAdapter(this, this);
        filter.setAdapter(mParentCourseFilterAdapter);

        mAllCoursePresenter = new AllCoursePresenter(this);
        mVerticalCourseAdapter = new VerticalCourseAdapter(this);
        list.setAdapter(mVerticalCourseAdapter);
    }

    @Override
    public void getAllCourseFailed() {
    }

    @Override
    public void getAllCourse(int clickCount, BaseListDataBean<List<CurriculumListBean>> bean) {
        // Stale-reply guard; see clickCount.
        if (this.clickCount != clickCount) return;

        // The header is dropped first so it stays only while the list is still empty after this
        // reply.
        mVerticalCourseAdapter.removeAllHeader();

        total = bean.total;

        if (clearFlg) mVerticalCourseAdapter.clear();
        clearFlg = false;
        mVerticalCourseAdapter.addAll(bean.data);

        // Checked after appending, so a later page that returns nothing does not show the empty
        // header over items already loaded.
        if (mVerticalCourseAdapter.getAllData().size() == 0) {
            createEmptyHeader();
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //当滚动到底的时候执行下面的代码
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Equality with content height minus viewport height: with content 3000 and
                    // viewport 1200 this fires at scrollY 1800.
                    loadMore();
                }
            }
        });
    }

    /**
     * Uses the current counter without resetting the page, and clearFlg is false, so the reply is
     * accepted and appended. Example: total 25 with 20 held requests more; with 25 held nothing is
     * sent.
     */
    private void loadMore() {
        if (total > mVerticalCourseAdapter.getAllData().size()) {
            mAllCoursePresenter.getAllCourse(clickCount, order, tag_ids);
        }
    }


    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        filter = findView(R.id.filter);
        list = findView(R.id.list);
        scrollView=findView(R.id.scrollView);
    }

    /**
     * Each filter or sort handler follows the same sequence: bump counter, mark for clearing,
     * change the criterion, reset to page 1, request.
     */
    @Override
    public void onFilterAddClick(int id) {
        clickCount++;
        clearFlg = true;
        tag_ids.add(id);
        mAllCoursePresenter.setPage(1);
        mAllCoursePresenter.getAllCourse(clickCount, order, tag_ids);
    }

    @Override
    public void onFilterRemoveClick(int id) {
        clickCount++;
        clearFlg = true;
        // Casting to Integer removes by value; with an int it would remove by index, so id 3 would
        // drop the fourth element instead.
        tag_ids.remove((Integer) id);
        mAllCoursePresenter.setPage(1);
        mAllCoursePresenter.getAllCourse(clickCount, order, tag_ids);
    }

    @Override
    public void onOrderClick(int order) {
        clickCount++;
        clearFlg = true;
        this.order = order;
        mAllCoursePresenter.setPage(1);
        mAllCoursePresenter.getAllCourse(clickCount, this.order, tag_ids);
    }

    @Override
    public void onOrderRemoveClick() {
        clickCount++;
        clearFlg = true;
        // 0 is the same value order has before any sort is picked.
        this.order = 0;
        mAllCoursePresenter.setPage(1);
        mAllCoursePresenter.getAllCourse(clickCount, this.order, tag_ids);
    }
}
