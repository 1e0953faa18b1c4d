/*
 * Shows a club's members ranked by how many of the club's activities they signed up for, with a
 * header row for the current user. initData reads the club and company ids, sets the tip text,
 * builds the adapter, presenter and header template, and requests the first page. Each result
 * stores the user's own entry, adds the header once or re-fills it, appends the list and toggles
 * the empty panel. The header's views are kept in fields when the adapter inflates it, and
 * initHeaderData fills them from my. refreshData scrolls to the top, clears the list, resets the
 * presenter to page 1 and reloads.
 */
package com.calvoria.rungroup.club.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubMemberRankAdapter;
import com.calvoria.rungroup.club.presenter.ClubMemberRankPresenter;
import com.calvoria.rungroup.club.view.IClubMemberRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubMemberRankBean;
import com.calvoria.zbase.bean.ClubMemberRankResultBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class ClubMemberRankFragment extends BaseLazyFragment implements IClubMemberRankView {

    private RecyclerView rvList;
    private LinearLayout llEmpty;
    private TextView tvEmptyText;
    private TextView tvTip;
    private ClubMemberRankAdapter mClubMemberRankAdapter;
    private ClubMemberRankPresenter mClubMemberRankPresenter;
    /**
     * Built once in createHeaderRankMe and added only when the first response has a non-null my.
     */
    private RecyclerArrayAdapter.ItemView mHeaderMe;
    /**
     * This and the header fields below are set only in onCreateView, so they stay null until the
     * adapter inflates the header.
     */
    private ImageView ivRank;
    private ImageView ivFace;
    private TextView tvRank;
    private TextView tvName;
    private TextView tvDepartment;
    private TextView tvCount;
    /**
     * The current user's entry from the latest response, used to fill the header.
     */
    private ClubMemberRankBean my;
    private int club_id;
    private NestedScrollView scroll;
    private int company_id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_member_rank;
    }

    @Override
    public void init() {
        rvList = (RecyclerView) getView().findViewById(R.id.list);
        llEmpty = (LinearLayout) getView().findViewById(R.id.llEmpty);
        tvEmptyText = (TextView) getView().findViewById(R.id.tvEmptyText);
        tvTip = (TextView) getView().findViewById(R.id.tvContentLengthTip);
        scroll = (NestedScrollView) getView().findViewById(R.id.scroll);
    }

    @Override
    public void initData() {
        club_id = getArguments().getInt("club_id");
        company_id = getArguments().getInt("company_id");
        tvEmptyText.setText("暂无排行榜");
        RunGroupDetailBean detailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // Uses a default club type name when no current run group is set.
        String club_type_name = detailBean != null ? detailBean.club_type_name : "俱乐部";
        tvTip.setText("榜单按报名" + club_type_name + "活动次数从高到低排序");
        mClubMemberRankAdapter = new ClubMemberRankAdapter(requireContext());
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvList.setAdapter(mClubMemberRankAdapter);
        mClubMemberRankPresenter = new ClubMemberRankPresenter(this);
        createHeaderRankMe();
        mClubMemberRankPresenter.getClubMemberRank(company_id, club_id);
    }

    @Override
    public void initEvent() {
        // Reaching the footer asks for more with the same ids; refreshData resets paging through
        // setPages.
        mClubMemberRankAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mClubMemberRankPresenter.getClubMemberRank(company_id, club_id);
            }
        });
    }

    @Override
    public void inVisiableLoad() {

    }

    private void createHeaderRankMe() {
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_club_member_rank_header, null);
                ImageView ivHeadItemBg = (ImageView) view.findViewById(R.id.ivHeadItemBg);
                ivHeadItemBg.setVisibility(View.VISIBLE);
                ivRank = (ImageView) view.findViewById(R.id.ivRank);
                ivFace = (ImageView) view.findViewById(R.id.ivFace);
                tvRank = (TextView) view.findViewById(R.id.tvRank);
                tvName = (TextView) view.findViewById(R.id.tvName);
                tvDepartment = (TextView) view.findViewById(R.id.tvDepartment);
                tvCount = (TextView) view.findViewById(R.id.tvCount);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                initHeaderData();
            }
        };
    }

    private void initHeaderData() {
        // Returns early before inflation; once the header is added, onBindView calls this again.
        if (ivRank == null)
            return;
        if (my == null) {
            return;
        }
        GlideUtils.loadCircleWithBorder(getContext(), ivFace, my.header, SizeUtils.dp2px(1), Color.parseColor("#FFCCB6"));
        tvName.setText(my.username);
        tvDepartment.setText(TextUtils.isEmpty(my.depart_name) ? "未分组" : my.depart_name);
        tvCount.setText(my.total + "");
        // Ranks 1 to 3 show a medal image, for example 2 shows silver; 0 shows "--", and any other
        // value is shown as text, for example 7 shows "7".
        if (my.sort > 0 && my.sort <= 3) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            if (my.sort == 1)
                ivRank.setImageResource(R.drawable.run_solid_medal);
            else if (my.sort == 2)
                ivRank.setImageResource(R.drawable.run_silver_medal);
            else if (my.sort == 3)
                ivRank.setImageResource(R.drawable.run_bronze_medal);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            if (my.sort == 0)
                tvRank.setText("--");
            else
                tvRank.setText(my.sort + "");
        }
    }

    @Override
    public void getClubMemberRank(ClubMemberRankResultBean bean) {
        my = bean.my;
        if (my != null) {
            // The header is added only once; later responses re-fill the existing views, because
            // adding again would insert a second header.
            if (mClubMemberRankAdapter.getHeaderCount() == 0) {
                mClubMemberRankAdapter.addHeader(mHeaderMe);
            } else {
                initHeaderData();
            }
        }
        // Results are appended; refreshData clears the list first so pages are not duplicated.
        mClubMemberRankAdapter.addAll(bean.list);
        // The empty panel follows the adapter's item count after the append.
        llEmpty.setVisibility(mClubMemberRankAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubMemberRankPresenter != null) {
            mClubMemberRankPresenter.onDestroy();
        }
    }

    public void refreshData() {
        // Scrolls to the top before clearing, so the reloaded first page is in view.
        scroll.fullScroll(View.FOCUS_UP);
        mClubMemberRankAdapter.clear();
        mClubMemberRankPresenter.setPages(1);
        mClubMemberRankPresenter.getClubMemberRank(company_id, club_id);
    }
}
