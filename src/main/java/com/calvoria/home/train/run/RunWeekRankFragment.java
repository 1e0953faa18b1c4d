/*
 * Shows a weekly sport ranking: a header row for the current user plus a paged list of other
 * users, filtered by the sport_type fragment argument. setRunWeekResult, the view callback for a
 * fetch, fills the header from beans.my and appends beans.list to the adapter. The same fetch runs
 * on lazy load and whenever the load-more footer shows. Like taps from rows come back through
 * onLikeClick and go to the presenter, and rankUserLike applies a like locally to the row and, for
 * the user's own row, to the header. The views, adapter and presenter are shared state set up in
 * init and initData.
 */
package com.calvoria.home.train.run;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.home.R;
import com.calvoria.home.train.run.adapter.RunWeekRankAdapter;
import com.calvoria.home.train.run.bean.RunWeekRankBean;
import com.calvoria.home.train.run.bean.RunWeekRankResultBean;
import com.calvoria.home.train.run.presenter.RunWeekRankPresenter;
import com.calvoria.home.train.run.view.IRunWeekRankView;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class RunWeekRankFragment extends BaseLazyFragment implements IRunWeekRankView, OnLikeClickListener {

    private EasyRecyclerView mRvRank;
    private RunWeekRankAdapter mAIRankAdapter;
    private RunWeekRankPresenter mAIRankListPresenter;
    private ImageView mIvRank;
    private SimpleDraweeView mPic;
    private TextView mTvName;
    private TextView mDepartment;
    private TextView mTvLikeNumber;
    private TextView mTvRank;
    private RunWeekRankBean meBean;
    private String sport_type;
    private DividerDecoration mDivider;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_run_week_rank;
    }

    @Override
    public void inVisiableLoad() {
        // Needs the presenter and sport_type from initData, so initData must have run before the
        // lazy load fires.
        mAIRankListPresenter.getRunWeekResult(sport_type);
    }

    @Override
    public void init() {
        // Views are looked up through getView(), so this must run after the fragment's view
        // exists, and mRvRank must be set here before initData uses it.
        mRvRank = getView().findViewById(R.id.rv_rank);
        mIvRank = getView().findViewById(R.id.iv_rank);
        mDepartment = getView().findViewById(R.id.department);
        mTvRank = getView().findViewById(R.id.tv_rank);
        mPic = getView().findViewById(R.id.iv_pic);
        mTvName = getView().findViewById(R.id.tv_name);
        mTvLikeNumber = getView().findViewById(R.id.tv_like_num);
    }

    @Override
    public void initData() {
        // sport_type comes from the "sport_type" argument and is passed unchanged to every fetch
        // and like request, so the fragment must be created with arguments.
        sport_type = getArguments().getString("sport_type");
        mRvRank.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRvRank.getRecyclerView().setVerticalScrollBarEnabled(false);

        // The value 1 goes to every row holder as is_one, and this fragment is the like listener
        // for all rows.
        mAIRankAdapter = new RunWeekRankAdapter(requireContext(), 1, this);
        mRvRank.setAdapter(mAIRankAdapter);
        mAIRankAdapter.setNoMore(R.layout.view_nomore);
        mAIRankListPresenter = new RunWeekRankPresenter(this);
    }


    @Override
    public void initEvent() {
        // The load-more footer triggers the same fetch as the lazy load, and each result is
        // appended by addAll in setRunWeekResult.
        mAIRankAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                mAIRankListPresenter.getRunWeekResult(sport_type);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public void setRunWeekResult(RunWeekRankResultBean beans) {
        // beans.my may be null; initHeaderData checks for that before touching the header.
        meBean = beans.my;
        initHeaderData();
        mAIRankAdapter.addAll(beans.list);
        // Only an empty total switches to the empty view. For example, a first page with zero
        // items shows it, while a later empty page leaves the earlier rows because the count stays
        // above zero.
        if (mAIRankAdapter.getCount() == 0) {
            mAIRankAdapter.clear();
            mRvRank.showEmpty();
        }
    }

    private void initHeaderData() {

        // mPic is null until init has run, and meBean is null when the result has no own entry; in
        // either case the header is left untouched.
        if (mPic != null && meBean != null) {
            // Ranks 1 to 3 show a medal image and hide the number, so rank 2 shows
            // icon_runweek_rank2. Zero, negative and larger values go to the text branch.
            if (meBean.rank > 0 && meBean.rank <= 3) {
                mTvRank.setVisibility(View.GONE);
                mIvRank.setVisibility(View.VISIBLE);
                if (meBean.rank == 1) {
                    mIvRank.setImageResource(R.drawable.icon_runweek_rank1);
                } else if (meBean.rank == 2) {
                    mIvRank.setImageResource(R.drawable.icon_runweek_rank2);
                } else if (meBean.rank == 3) {
                    mIvRank.setImageResource(R.drawable.icon_runweek_rank3);
                }
            } else {
                mTvRank.setVisibility(View.VISIBLE);
                mIvRank.setVisibility(View.GONE);
                // rank 0 means not on the list
                if (meBean.rank == 0) {
                    // A smaller text size fits the not-ranked label.
                    mTvRank.setTextSize(12);
                    mTvRank.setText("未上榜");
                } else {
                    mTvRank.setText(meBean.rank + "");
                }
            }

            if (!TextUtils.isEmpty(meBean.avatar_url)) {
                FrescoUtil.load(meBean.avatar_url, mPic, 100, 100);
            } else {
                mPic.setImageResource(R.drawable.default_head);
            }
            mTvName.setText(meBean.nickname);
            // An empty value shows "--" instead of a blank field.
            mDepartment.setText(TextUtils.isEmpty(meBean.value) ? "--" : meBean.value);
            mTvLikeNumber.setText(meBean.like_count + "");

            // The listener reads meBean when it is clicked, not when it is set, so it follows
            // later header updates.
            mPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WillUriRouter.startAct(requireContext(), "com.calvoria.setting.personaldata.PersonInfoActivity",
                            new StartPersonalInfoActivity(meBean.user_id));
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData created the presenter.
        if (mAIRankListPresenter != null) {
            mAIRankListPresenter.onDestroy();
        }
    }


    @Override
    public void onLikeClick(final int position) {
        // position comes from the holder's getDataPosition, so it indexes getAllData() directly.
        // The row's user_id and times_week identify the like, and the literal 1 and the position
        // go along with them.
        mAIRankListPresenter.like(sport_type,
                mAIRankAdapter.getAllData().get(position).user_id,
                mAIRankAdapter.getAllData().get(position).times_week,
                1,
                position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new divider is built on each resume. The previous one is removed first so repeated
        // resumes don't stack decorations and draw every line twice.
        DividerDecoration decoration = new DividerDecoration(
                ContextCompat.getColor(requireContext(), R.color.color_E1E1E6),
                1, SizeUtils.dp2px(55), SizeUtils.dp2px(15));
        decoration.setDrawLastItem(false);
        if (mDivider != null) {
            mRvRank.getRecyclerView().removeItemDecoration(mDivider);
        }
        mDivider = decoration;
        mRvRank.addItemDecoration(decoration);
    }

    @Override
    public void rankUserLike(int position) {
        // Applies a like locally without refetching: a row at like_count 4 becomes 5 and shows the
        // liked icon when it is rebound.
        mAIRankAdapter.getAllData().get(position).my_like_status = 1;
        mAIRankAdapter.getAllData().get(position).like_count++;
        // 本人点赞，同步在自己模块显示
        if (meBean != null && mAIRankAdapter.getAllData().get(position).user_id == meBean.user_id) {
            // Keeps the header count equal to the user's own row, so both go from 4 to 5.
            meBean.like_count++;
            mTvLikeNumber.setText(meBean.like_count + "");
        }
        mAIRankAdapter.notifyItemChanged(position);
    }

    /**
     * Sets the note name on every row of the given user, then redraws the whole list because
     * several rows may match. Rows show nickname_mynotes in place of nickname when it is
     * non-empty.
     */
    public void freshNickNotice(int user_id, String nickname_mynotes) {
        for (RunWeekRankBean bean : mAIRankAdapter.getAllData()) {
            if (bean.user_id == user_id) {
                bean.nickname_mynotes = nickname_mynotes;
            }
        }
        mAIRankAdapter.notifyDataSetChanged();
    }
}
