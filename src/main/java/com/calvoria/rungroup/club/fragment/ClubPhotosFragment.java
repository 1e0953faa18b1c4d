/*
 * Shows a club's photos as a vertical list that a ClubPhotoPresenter fills page by page through
 * the getClubPhoto callback. initData reads the club and company ids from the arguments, builds
 * the presenter and adapter, registers for bus events and requests the first page. initEvent opens
 * the detail screen on an item tap and repeats the same request when the list asks for more. A
 * RefreshClubPhotoEvent clears the adapter, sets the presenter's page back to 1 and fetches again.
 */
package com.calvoria.rungroup.club.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubPhotoDetailActivity;
import com.calvoria.rungroup.club.adapter.ClubPhotoAdapter;
import com.calvoria.rungroup.club.presenter.ClubPhotoPresenter;
import com.calvoria.rungroup.club.view.IClubPhotoView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubPhotoResultBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;

import org.greenrobot.eventbus.Subscribe;

public class ClubPhotosFragment extends BaseLazyFragment implements IClubPhotoView {
    private RecyclerView rvList;
    private LinearLayout llEmpty;
    private TextView tvEmptyText;
    private NestedScrollView scroll;

    private ClubPhotoAdapter mClubPhotoAdapter;
    private ClubPhotoPresenter mClubPhotoPresenter;

    private int club_id, company_id;

    @Override
    public void getClubPhoto(ClubPhotoResultBean result) {
        // Results are appended rather than replaced, so each load-more page adds to what is shown;
        // refreshData clears the adapter first to start over.
        mClubPhotoAdapter.addAll(result.list);

        // The check uses the adapter's total, so an empty later page still leaves the list visible
        // when earlier pages had items.
        if (mClubPhotoAdapter.getCount() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_photos;
    }

    @Override
    public void init() {
        // getView() is only non-null once the fragment's view exists, so this lookup must run
        // after the layout is inflated.
        rvList = getView().findViewById(R.id.list);
        llEmpty = getView().findViewById(R.id.llEmpty);
        tvEmptyText = getView().findViewById(R.id.tvEmptyText);
        scroll = getView().findViewById(R.id.scroll);
    }

    @Override
    public void initData() {
        // Bundle.getInt yields 0 for a missing key, so an absent id is sent to the presenter as 0.
        club_id = getArguments().getInt("club_id");
        company_id = getArguments().getInt("company_id");

        mClubPhotoPresenter = new ClubPhotoPresenter(this);

        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mClubPhotoAdapter = new ClubPhotoAdapter(requireContext(), 1);
        rvList.setAdapter(mClubPhotoAdapter);

        // Items get 10 dp of spacing, converted to pixels, with no padding on the outer edges.
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        spaceDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(spaceDecoration);

        tvEmptyText.setText("暂无精彩瞬间");

        // Registration is what lets onEvent receive RefreshClubPhotoEvent; onDestroy undoes it.
        EventBusUtil.registerEventBus(this);

        mClubPhotoPresenter.getClubPhoto(company_id, club_id);
    }

    @Override
    public void initEvent() {
        mClubPhotoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's id and logo go to the detail screen along with the fragment's
                // company and club ids.
                ClubPhotoDetailActivity.startAct(requireContext(), company_id, club_id,
                        mClubPhotoAdapter.getItem(position).id, mClubPhotoAdapter.getItem(position).logo);
            }
        });

        mClubPhotoAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends the same ids as the first request, so which page comes back
                // depends on the presenter's own page state.
                mClubPhotoPresenter.getClubPhoto(company_id, club_id);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);

        // The presenter is null if the fragment is destroyed before initData ran.
        if (mClubPhotoPresenter != null) {
            mClubPhotoPresenter.onDestroy();
        }
    }

    @Override
    public void inVisiableLoad() {

    }

    @Subscribe
    public void onEvent(RefreshClubPhotoEvent event) {
        refreshData();
    }

    public void refreshData() {
        // The enclosing scroll view jumps to the top before the list is emptied.
        scroll.fullScroll(NestedScrollView.FOCUS_UP);

        // The adapter is cleared and the page reset before the request, so the fresh first page
        // lands in an empty list.
        mClubPhotoAdapter.clear();
        mClubPhotoPresenter.setPages(1);
        mClubPhotoPresenter.getClubPhoto(company_id, club_id);
    }
}
