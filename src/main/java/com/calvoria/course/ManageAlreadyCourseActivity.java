/*
 * Shows a list of courses the user has trained (type 1) or collected (any other type), switchable
 * between AI workouts (courseType 1) and fitness courses (courseType 2) with a radio group.
 * initView must run before initData, and initData before initEvent, because each uses views, the
 * adapter or presenters that the earlier step sets. initData reads the launch parcel, builds the
 * adapter and presenters, and requests the first page. Refresh, load-more and tab switching then
 * clear or append to the one shared adapter. Presenter callbacks add a page or remove one row
 * after a delete, keep a running total for the header, and switch between the list and the empty
 * view.
 */
package com.calvoria.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.adapter.ManageAlreadyCourseAdapter;
import com.calvoria.course.adapter.ManageAlreadyCourseViewHolder;
import com.calvoria.course.bean.AlreadyCourseBean;
import com.calvoria.course.bean.CollectionCourseBean;
import com.calvoria.course.presenter.AlreadyCoursePresenter;
import com.calvoria.course.presenter.CollectionCoursePresenter;
import com.calvoria.course.presenter.DeleteLearnedCoursePresenter;
import com.calvoria.course.view.IAlreadyCourseView;
import com.calvoria.course.view.ICollectionCourseView;
import com.calvoria.course.view.IDeleteLearnedCourseView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.data.StartManageAlreadyCourseActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomDeleteDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;

/**
 * 已练过和想练的课程的管理页面
 */

