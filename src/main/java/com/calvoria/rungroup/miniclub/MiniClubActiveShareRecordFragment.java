/*
 * Lists one kind of share record for a club and shows an empty view when nothing comes back. The
 * hosting activity supplies "club_id" and "type" as arguments, and GetShareRecordPresenter fetches
 * the records. The presenter answers through setShareRecord or setShareRecordFailed. Both
 * callbacks append to the adapter and then run the same empty check, and the adapter's load-more
 * hook issues the same request again.
 */
package com.calvoria.rungroup.miniclub;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubActiveShareRecordAdapter;
import com.calvoria.rungroup.miniclub.presenter.GetShareRecordPresenter;
import com.calvoria.rungroup.miniclub.view.IGetShareRecordView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.ActiveShareRecordBean;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class MiniClubActiveShareRecordFragment extends BaseFragment implements IGetShareRecordView {

    private RecyclerView rvList;
    private LinearLayout llEmpty;

    private MiniClubActiveShareRecordAdapter mMiniClubActiveShareRecordAdapter;
    private GetShareRecordPresenter mGetShareRecordPresenter;

    /**
     * Both values come from the fragment arguments and stay fixed for the fragment's life.
     */
    private int club_id;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mini_club_active_share_record;
    }

    @Override
    public void init() {
        rvList = getView().findViewById(R.id.rvList);
        llEmpty = getView().findViewById(R.id.llEmpty);
    }

    @Override
    public void initData() {
        club_id = getArguments().getInt("club_id");
        type = getArguments().getInt("type");

        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mMiniClubActiveShareRecordAdapter = new MiniClubActiveShareRecordAdapter(requireContext());
        rvList.setAdapter(mMiniClubActiveShareRecordAdapter);

        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        // Puts a 10dp gap between items and before the first one, but none on the side edges.
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);

        mGetShareRecordPresenter = new GetShareRecordPresenter(this);
        // The first fetch starts as soon as the presenter exists; later fetches come only from
        // load-more.
        requestData();
    }

    @Override
    public void initEvent() {
        // When the end of the list is reached, this calls requestData again with the unchanged
        // club_id and type.
        mMiniClubActiveShareRecordAdapter.setMore(R.layout.view_nomore_0, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        mMiniClubActiveShareRecordAdapter.setMore(R.layout.view_nomore_0, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    private void requestData() {
        // No page or offset is passed, so every call sends the same two values.
        mGetShareRecordPresenter.getSharePeopleList(club_id, type);
    }

    @Override
    public void setShareRecord(List<ActiveShareRecordBean> list) {
        // addAll appends, so each result adds to what is already shown.
        mMiniClubActiveShareRecordAdapter.addAll(list);
        showEmpty();
    }

    @Override
    public void setShareRecordFailed() {
        // A failure appends an empty list, so existing rows stay and only the empty check below
        // can change the screen.
        mMiniClubActiveShareRecordAdapter.addAll(new ArrayList<>());
        showEmpty();
    }

    private void showEmpty() {
        // The check only switches to the empty view; it never switches the list back on.
        if (mMiniClubActiveShareRecordAdapter.getCount() == 0) {
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }
}
