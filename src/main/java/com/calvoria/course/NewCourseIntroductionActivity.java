/*
 * Shows a course introduction text above a sectioned list. startAct puts the text and the intro
 * groups into the Intent. initData reads them back and flattens each group into one header section
 * followed by one section per detail entry, then gives the flat list to the adapter, which
 * inflates header and item layouts separately. initView sets mContext, which initData uses for the
 * layout manager, so initView must run first.
 */
package com.calvoria.course;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.course.adapter.CourserIntroduceSectionAdapter;
import com.calvoria.course.bean.CourserIntroduceSection;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ActionIntroduceDetailBean;
import com.calvoria.zbase.bean.ActionIntroduceListBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程简介
 */

public class NewCourseIntroductionActivity extends BaseActivity implements View.OnClickListener {


    private CommonTitleView mTitle;
    private TextView mIntroduce;
    private RecyclerView mList;
    private Context mContext;
    private String introduce;
    private ArrayList<ActionIntroduceListBean> mIntroList;
    private CourserIntroduceSectionAdapter mAdapter;
    /**
     * Flat list where each group header is followed directly by its detail rows; the adapter
     * relies on this order.
     */
    private List<CourserIntroduceSection> mSections = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_introduction;
    }

    @Override
    public void initData() {
        introduce = getIntent().getStringExtra("intro");
        mIntroList = getIntent().getParcelableArrayListExtra("intro_list");
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mIntroduce.setText(introduce);
        // For example, a group with two detail entries adds three sections: the header with the
        // group name, then two item rows.
        for (ActionIntroduceListBean bean : mIntroList) {
            mSections.add(new CourserIntroduceSection(true, bean.name));
            for (ActionIntroduceDetailBean detailBean : bean.intro_detail) {
                mSections.add(new CourserIntroduceSection(detailBean.intro));
            }
        }
        // The first layout is for item sections and the second for header sections; both are bound
        // to mSections.
        mAdapter = new CourserIntroduceSectionAdapter(R.layout.item_course_intro_item, R.layout.item_course_intro_header, mSections);
        mList.setAdapter(mAdapter);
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
        mTitle.setTitleText("课程简介");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    public static void startAct(Context context, String introduce, List<ActionIntroduceListBean> data) {
        Intent intent = new Intent(context, NewCourseIntroductionActivity.class);
        intent.putExtra("intro", introduce);
        // data must be an ArrayList of Parcelable beans for this cast and for
        // getParcelableArrayListExtra to restore it in initData.
        intent.putParcelableArrayListExtra("intro_list", (ArrayList<? extends Parcelable>) data);
        context.startActivity(intent);
    }
}