public class ManageAlreadyCourseActivity extends BaseActivity implements View.OnClickListener, ManageAlreadyCourseViewHolder.OnOperateClickListener,
        IAlreadyCourseView, ICollectionCourseView,IDeleteLearnedCourseView {


    private CommonTitleView mTitle;
    private TextView mTotal;
    private EasyRecyclerView mListView;
    private ManageAlreadyCourseAdapter mAdapter;
    private AlreadyCoursePresenter mAlreadyCoursePresenter;
    private CollectionCoursePresenter mCollectionCoursePresenter;
    private DeleteLearnedCoursePresenter mDeleteLearnedCoursePresenter;
    private RadioGroup rgCheck;
    /**
     * 1 shows trained history with delete-history actions; 2 shows collected items with uncollect
     * actions. Set once from the launch parcel.
     */
    private int type;
    /**
     * 1 selects AI workouts and 2 selects fitness courses; the radio group listener overwrites it
     * whenever the user switches tabs.
     */
    private int courseType;
    /**
     * Total taken from the server's last page response, then decremented locally each time a row
     * is removed, so the header stays correct without a reload.
     */
    private int total;
    /**
     * Label appended to the header count; it is kept in step with courseType.
     */
    private String tipStr;
    private TextView tvEmptyDesc;
    private LinearLayout llEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_course;
    }

    @Override
    public void initData() {
        // Expects a StartManageAlreadyCourseActivity stored under the key "data". Its type chooses
        // the title and empty-view text, and its courseType chooses the starting tab.
        StartManageAlreadyCourseActivity datas = getIntent().getParcelableExtra("data");
        type = datas.type;
        courseType = datas.courseType;
        if (type == 1) {
            mTitle.setTitleText("我练过的");
            tvEmptyDesc.setText("暂时还未进行过运动");
        } else {
            mTitle.setTitleText("我想练的");
            tvEmptyDesc.setText("暂时还未收藏过任何运动");
        }
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ManageAlreadyCourseAdapter(this, this);
        mListView.setAdapter(mAdapter);
        mAlreadyCoursePresenter = new AlreadyCoursePresenter(this);
        mCollectionCoursePresenter = new CollectionCoursePresenter(this);
        mDeleteLearnedCoursePresenter = new DeleteLearnedCoursePresenter(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Item clicks route by tab. On the AI tab, module_type picks the target: above 200
                // opens the video intro, 101 to 200 uses the five-argument intro, and 100 or below
                // uses the three-argument one. For example, 150 takes the middle branch. Any
                // courseType other than 1 or 2 ignores the click.
                if (courseType == 1) {
                    int module_type = mAdapter.getItem(position).module_type;
                    if (module_type > 200){
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AIVideoTrainIntroActivity", new StartAIVideoTrainIntroActivity(mAdapter.getItem(position).id));
                    }else if (module_type > 100){
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAdapter.getItem(position).id, 3, 0, 0, true));
                    }else {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAdapter.getItem(position).id, 3, 0));
                    }
                } else if (courseType == 2) {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.course.NewCourseDetailActivity", new StartNewCourseDetailActivity(mAdapter.getItem(position).curriculum_id));
                }
            }
        });
        // The tab is checked here, before initEvent attaches the change listener, so this call
        // does not trigger a second request on top of the one below.
        if (courseType == 1) {
            rgCheck.check(R.id.rbAI);
            tipStr = "AI运动";
        } else {
            rgCheck.check(R.id.rbCourse);
            tipStr = "健身课程";
        }
        requestData();
    }

    /**
     * Any courseType other than 1 or 2 sends no request. The presenter keeps the page counter,
     * which callers reset through setPage(1).
     */
    private void requestData() {
        if (courseType == 1) {
            mAlreadyCoursePresenter.getAIAlready(type, 10);
        } else if (courseType == 2) {
            mAlreadyCoursePresenter.getAlreadyCourse(type, 10);
        }
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (courseType == 2) {
                    requestData();
                } else {
                    mAdapter.addAll(new ArrayList<AlreadyCourseBean.DataBean>());
                }
            }
        });
        mListView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and resetting the page to 1 before requesting makes the reply
                // replace the list instead of being appended to stale rows.
                mAdapter.clear();
                mAlreadyCoursePresenter.setPage(1);
                requestData();
            }
        });
        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // tipStr must change together with courseType so the header label matches the rows
                // that the new request loads.
                if (checkedId == R.id.rbAI) {
                    courseType = 1;
                    tipStr = "AI运动";
                } else {
                    courseType = 2;
                    tipStr = "健身课程";
                }
                mAdapter.clear();
                mAlreadyCoursePresenter.setPage(1);
                requestData();
            }
        });
    }

    @Override
    public void initView() {
        mTitle = findView(R.id.title);
        mTotal = findView(R.id.total);
        mListView = findView(R.id.listView);
        rgCheck = findView(R.id.rgCheck);
        tvEmptyDesc = findView(R.id.tvEmptyDesc);
        llEmpty = findView(R.id.llEmpty);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Only the already-course presenter is released here; the collection and delete presenters
        // get no destroy call.
        super.onDestroy();
        if (mAlreadyCoursePresenter != null) {
            mAlreadyCoursePresenter.onDestroy();
        }
    }

    @Override
    public void onOperateClick(final int position) {
        // Asks for confirmation first. The branch then runs on type and courseType: type 1 deletes
        // history and type 2 uncollects, by module_type for AI items or curriculum_id for courses.
        // The captured position is passed back in the callback so that row can be removed.
        BottomDeleteDialog bottomDeleteDialog = new BottomDeleteDialog(this);
        bottomDeleteDialog.setOnDeleteClickListener(new BottomDeleteDialog.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                if (type == 1) {
                    if (courseType == 1) {
                        mDeleteLearnedCoursePresenter.del_ai_history(position, mAdapter.getItem(position).module_type);
                    } else {
                        mDeleteLearnedCoursePresenter.deleteLearnedCourse(position, mAdapter.getItem(position).curriculum_id);
                    }
                }
                if (type == 2) {
                    if (courseType == 1) {
                        mCollectionCoursePresenter.collectionAI(position, mAdapter.getItem(position).module_type);
                    } else {
                        mCollectionCoursePresenter.collectionCourse(position, mAdapter.getItem(position).curriculum_id);
                    }
                }
            }
        });
        bottomDeleteDialog.show();
    }

    @Override
    public void getAlreadyCourse(int position, AlreadyCourseBean bean) {
        // Each page replaces total with the server value, appends its rows, and shows the header
        // that starts hidden.
        total = bean.total;
        mAdapter.addAll(bean.data);
        setTipTxt();
        mTotal.setVisibility(View.VISIBLE);
        changeState();
    }

    @Override
    public void getAlreadyCourseFailed() {

    }

    @Override
    public void collectionCourse(int position, CollectionCourseBean bean) {
        // Only a reply with collect_type 2 removes the row. For example, total 5 becomes 4 and the
        // header is rewritten. changeState runs either way.
        if (bean.collect_type == 2) {
            mAdapter.remove(position);
            total -= 1;
            setTipTxt();
        }
        changeState();
    }

    private void setTipTxt() {
        // For example, total 3 on the AI tab joins the count and the AI label into a single header
        // string.
        mTotal.setText("共 " + total + " 项" + tipStr);
    }

    @Override
    public void CollectionCourseFailed() {

    }

    @Override
    public void deleteLearnedCourse(int position) {
        // Removes the row at the position the delete request carried. This depends on no other
        // change to the list having shifted that row while the request was pending.
        mAdapter.remove(position);
        total -= 1;
        setTipTxt();
        changeState();
    }

    @Override
    public void deleteLearnedCourseFailed() {

    }

    /**
     * Shows the empty view once the adapter holds no rows, for example after the last item is
     * deleted, and shows the list again when a page brings rows.
     */
    private void changeState(){
        if(mAdapter.getAllData().size() > 0){
            mListView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }else {
            mListView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }
}
