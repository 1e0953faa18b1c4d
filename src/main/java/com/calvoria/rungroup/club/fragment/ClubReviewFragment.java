/*
 * Lists clubs for one review status and lets the user approve or reject them.
 * ClubReviewListPresenter loads list pages into getClubReviewList, while ClubReviewPresenter sends
 * a review decision made in onReviewClick and answers through reviewSuccess or reviewFailed.
 * Either outcome dismisses the loading dialog and reloads the list from page 1. Success also posts
 * RefreshClubListEventBus and asks the host ClubReviewListActivity to refresh the fragment for the
 * chosen state. The status-1 instance additionally reports the total count to the host.
 */
package com.calvoria.rungroup.club.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubReviewListActivity;
import com.calvoria.rungroup.club.adapter.ClubListAdapter;
import com.calvoria.rungroup.club.presenter.ClubReviewListPresenter;
import com.calvoria.rungroup.club.presenter.ClubReviewPresenter;
import com.calvoria.rungroup.club.view.IClubReviewListView;
import com.calvoria.rungroup.club.view.IClubReviewView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubListBean;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.bean.RefreshClubListEventBus;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import org.greenrobot.eventbus.EventBus;

public class ClubReviewFragment extends BaseLazyFragment implements IClubReviewListView, ClubListAdapter.OnReviewListener, IClubReviewView {
    private RecyclerView rvList;
    private LinearLayout llEmpty;

    private ClubListAdapter mClubListAdapter;
    private ClubReviewListPresenter mClubReviewListPresenter;
    private ClubReviewPresenter mClubReviewPresenter;

    private int status, companyId, clickPosition, clickState;

    /**
     * Every fetch, both the first page and load-more, goes through here with this fragment's
     * companyId and status.
     */
    private void request() {
        mClubReviewListPresenter.getClubList(companyId, status, 0);
    }

    @Override
    public void getClubReviewList(ClubListResultBean result) {
        // Pages are appended; refresh clears the adapter before requesting again.
        mClubListAdapter.addAll(result.list);

        if (mClubListAdapter.getAllData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }

        // Only the fragment with status 1 pushes result.count to the host; a host of another type
        // makes the cast throw, which is caught and printed.
        if (status == 1) {
            try {
                ((ClubReviewListActivity) getLifecycleActivity()).refreshReviewNumber(result.count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_review;
    }

    @Override
    public void init() {
        rvList = getView().findViewById(R.id.list);
        llEmpty = getView().findViewById(R.id.llEmpty);
    }

    @Override
    public void initData() {
        mClubReviewListPresenter = new ClubReviewListPresenter(this);

        // Passing this as the listener routes each row's review action to onReviewClick.
        mClubListAdapter = new ClubListAdapter(requireContext(), 3, this);

        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvList.setAdapter(mClubListAdapter);

        // Spacing comes from a dimension resource, with padding before the first item but none on
        // the outer sides.
        SpaceDecoration spaceDecoration = new SpaceDecoration(getResources().getDimensionPixelSize(R.dimen.margin_17));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(true);
        rvList.addItemDecoration(spaceDecoration);

        // Both values must be read before request() runs, since the request uses them; a missing
        // key gives 0.
        status = getArguments().getInt("status");
        companyId = getArguments().getInt("companyId");

        mClubReviewPresenter = new ClubReviewPresenter(this);

        request();
    }

    @Override
    public void initEvent() {
        mClubListAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                request();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mClubReviewListPresenter != null) {
            mClubReviewListPresenter.onDestroy();
        }

        if (mClubReviewPresenter != null) {
            mClubReviewPresenter.onDestroy();
        }
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void onReviewClick(int position, int state, ClubListBean bean) {
        // The dialog is shown before the call, and both reviewSuccess and reviewFailed dismiss it.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(), "");
        mClubReviewPresenter.reviewClub(companyId, bean.id, state);

        clickPosition = position;
        // The chosen state is kept so reviewSuccess can tell the host which state to refresh.
        clickState = state;
    }

    public void refresh() {
        // Does nothing until initData has created the list presenter.
        if (mClubReviewListPresenter != null) {
            // The page is reset and the adapter cleared before the request so the reload starts
            // from an empty list at page 1.
            mClubReviewListPresenter.setPages(1);
            mClubListAdapter.clear();
            request();
        }
    }

    @Override
    public void reviewFailed() {
        LoadingDialogUtil.getInstance().dismiss();

        // A failed review also reloads the list.
        refresh();
    }

    @Override
    public void reviewSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        // The bus event goes out before this list reloads, so other club lists are told to refresh
        // too.
        EventBus.getDefault().post(new RefreshClubListEventBus());

        refresh();

        try {
            ((ClubReviewListActivity) getLifecycleActivity()).refreshFragment(clickState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelReviewFailed() {

    }

    @Override
    public void cancelReviewSuccess() {

    }

    @Override
    public void deleteReviewFailed() {

    }

    @Override
    public void deleteReviewSuccess() {

    }
}
