/*
 * Lists AI fitness courses for one tag. initData reads the tag id from the
 * StartAICourseListActivity extra under "data", wires a vertical adapter and asks
 * AllCoursePresenter for matching courses. The presenter's getAllCourse callback then appends the
 * results to the list. initView must run before initData because the title view and RecyclerView
 * are used there.
 */
package com.calvoria.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.course.adapter.VerticalCourseAdapter;
import com.calvoria.course.presenter.AllCoursePresenter;
import com.calvoria.course.view.IAllCourseView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.bean.CurriculumListBean;
import com.calvoria.zbase.data.StartAICourseListActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class AICourseListActivity extends BaseActivity implements IAllCourseView {
    private CommonTitleView mTitleView;
    private RecyclerView mListView;
    private AllCoursePresenter mAllCoursePresenter;
    private VerticalCourseAdapter mVerticalCourseAdapter;
    private int tag_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aicourse_list;
    }

    @Override
    public void initData() {
        // The "data" extra must be present, since its tag_id is read directly.
        StartAICourseListActivity data = getIntent().getParcelableExtra("data");
        tag_id = data.tag_id;

        mAllCoursePresenter = new AllCoursePresenter(this);
        mVerticalCourseAdapter = new VerticalCourseAdapter(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mVerticalCourseAdapter);
        mTitleView.setTitleText("AI健身课程");
        // The request filters by a one-element list holding only this tag.
        List<Integer> tag_ids = new ArrayList<>();
        tag_ids.add(tag_id);
        mAllCoursePresenter.getAllCourse(0, 0, tag_ids);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findView(R.id.titleView);
        mListView = findView(R.id.action_list);
    }

    @Override
    public void getAllCourse(int code, BaseListDataBean<List<CurriculumListBean>> data) {
        // Each callback appends to the adapter, so repeated results accumulate rather than replace
        // earlier rows.
        mVerticalCourseAdapter.addAll(data.data);
    }

    @Override
    public void getAllCourseFailed() {

    }
}
