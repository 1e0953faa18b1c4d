/*
 * Shows a course's introduction. Text passed in the launching intent fills a text view at once,
 * while the presenter loads section data by course id. setIntroduce flattens those sections into
 * header and detail rows for a sectioned RecyclerView. initData writes to views that initView
 * assigns, and onDestroy releases the presenter.
 */
package com.calvoria.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.course.adapter.CourserIntroduceSectionAdapter;
import com.calvoria.course.bean.CourseIntroductionBean;
import com.calvoria.course.bean.CourserIntroduceSection;
import com.calvoria.course.presenter.CourseIntroductionPresenter;
import com.calvoria.course.view.ICourseIntroductionView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:课程介绍界面
 */
public class CourseIntroductionActivity extends BaseActivity implements View.OnClickListener, ICourseIntroductionView {

    private CommonTitleView mTitle;
    private TextView mIntroduce;
    private RecyclerView mList;


    private CourseIntroductionPresenter mPresenter;
    private List<CourserIntroduceSection> mSections;
    private CourserIntroduceSectionAdapter mAdapter;

    //从前一界面带过来的数据
    private String courseId;
    private String introduce;

    /**
     * Same object as this; assigned in initView before initRecycler reads it.
     */
    private Context mContext;

    /**
     * 初始化介绍列表
     */
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);

    }

    /**
     * Writes the extras under literal keys, while initData reads them through string resources;
     * those resources must hold the same text or both extras arrive null.
     */
    public static void startAct(Context context, String id, String introduce){
        Intent intent = new Intent(context,CourseIntroductionActivity.class );
        intent.putExtra("course_id", id);
        intent.putExtra("course_detital_data", introduce);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_introduction;
    }

    @Override
    public void initData() {
        courseId = getIntent().getStringExtra(getString(R.string.course_id));
        introduce = getIntent().getStringExtra(getString(R.string.course_detital_data));
        mSections = new ArrayList<>();

        mPresenter = new CourseIntroductionPresenter(this);
        mPresenter.getIntroductionData(courseId);
        //设置课程简介
        mIntroduce.setText(introduce);
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
    }

    @Override
    public void initView() {
        mContext = this;
        mTitle = findView(R.id.title);
        mIntroduce = findView(R.id.tv_introduce);
        mList = findView(R.id.list);

        mTitle.setTitleText(getString(R.string.course_introduction_text));

        initRecycler();

    }

    @Override
    public void onClick(View v) {
        // The back listener is this activity, and only a view with id iv_back finishes it.
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    @Override
    public void setIntroduceError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the presenter.
        BasePresenter presenter = mPresenter;
        if (presenter != null) presenter.onDestroy();
    }


    @Override
    public void setIntroduce(List<CourseIntroductionBean> list) {
        //加载介绍列表
        for (CourseIntroductionBean beans : list) {
            // Each group yields one header row (flag true) followed by one row per detail.
            // Example: group A with two details and group B with one give A, a1, a2, B, b1.
            mSections.add(new CourserIntroduceSection(true, beans.name));
            for (String detail : beans.list) {
                mSections.add(new CourserIntroduceSection(detail));
            }
        }
        // The adapter is created only once the rows exist, using separate layouts for item rows
        // and header rows.
        mAdapter = new CourserIntroduceSectionAdapter(R.layout.item_course_intro_item, R.layout.item_course_intro_header, mSections);
        mList.setAdapter(mAdapter);
    }
}
