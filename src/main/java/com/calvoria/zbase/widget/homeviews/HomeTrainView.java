/*
 * Shows a horizontal strip of course cards for one home-page module, plus a "more" link whose
 * target depends on the module's jump type. initView binds the title, the link and the list.
 * setHomeTrainData then fills the list, sets the title and stores jump_type. The click listener
 * reads jump_type later, so the link follows whatever data was set last. Navigation goes through
 * WillUriRouter, which takes an activity class name and a typed start-argument object.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.data.StartAllCourseActivity;
import com.calvoria.zbase.data.StartCourseListActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.HomeCourseListAdapter;

public class HomeTrainView extends BaseWidget {
    /**
     * Copied from the module data. A value of 2 opens the course list screen; any other value,
     * including the default 0 before data arrives, opens the all-courses screen.
     */
    private int jump_type;
    private RecyclerView rvHomeTrain;
    private HomeCourseListAdapter mHomeCourseListAdapter;
    private TextView tvMore;
    private TextView tvTitle;

    public HomeTrainView(Context context) {
        super(context);
    }


    @Override
    public void initInnerEvent() {
        // tvMore is bound in initView, so this must run after it or the call throws a
        // NullPointerException.
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(jump_type==2){
                    WillUriRouter.startAct(getContext(),"com.calvoria.home.train.courselist.CourseListActivity",new StartCourseListActivity(0,0));
                }else{
                    WillUriRouter.startAct(getContext(),"com.calvoria.course.AllCourseActivity",new StartAllCourseActivity());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_train_course;
    }

    @Override
    public void initView() {
        tvTitle=findViewById(R.id.title);
        tvMore=findViewById(R.id.seeMore);
        rvHomeTrain=findViewById(R.id.rvHomeTrain);
        rvHomeTrain.setNestedScrollingEnabled(false);
        // The layout is horizontal and not reversed, so cards run left to right in adapter order.
        rvHomeTrain.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));

        mHomeCourseListAdapter = new HomeCourseListAdapter(getContext());
        rvHomeTrain.setAdapter(mHomeCourseListAdapter);
    }

    public void setHomeTrainData(HomeModuleResultBean homeModuleResultBean){
        // addAll appends without clearing, so a second call adds its courses after the first set
        // instead of replacing them.
        mHomeCourseListAdapter.addAll(homeModuleResultBean.mark_arr);
        tvTitle.setText(homeModuleResultBean.title);
        jump_type=homeModuleResultBean.jump_type;
    }

    public HomeTrainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
