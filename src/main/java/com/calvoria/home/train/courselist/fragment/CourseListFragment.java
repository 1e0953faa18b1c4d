/*
 * Shows one category of training courses as a paged list with pull-to-refresh and load-more, and
 * opens the course detail screen when a row is tapped. init() builds the presenter and adapter and
 * registers load-more; initData() loads page 1 through updateTrainCourseList, which clears rows,
 * resets the presenter's page and stores the sort and filter. The presenter answers through
 * setCourseList, which appends rows and switches between the list and the empty-state layout.
 * Load-more reuses the stored type, sort and filter, while the presenter's page counter advances
 * after each successful page.
 */
package com.calvoria.home.train.courselist.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.adapter.CourseListAdapter;
import com.calvoria.home.train.courselist.bean.CourseListBean;
import com.calvoria.home.train.courselist.bean.CourseOptionResult;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.presenter.CourseListPresenter;
import com.calvoria.home.train.courselist.view.ICoureseListView;
import com.calvoria.home.train.detital.CourseDetailActivity;
import com.calvoria.zbase.base.BaseFragment;

import java.util.List;

public class CourseListFragment extends BaseFragment implements ICoureseListView, RecyclerArrayAdapter.OnItemClickListener {
	/**
	 * Category sent as categroy_id on every list request; init() reloads it from the arguments.
	 */
	private int type;
	public CourseListFragment() {
	}
	/**
	 * Restarts from page 1: drops the list requests still in flight, clears the shown rows, then
	 * keeps sort and filter for later load-more and refresh calls. Does nothing until init() has
	 * created the adapter.
	 */
	public void updateTrainCourseList(int sort_tag_id,String filtrate_tags_json) {
		if (mAdapter == null ) return;

		mPresenter.cancelRequest();
		mAdapter.clear();
		mPresenter.setCurrentPage(1);
		sortId = sort_tag_id;
		jsonFilter = filtrate_tags_json;
		mPresenter.getTrainCourseList(type, sort_tag_id, filtrate_tags_json);
	}

	/**
	 * type is kept in the arguments too, so a fragment the system recreates through the empty
	 * constructor gets it back in init().
	 */
	@SuppressLint("ValidFragment")
	public CourseListFragment(int type) {
		this.type = type;
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		setArguments(bundle);
	}
	@Override
	public int getLayoutId() {
		return R.layout.fragment_all_train;
	}

	private CourseListAdapter mAdapter;
	/**
	 * Sort and filter reused by load-more and refresh; updateTrainCourseList overwrites both.
	 */
	private int sortId = 999;
	/**
	 * Empty JSON array as the starting filter, the same value the presenter puts in place of null
	 * or empty.
	 */
	private String jsonFilter = "[]";
	private CourseListPresenter mPresenter;
	private EasyRecyclerView mList;
	private LinearLayout mLlNoCourse;

	@Override
	public void init() {
		type = getArguments().getInt("type");
		mPresenter = new CourseListPresenter(this);
		mList = getView().findViewById(R.id.list);
		mLlNoCourse = getView().findViewById(R.id.ll_no_course);
		mList.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new CourseListAdapter(getContext());
		mList.setAdapter(mAdapter);
		mAdapter.setNoMore(R.layout.view_nomore);
		// Asks for the presenter's current page, which it advanced after the last success, so rows
		// keep appending.
		mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				mPresenter.getTrainCourseList(type, sortId, jsonFilter);
			}
		});
	}

	@Override
	public void initData() {
		// First load; updateTrainCourseList needs mAdapter, so init() must have run.
		updateTrainCourseList(sortId,jsonFilter);
		mList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 but keeps the current sort and filter.
				updateTrainCourseList(sortId,jsonFilter);
			}
		});
	}

	@Override
	public void initEvent() {
		mAdapter.setOnItemClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when init() never ran, so there is nothing to release.
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(getContext(), CourseDetailActivity.class);
		// The course id travels as a string under a key taken from a string resource.
		String id = "" + mAdapter.getAllData().get(position).id;
		intent.putExtra(getString(R.string.course_id), id);
		startActivity(new Intent(intent));
	}

	@Override
	public void setCourseList(List<CourseListBean> data) {
		// The emptiness check counts all loaded rows, not just this page: page 1 with 10 rows then
		// an empty page 2 leaves size 10, so the list stays visible.
		mAdapter.addAll(data);
		if(mAdapter.getAllData().size()==0){
			mList.setVisibility(View.GONE);
			mLlNoCourse.setVisibility(View.VISIBLE);
		}else{
			mList.setVisibility(View.VISIBLE);
			mLlNoCourse.setVisibility(View.GONE);
		}
	}

	@Override
	public void setCourseListFail() {

	}

	@Override
	public void setCourseTagDetail(CourseTagDetail data) {

	}

	@Override
	public void setCourseOption(CourseOptionResult result) {

	}

	@Override
	public void getCourseTagDetailFail() {

	}


}
