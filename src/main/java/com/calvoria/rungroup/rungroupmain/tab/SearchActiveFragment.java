/*
 * Shows activity search results in a paged list, filled by a presenter that calls back into
 * setActiveList. init finds the views, initData builds the adapter and presenter and reads the
 * location, and initEvent ties load-more to requestData. search records its parameters but
 * requests only after inVisiableLoad has set visiableLoad. A search or refresh event clears the
 * adapter and resets the presenter page to 1 before requesting.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.homeviews.presenter.GetActivePresenter;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActiveFragment extends BaseLazyFragment implements IGetActiveView {

	private GetActivePresenter mGetActivePresenter;
	private ActiveCommonListAdapter mActiveCommonListAdapter;
	private int sort_type;
	private String keywords;


	private RecyclerView rvActiveList;
	private LinearLayout llEmpty;
	private int distance;
	private double lon;
	private double lat;
	private String currentCityCode;

	/**
	 * Until this is set, search only stores its arguments, and inVisiableLoad later sends that
	 * deferred request.
	 */
	private boolean visiableLoad;

	private void requestData() {
		// Search, load-more and refresh all send the same stored fields; they differ only in
		// whether the adapter and page were reset first.
		mGetActivePresenter.getActiveList(1, sort_type, "", "", distance, currentCityCode, lat, lon, keywords);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_search_active;
	}

	@Override
	public void inVisiableLoad() {
		visiableLoad = true;
		// A null or empty keyword skips the first load, so the list stays blank until search
		// supplies one.
		if (!TextUtils.isEmpty(keywords)) {
			requestData();
		}
	}

	@Override
	public void init() {
		rvActiveList = getView().findViewById(R.id.rvActiveList);
		llEmpty = getView().findViewById(R.id.llEmpty);
	}


	@Override
	public void initData() {
		EventBusUtil.registerEventBus(this);
		//初始化线下活动列表
		mActiveCommonListAdapter = new ActiveCommonListAdapter(requireContext(), 1, 22);
		rvActiveList.setLayoutManager(new LinearLayoutManager(requireContext()));
		rvActiveList.setAdapter(mActiveCommonListAdapter);
		mActiveCommonListAdapter.setNoMore(R.layout.view_common_nomore);
		SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(4));
		spaceDecoration.setPaddingStart(false);
		spaceDecoration.setPaddingEdgeSide(false);
		rvActiveList.addItemDecoration(spaceDecoration);

		//初始化持有者
		mGetActivePresenter = new GetActivePresenter(this);
		// Coordinates and city code come from the current location; in selected-city mode only the
		// city code is replaced by the selected location's id.
		HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
		HomeLocationBean selectedLocation = BaseApplication.instance().getSelectedLocation();
		if (currentLocation != null) {
			lat = currentLocation.lat;
			lon = currentLocation.lon;
			currentCityCode = currentLocation.id;
		}

		if (BaseApplication.instance().isUseSelectedCity()) {
			if (selectedLocation != null) {
				currentCityCode = selectedLocation.id;
			}
		}
	}


	@Override
	public void initEvent() {
		mActiveCommonListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				requestData();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusUtil.unRegisterEventBus(this);
		if (mGetActivePresenter != null) {
			mGetActivePresenter.onDestroy();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshClubActiveEvent event) {
		// Runs whatever visiableLoad or keywords hold, restarting from page 1 with the stored
		// search fields.
		mActiveCommonListAdapter.clear();
		mGetActivePresenter.setCommonPage(1);
		requestData();
	}


	public void search(String keywords, int sort_type, int distance) {
		// Without a city code, sort_type 1 or a distance of 5 shows a toast and returns before
		// anything is stored, so the earlier parameters stay; sort_type 0 with distance 0 passes.
		if (TextUtils.isEmpty(currentCityCode) && (sort_type == 1 || distance > 0)) {
			ToastUtil.showShort("未获取到位置");
			return;
		}
		this.sort_type = sort_type;
		this.distance = distance;
		this.keywords = keywords;
		if (!visiableLoad) return;
		mActiveCommonListAdapter.clear();
		mGetActivePresenter.setCommonPage(1);
		requestData();
	}


	@Override
	public void setActiveList(List<ActiveCommonListBean> data) {

		// In selected-city mode each item is flagged to hide its distance, since the coordinates
		// sent still belong to the current location.
		if (BaseApplication.instance().isUseSelectedCity()) {
			for (ActiveCommonListBean activeCommonListBean : data) {
				activeCommonListBean.hideDistance = true;
			}
		}

		mActiveCommonListAdapter.addAll(data);
		// The check uses the total after appending, so an empty later page keeps the earlier rows;
		// only a list that is empty overall shows llEmpty.
		if (mActiveCommonListAdapter.getAllData().size() == 0) {
			llEmpty.setVisibility(View.VISIBLE);
			mActiveCommonListAdapter.setNoMore(R.layout.view_nomore_0);
		} else {
			llEmpty.setVisibility(View.GONE);
			mActiveCommonListAdapter.setNoMore(R.layout.view_common_nomore);
		}
	}

	@Override
	public void setActiveListFailed() {

	}


}
