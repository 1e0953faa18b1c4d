/*
 * Shows two course lists fetched from the server in one request: a vertical list of themes and a
 * horizontal strip of courses. initView sets up both RecyclerViews with their adapters and then
 * creates a CourseHomePresenter with this view as its callback target. A call to getOtherTrainData
 * asks the presenter to load the data, and the presenter returns it through getCourseHome, which
 * fills the two adapters. The "more" link routes to the all-courses screen. onDestroy passes
 * teardown on to the presenter.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.CourseHomeBean;
import com.calvoria.zbase.data.StartAllCourseActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.CourseHomeAdapter;
import com.calvoria.zbase.widget.homeviews.adapter.HorizontalCourseAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.CourseHomePresenter;
import com.calvoria.zbase.widget.homeviews.view.ICourseHomeView;

public class HomeOtherTrainView extends BaseWidget implements ICourseHomeView {

    private RecyclerView rvTrain;//锻炼课程
    private RecyclerView rv_train1;//横的课程
    private TextView tvMore;
    private TextView tvTitle;
    private CourseHomePresenter mPresenter;
    private CourseHomeAdapter mCourseHomeAdapter;
    private HorizontalCourseAdapter mHorizontalCourseAdapter;

    public HomeOtherTrainView(Context context) {
        super(context);
    }

    public HomeOtherTrainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_other_train_course;
    }

    @Override
    public void initInnerEvent() {

        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getContext(), "com.calvoria.course.AllCourseActivity", new StartAllCourseActivity());
            }
        });
    }

    @Override
    public void initView() {

        tvTitle =  findViewById(R.id.tvHotTitle);
        tvMore =  findViewById(R.id.all_course);

        rvTrain = (RecyclerView) getView().findViewById(R.id.rv_train);

        rv_train1 = (RecyclerView) getView().findViewById(R.id.rv_train1);


        // Nested scrolling is turned off on both lists so that they move with the outer scrolling
        // home page instead of scrolling on their own.
        rvTrain.setNestedScrollingEnabled(false);
        rvTrain.setHasFixedSize(false);
        rvTrain.setFocusable(false);

        rv_train1.setNestedScrollingEnabled(false);
        rv_train1.setHasFixedSize(false);
        rv_train1.setFocusable(false);

        // The theme list scrolls vertically, and the course strip uses a horizontal
        // LinearLayoutManager that is not reversed.
        rvTrain.setLayoutManager(new LinearLayoutManager(getContext()));
        mCourseHomeAdapter = new CourseHomeAdapter(getContext());
        rvTrain.setAdapter(mCourseHomeAdapter);
        mHorizontalCourseAdapter = new HorizontalCourseAdapter(getContext());
        rv_train1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // 14dp is converted to pixels for the space between courses. Padding is on at the start
        // and off on the edge sides.
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(14f));
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingEdgeSide(false);
        rv_train1.addItemDecoration(spaceDecoration);

        rv_train1.setAdapter(mHorizontalCourseAdapter);

        // The presenter is created last and receives this view, so its results come back through
        // the ICourseHomeView methods below.
        mPresenter = new CourseHomePresenter(this);
    }

    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Uses the presenter made in initView. The actual lists arrive later through getCourseHome.
     */
    public void getOtherTrainData() {
        mPresenter.getCourseHome();
    }



    @Override
    public void getCourseHome(CourseHomeBean exerciseHomeBean) {
        // Both adapters are cleared before they are filled, so a repeated request replaces the
        // lists. For example, a second response with 3 courses shows 3 courses, not the earlier
        // ones plus 3. curriculum_list fills the horizontal strip and theme_list fills the
        // vertical list.
        mCourseHomeAdapter.clear();
        mHorizontalCourseAdapter.clear();
        mHorizontalCourseAdapter.addAll(exerciseHomeBean.curriculum_list);
        mCourseHomeAdapter.addAll( exerciseHomeBean.theme_list);
    }

    /**
     * A failed load changes nothing, so any lists already shown stay as they were.
     */
    @Override
    public void getCourseHomeFailed() {

    }
}
