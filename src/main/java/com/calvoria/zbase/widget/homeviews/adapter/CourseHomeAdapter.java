/*
 * Shows a vertical list of course themes, where each row holds a title, a "more" control and a
 * horizontal nested list of that theme's courses. OnCreateViewHolder builds one
 * CourseHomeViewHolder per row. Its constructor wires a HorizontalCourseAdapter into the inner
 * RecyclerView once, and setData refills that same inner adapter each time the row is rebound.
 * Depending on the theme's type, the "more" click either opens the theme's link in WebViewActivity
 * or routes to a course list screen.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.CourseThemeBean;
import com.calvoria.zbase.bean.CurriculumListBean;
import com.calvoria.zbase.data.StartCourseListActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

public class CourseHomeAdapter extends RecyclerArrayAdapter<CourseThemeBean> {

    public CourseHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseHomeViewHolder(parent);
    }

    public class CourseHomeViewHolder extends BaseViewHolder<CourseThemeBean> {

        private TextView title_recommend_course;
        private TextView more_recommend_course;
        private RecyclerView rv_recommend_course;
        private LinearLayout ll_recommend_course;
        /**
         * Created once in the constructor and reused on every rebind, so each bind must clear it
         * before adding the new theme's courses.
         */
        private HorizontalCourseAdapter mHorizontalCourseAdapter;

        public CourseHomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_course_home_layout);
            title_recommend_course = $(R.id.title_recommend_course);
            more_recommend_course = $(R.id.more_recommend_course);
            rv_recommend_course = $(R.id.rv_recommend_course);
            ll_recommend_course = $(R.id.ll_recommend_course);
            rv_recommend_course.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Puts 14 dp, converted to pixels, between the horizontal cards; the two flags below
            // choose which edges also get that spacing.
            SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
            itemDecoration.setPaddingStart(true);
            itemDecoration.setPaddingEdgeSide(false);
            rv_recommend_course.addItemDecoration(itemDecoration);
            mHorizontalCourseAdapter = new HorizontalCourseAdapter(getContext());
            rv_recommend_course.setAdapter(mHorizontalCourseAdapter);
        }

        @Override
        public void setData(CourseThemeBean data) {
            super.setData(data);
            // A null theme, a null course list or an empty one hides the whole container and
            // returns early, so the previous title, inner items and click listener stay on the
            // hidden view.
            if (data == null || data.curriculum_list == null || data.curriculum_list.size() <= 0) {
                ll_recommend_course.setVisibility(View.GONE);
                return;
            }
            ll_recommend_course.setVisibility(View.VISIBLE);
            title_recommend_course.setText(data.name);

            // Clearing first keeps a recycled holder from showing courses of the theme it was
            // bound to before.
            mHorizontalCourseAdapter.clear();
            mHorizontalCourseAdapter.addAll(data.curriculum_list);
            more_recommend_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 opens the theme's link in the in-app web view and does nothing if the
                    // link is empty; any other type opens the course list screen with a fresh
                    // StartCourseListActivity(0, 0), whichever theme was clicked.
                    if (data.type == 1) {
                        if (!TextUtils.isEmpty(data.link)) {
                            WebViewActivity.startFromInside(getContext(),data.link,"","");
                        }
                    } else {
                        StartCourseListActivity startCourseListActivity = new StartCourseListActivity(0, 0);
                        WillUriRouter.startAct(getContext(), "com.calvoria.home.train.courselist.CourseListActivity", startCourseListActivity);
                    }
                }
            });
        }

    }


}
