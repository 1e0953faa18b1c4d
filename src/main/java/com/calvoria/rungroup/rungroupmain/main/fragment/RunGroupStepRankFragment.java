/*
 * Shows today's step ranking for the company the user has joined, with the current user's own
 * entry as a header row above the list. Each onResume reads the joined company id from
 * SharedPreferences and asks MoreRankPresenter for the ranking. setRankList then rebuilds the
 * adapter, and initHeaderData fills the header from meBean. A like tapped in a row goes through
 * onLikeClick to the presenter, and likeSuccess or likeFail updates that row afterwards. The more
 * icon opens MoreRankActivity.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.rungroup.rank.personalrank.adapter.PersonalRankAdapter;
import com.calvoria.rungroup.rank.presenter.MoreRankPresenter;
import com.calvoria.rungroup.rank.view.IMoreRankView;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.MoreRankActivity;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.AutoHeightViewPager;

public class RunGroupStepRankFragment extends BaseLazyFragment implements IMoreRankView, OnLikeClickListener {

    /**
     * Stays non-null once init has run. initData and initEvent use views found there.
     */
    private RecyclerView rvStep;

    private PersonalRankAdapter mPersonalRankAdapter;
    private ImageView ivMore;
    private MoreRankPresenter mMoreRankPresenter;
    private int company_id;
    /**
     * Data index of the last tapped like. likeSuccess and likeFail read it, and it does not count
     * the header.
     */
    private int position;
    /**
     * Header item for the user's own rank. Its views are stored in the fields below when the
     * adapter creates it.
     */
    private RecyclerArrayAdapter.ItemView mHeaderMe;
    private ImageView mIvStars;
    private ImageView mIvRank;
    private TextView mTvRank;
    private ImageView mPic;
    private TextView mTvName;
    private TextView mDepartment;
    private TextView mTvDistance;
    private TextView mTvLikeNumber;
    private TextView mTvUnit;
    /**
     * The user's own ranking, replaced on each setRankList. initHeaderData reads it, so it must be
     * set before the header binds.
     */
    private RankListDataBean.MyBean meBean;
    private TextView mTvLikeStr;

    /**
     * With this constructor viewPager stays null, so init does not register the root view with a
     * pager.
     */
    public RunGroupStepRankFragment() {

    }

    private AutoHeightViewPager viewPager;
    private int index;


    /**
     * Keeps the pager and this page's index so init can register the root view for that index.
     */
    public RunGroupStepRankFragment(AutoHeightViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.index = index;
    }


    public static RunGroupStepRankFragment newInstance(AutoHeightViewPager viewPager, int index) {
        return new RunGroupStepRankFragment(viewPager, index);
    }


    @Override
    public void inVisiableLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_steprank;
    }

    @Override
    public void init() {
        rvStep = (RecyclerView) getView().findViewById(R.id.rvStep);
        ivMore = (ImageView) getView().findViewById(R.id.ivMore);
        if (viewPager != null) {
            // Registers this page's root view at its index with the pager.
            viewPager.setViewForPosition(mRootView, index);
        }
    }

    @Override
    public void initData() {

        mMoreRankPresenter = new MoreRankPresenter(this);
        mPersonalRankAdapter = new PersonalRankAdapter(requireActivity(), 1, 1, this);
        // Turns off nested scrolling, so the list hands scroll gestures to the layout around it.
        rvStep.setNestedScrollingEnabled(false);
        rvStep.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvStep.setAdapter(mPersonalRankAdapter);
        // Only builds the header object. It is added to the adapter in setRankList once the user's
        // data is known.
        createHeaderRankMe();
        // 0 stands for no joined company. onResume reads the value again and skips the request in
        // that case.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
    }

    @Override
    public void initEvent() {
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreRankActivity.startAct(requireActivity());
            }
        });
    }


    private void createHeaderRankMe() {
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent. The view references below go into fields that
                // initHeaderData fills later.
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.header_personal_rank, null);

                ImageView ivHeadItemBg = mView.findViewById(R.id.ivHeadItemBg);
                ivHeadItemBg.setImageResource(0);
                ivHeadItemBg.setImageResource(R.drawable.bg_fef8e3_round8);
                ivHeadItemBg.setVisibility(View.VISIBLE);
                mIvRank = mView.findViewById(R.id.iv_rank);
                mDepartment = mView.findViewById(R.id.department);
                mIvStars = mView.findViewById(R.id.iv_stars);
                mTvRank = mView.findViewById(R.id.tv_rank);
                mPic = mView.findViewById(R.id.iv_pic);
                mTvName = mView.findViewById(R.id.tv_name);
                mTvDistance = mView.findViewById(R.id.tv_distance);
                mTvLikeNumber = mView.findViewById(R.id.tv_like_num);
                mTvUnit = mView.findViewById(R.id.tv_unit);
                mTvLikeStr = mView.findViewById(R.id.tv_like_str);

                return mView;
            }

            @Override
            public void onBindView(View headerView) {
                initHeaderData();
            }
        };
    }

    private void initHeaderData() {
        // mIvStars is null until the header view has been created, so calls made before then
        // change nothing.
        if (mIvStars != null) {
            mIvStars.setVisibility(View.GONE);
            // Ranks 1 to 3 show a medal image and hide the text. Rank 0 shows "--", and any other
            // rank shows its number.
            if (meBean.sort > 0 && meBean.sort <= 3) {
                mTvRank.setVisibility(View.GONE);
                mIvRank.setVisibility(View.VISIBLE);
                if (meBean.sort == 1) {
                    mIvRank.setImageResource(R.drawable.run_solid_medal);

                } else if (meBean.sort == 2) {
                    mIvRank.setImageResource(R.drawable.run_silver_medal);
                } else {
                    mIvRank.setImageResource(R.drawable.run_bronze_medal);
                }
            } else {
                mIvRank.setVisibility(View.GONE);
                mTvRank.setVisibility(View.VISIBLE);
                if (meBean.sort == 0) {
                    mTvRank.setText("--");
                } else {
                    mTvRank.setText(meBean.sort + "");
                }
            }

            mTvUnit.setText("步");
            mTvLikeStr.setVisibility(View.VISIBLE);
            mTvDistance.setText(TextUtil.formatStepAndDays(meBean.value));
            // A zero step count replaces a medal with "--". For example, sort 2 with value 0 shows
            // "--" rather than the silver medal.
            if (meBean.value == 0) {

                if (mIvRank.getVisibility() == View.VISIBLE) {
                    mIvRank.setVisibility(View.GONE);
                    mTvRank.setVisibility(View.VISIBLE);
                    mTvRank.setText("--");
                }
            }
            mTvName.setText(meBean.username);
            mTvLikeNumber.setText(meBean.likecount + "");
            // An empty department name falls back to a fixed placeholder text.
            mDepartment.setText(TextUtils.isEmpty(meBean.departmentname) ? "暂无部门" : meBean.departmentname);
            // An empty face URL loads the default head resource. Both branches draw a circle with
            // a 1dp white border.
            if (TextUtils.isEmpty(meBean.face)) {
                GlideUtils.loadCircleResWithBorder(getContext(), mPic, R.drawable.default_head, SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
            } else {
                GlideUtils.loadCircleWithBorder(getContext(), mPic, meBean.face, SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public void setRankList(RankListDataBean rankListDataBean, int userType, int type, int dataType, int timeType, String date) {

        // A null bean or a null list leaves the current rows and the more icon as they are.
        if (rankListDataBean != null) {
            if (rankListDataBean.list != null) {
                // Clears the rows, footers and headers first so each response rebuilds the list
                // from scratch.
                mPersonalRankAdapter.clear();
                mPersonalRankAdapter.removeAllFooter();
                mPersonalRankAdapter.removeAllHeader();
                // Set before addHeader because the header's onBindView reads meBean through
                // initHeaderData.
                meBean = rankListDataBean.my;
                // The header is shown only when the response carries the user's own entry with a
                // username.
                if (meBean != null && meBean.username != null) {
                    if (mPersonalRankAdapter.getHeaderCount() == 0){
                        mPersonalRankAdapter.addHeader(mHeaderMe);
                    }else {
                        initHeaderData();
                    }
                }
                mPersonalRankAdapter.addAll(rankListDataBean.list);
                // Flags every returned row with is_today after the rows are added.
                for (RankListDataBean.ListBean mDataBean : rankListDataBean.list) {
                    mDataBean.is_today = true;
                }
                ivMore.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void getRankFail() {

    }

    @Override
    public void unJoinCompany() {

    }


    @Override
    public void onLikeClick(int position) {

        this.position = position;
        // Sends the tapped row's userid along with the company id. The row itself changes only
        // once likeSuccess runs.
        mMoreRankPresenter.userLike(company_id, mPersonalRankAdapter.getItem(position).userid + "", 1);
    }

    @Override
    public void likeSuccess() {
        if (mPersonalRankAdapter != null && mPersonalRankAdapter.getAllData() != null) {
            // Skipped when the list has since shrunk below the stored position, for example after
            // a reload.
            if (position < mPersonalRankAdapter.getAllData().size()) {
                // Counts a like only when the row was not already liked. For example, likecount 4
                // with mylikestatus 0 becomes 5 with status 1.
                boolean newlyLiked = mPersonalRankAdapter.getAllData().get(position).mylikestatus == 0;
                if (newlyLiked) {
                    mPersonalRankAdapter.getAllData().get(position).mylikestatus = 1;
                    mPersonalRankAdapter.getAllData().get(position).likecount++;
                }
                if (meBean != null) {
                    // When the liked row is the user's own, the header count goes up as well, so
                    // it matches the row.
                    if (newlyLiked && meBean.userid == mPersonalRankAdapter.getAllData().get(position).userid) {
                        meBean.likecount++;
                        mTvLikeNumber.setText(meBean.likecount + "");
                    }
                }
                // With the header present, the adapter row is one past the data index. For
                // example, data index 2 is row 3. The stored position field is left as it is.
                mPersonalRankAdapter.notifyItemChanged(position + mPersonalRankAdapter.getHeaderCount());
            }
        }
    }

    @Override
    public void likeFail() {
        // Rebinds the row so it shows its unchanged data again.
        mPersonalRankAdapter.notifyItemChanged(position + mPersonalRankAdapter.getHeaderCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMoreRankPresenter != null) {
            mMoreRankPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WillLogger.d("=======onResume=======", "步数");
        // Read again on each resume because the joined company may have changed since initData
        // ran.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        if (company_id == 0) {
            return;
        }
        // Requests the ranking for today's date, built from the current time.
        mMoreRankPresenter.sportSortList(company_id, 1, 1, 1, TimeUtils.milToY_M_D(TimeUtils.getNowMills()));

    }

}
