/*
 * Shows one type of award list for a run group in a three-column grid and opens the tapped item's
 * detail page in a web view. receive_type and companyId come from the fragment arguments and go to
 * the presenter once in initData. Results arrive in setAttainmentList, which appends them and
 * switches between the grid and an empty-state panel. When built with a pager and an index, the
 * fragment registers its root view with that pager so the pager can size itself to this page.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.mine.attainment.presenter.AttainmentBean;
import com.calvoria.mine.attainment.presenter.AttainmentPresenter;
import com.calvoria.mine.attainment.view.IAttainmentView;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupAttainmentAdapter;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.AutoHeightViewPager;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

public class RungroupAttainmentFragment extends BaseLazyFragment implements IAttainmentView {

    private RecyclerView mRvList;
    private LinearLayout llEmpty;
    private TextView tvEmptyTip;
    private int receive_type;

    private RungroupAttainmentAdapter mAdapter;
    private AttainmentPresenter mPresenter;
    private int companyId;
    private AutoHeightViewPager viewPager;
    private int index;

    /**
     * The no-argument constructor leaves viewPager null, so init skips the pager registration.
     */
    public RungroupAttainmentFragment() {
    }

    public RungroupAttainmentFragment(AutoHeightViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.index = index;
    }

    public static RungroupAttainmentFragment newInstance(AutoHeightViewPager viewPager,int index) {
        return new RungroupAttainmentFragment(viewPager,index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_attainment;
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void init() {
        mRvList = getView().findViewById(R.id.rvList);
        llEmpty = getView().findViewById(R.id.llEmpty);
        tvEmptyTip = getView().findViewById(R.id.tvEmptyTip);

        mRvList.setLayoutManager(new GridLayoutManager(requireContext(),3));
        // Cells are spaced 10 dp apart; the two flags below extend this spacing to the grid's
        // start and outer edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingEdgeSide(true);
        mRvList.addItemDecoration(itemDecoration);

        //设置viewpage
        if (viewPager!=null){
            // The pager receives this page's root view under its index, for use when it sizes
            // itself to the current page.
            viewPager.setViewForPosition(mRootView,index);
        }

    }

    @Override
    public void initData() {
        // Both values are 0 if the argument is missing.
        receive_type = getArguments().getInt("receive_type");
        companyId = getArguments().getInt("companyId");
        mPresenter = new AttainmentPresenter(this);
        mAdapter = new RungroupAttainmentAdapter(requireContext());
        // No paging or refresh is set up, so the grid is filled from this single request through
        // setAttainmentList.
        mRvList.setAdapter(mAdapter);
        mPresenter.getRungroupAttainment(receive_type,companyId);
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(FastClickUtils.isFastClick()) return;
                // Positions past the last data item, such as a footer, are ignored before getItem
                // is called.
                if (position>mAdapter.getCount()-1) return;
                // Type 17 selects the medal URL constant and any other type the certificate one;
                // the item's receive_id is appended to form the page address.
                if (receive_type==17){
                    WebViewActivity.startFromInside(getLifecycleActivity(),
                            WebViewUrls.URL_ATTAINMENT_MEDAL + mAdapter.getItem(position).receive_id,"","");
                } else {
                    WebViewActivity.startFromInside(getLifecycleActivity(),
                            WebViewUrls.URL_ATTAINMENT_CERTIFICATE + mAdapter.getItem(position).receive_id,"","");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null){
            mPresenter.onDestroy();
        }
    }

    @Override
    public void setAttainmentList(List<AttainmentBean> attainmentBeanList) {
        //添加到adapter即可;
        mAdapter.addAll(attainmentBeanList);
        // The count is checked after appending, so the empty panel shows only when nothing has
        // been loaded at all. Its text follows the same type 17 split as the click handler.
        if (mAdapter.getCount()==0){
            llEmpty.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
            if(receive_type==17) {
                tvEmptyTip.setText("暂无赛事勋章");
            } else {
                tvEmptyTip.setText("暂无赛事证书");
            }
        } else {
            llEmpty.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The total count is not shown by this fragment.
     */
    @Override
    public void setAttainmentCount(int attainmentCount) {
    }

    @Override
    public void setAttainmentListFailed() {

    }
}
