/*
 * One achievement tab. receive_type comes from the fragment arguments and drives what the
 * presenter loads and what a tap opens. A visible load asks the presenter for the total count and
 * for one list of items of this type. The count is posted on the EventBus for the hosting
 * activity, and the list is appended to the adapter, which shows an empty view when nothing has
 * arrived. Scrolling to the "more" footer requests the same type again.
 */
package com.calvoria.mine.attainment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.attainment.adapter.AttainmentAdapter;
import com.calvoria.mine.attainment.presenter.AttainmentBean;
import com.calvoria.mine.attainment.presenter.AttainmentPresenter;
import com.calvoria.mine.attainment.view.IAttainmentView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.eventbus.AttainmentCountEvent;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttainmentFragment extends BaseLazyFragment implements IAttainmentView {
    private AttainmentPresenter mPresenter;
    /**
     * Read from arguments in initData. Values 16, 17, 23 and 25 open different web pages on tap,
     * and 29 and 0 do nothing on tap.
     */
    private int receive_type;
    private EasyRecyclerView mRvList;
    private AttainmentAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attainment;
    }

    @Override
    public void inVisiableLoad() {
        // Both requests run on each visible load, and the count goes out through
        // setAttainmentCount.
        mPresenter.getAttainmentCount();
        mPresenter.getAttainment(receive_type);
    }

    @Override
    public void init() {
        // The layout must already be inflated here, because the list is looked up from getView().
        mRvList = (EasyRecyclerView) getView().findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments is assumed non-null, since the activity always attaches a bundle.
        receive_type = bundle.getInt("receive_type");
        mPresenter = new AttainmentPresenter(this);
        // Uses mRvList, so init must have run before initData.
        mAdapter = new AttainmentAdapter(requireContext(), receive_type);
        // The footer layout is shown once the adapter is told there is nothing more to load.
        mAdapter.setNoMore(R.layout.view_nomore);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rapid repeated taps are dropped so only one web page opens.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                // Positions past the last data item, such as a footer slot, are ignored, so
                // getItem below stays in range.
                if (position > (mAdapter.getCount() - 1)) {
                    return;
                }

                // Certificate and medal entries open a detail page whose URL ends with the item's
                // receive_id, while points and coin entries open a fixed shop page.
                if (receive_type == 16) {// 证书
                    WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_ATTAINMENT_CERTIFICATE + mAdapter.getItem(position).receive_id, "", "");
                } else if (receive_type == 17) {// 勋章
                    WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_ATTAINMENT_MEDAL + mAdapter.getItem(position).receive_id, "", "");
                } else if (receive_type == 23) {// 平台积分
                    WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_NEW_INTEGRAL_SHOP, "", "");
                } else if (receive_type == 25) {// W币
                    WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_COMPANY_SHOP, "", "");
                } else if (receive_type == 29) {// 红包
                } else if (receive_type == 0) {// 其他
                }
            }
        });
        // When the "more" footer scrolls into view, the list for this type is requested again, and
        // the results are appended through setAttainmentList.
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                mPresenter.getAttainment(receive_type);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter may be null if the fragment is destroyed before initData runs.
            mPresenter.onDestroy();
        }
    }

    @Override
    public void setAttainmentCount(int count) {
        // The activity's onEvent subscriber receives this and updates the count text.
        EventBus.getDefault().post(new AttainmentCountEvent(count));
    }

    @Override
    public void setAttainmentList(List<AttainmentBean> list) {
        mRvList.setRefreshing(false);
        // New items are appended rather than replacing the list, which suits the repeated loads
        // from the "more" footer.
        mAdapter.addAll(list);
        // The empty view is shown only when the adapter holds nothing after the append, so an
        // empty later page leaves earlier items visible.
        if (mAdapter.getCount() == 0) {
            mRvList.showEmpty();
        }
    }

    @Override
    public void setAttainmentListFailed() {
        mRvList.setRefreshing(false);
        // A failed load leaves any items already shown and falls back to the empty view only when
        // there are none.
        if (mAdapter.getCount() == 0) {
            mRvList.showEmpty();
        }
    }
}
