/*
 * Shows a leaderboard for one AI video, identified by the AiVideoDetailBean passed in the intent;
 * without that bean the screen finishes at once. Each onResume asks AIVideoRankListPresenter for
 * the ranking by gid. setAIVideoRankData then rebuilds the list and puts the current user's entry
 * (meBean) in a header row that initHeaderData fills. Like taps go out through onLikeClick to the
 * presenter, and aiRankUserLike updates the counts locally. An EventBus subscription keeps remark
 * names current, and the play button either returns to an open intro screen or opens one through
 * the URI router.
 */
package com.calvoria.ai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.adapter.AIVideoRankAdapter;
import com.calvoria.ai.presenter.AIVideoRankListPresenter;
import com.calvoria.ai.view.IAIVideoRankListView;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AIVideoRankBean;
import com.calvoria.zbase.bean.AIVideoRankResultBean;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI训练排行榜
 */
public class AIVideoRankActivity extends BaseActivity implements View.OnClickListener, IAIVideoRankListView, OnLikeClickListener {
    private ImageView mClose;
    private TextView title;
    private ConstraintLayout title_view;
    private EasyRecyclerView mRvRank;
    private TextView goToPlay;
    /**
     * Header row for the current user; its child views are captured into the m* fields below when
     * the adapter creates it.
     */
    private RecyclerArrayAdapter.ItemView mHeaderMe;
    private AIVideoRankListPresenter mAIVideoRankListPresenter;
    private AIVideoRankAdapter mAIRankAdapter;
    /**
     * Current user's ranking from the latest result; null until data arrives or when the result
     * carries none.
     */
    private AIVideoRankBean meBean;
    private AiVideoDetailBean aiVideoDetailBean;

    private ImageView mIvRank;
    private TextView mDepartment;
    private TextView mTvRank;
    private ImageView mPic;
    private TextView mTvName;
    private TextView mTvLikeNumber;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_video_rank;
    }

    @Override
    public void initData() {
        // Registered before the null check, so the unregister in onDestroy pairs with it even when
        // the screen finishes immediately.
        EventBusUtil.registerEventBus(this);
        aiVideoDetailBean = getIntent().getParcelableExtra("AiVideoDetailBean");
        if (aiVideoDetailBean == null) {
            finish();
            return;
        }
        // Falls back to a fixed title when the bean's title is null or empty.
        if (TextUtils.isEmpty(aiVideoDetailBean.title)) {
            title.setText("AI运动榜单");
        } else {
            title.setText(aiVideoDetailBean.title);
        }
        mAIVideoRankListPresenter = new AIVideoRankListPresenter(this);
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        mRvRank.getRecyclerView().setVerticalScrollBarEnabled(false);
        // This activity is passed as the like listener, so like taps in the rows arrive in
        // onLikeClick.
        mAIRankAdapter = new AIVideoRankAdapter(this, this);
        mRvRank.setAdapter(mAIRankAdapter);

        // Only builds the header object; setAIVideoRankData adds it to the list later, when the
        // user's entry is present.
        createHeaderRankMe();
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        goToPlay.setOnClickListener(this);
    }

    public static void startAct(Context context, AiVideoDetailBean aiVideoDetailBean) {
        Intent intent = new Intent(context, AIVideoRankActivity.class);
        intent.putExtra("AiVideoDetailBean", aiVideoDetailBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mClose = findViewById(R.id.close);
        title = findViewById(R.id.title);
        title_view = findViewById(R.id.title_view);
        // Top padding equal to the status bar height keeps the title below the status bar area.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        goToPlay = findViewById(R.id.goToPlay);
        mRvRank = findViewById(R.id.rv_rank);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mClose) {
            finish();
        }
        if (v == goToPlay) {
            // If the intro screen is already open, finishing returns to it instead of opening a
            // second copy.
            if (ActivityUtils.activityIsExit(AIVideoTrainIntroActivity.class)) {
                finish();
            } else {
                // The intro activity is reached by its class-name string through the router,
                // carrying the video's gid.
                WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AIVideoTrainIntroActivity", new StartAIVideoTrainIntroActivity(aiVideoDetailBean.gid));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAIVideoRankListPresenter != null) {
            // The presenter is null only when initData finished early for a missing bean.
            mAIVideoRankListPresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice event) {
        // Every row whose user_id matches gets the new remark name, and then the whole list is
        // redrawn.
        for (AIVideoRankBean item : mAIRankAdapter.getAllData()) {
            if (item.user_id == event.userId) {
                item.username_mynotes = event.nameNotice;
            }
        }
        mAIRankAdapter.notifyDataSetChanged();
    }

    private void createHeaderRankMe() {
        // onCreateView captures the header's child views into fields, so initHeaderData can fill
        // them from meBean at each bind.
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_personal_rank, null);
                ImageView headBg = headView.findViewById(R.id.ivHeadItemBg);
                headBg.setVisibility(View.VISIBLE);
                mIvRank = headView.findViewById(R.id.iv_rank);
                mDepartment = headView.findViewById(R.id.department);
                mTvRank = headView.findViewById(R.id.tv_rank);
                mPic = headView.findViewById(R.id.iv_pic);
                mTvName = headView.findViewById(R.id.tv_name);
                mTvLikeNumber = headView.findViewById(R.id.tv_like_num);

                return headView;

            }

            @Override
            public void onBindView(View headerView) {
                initHeaderData();
            }
        };
    }

    /**
     * 头部数据
     */
    private void initHeaderData() {
        // Returns until both the header views exist and the data has arrived, since either one may
        // come first.
        if (mPic == null || meBean == null) {
            return;
        }
        // Ranks 1 to 3 show a medal image instead of a number; 0 shows "--", and any other value
        // shows the number itself, so sort 7 shows 7.
        if (meBean.sort > 0 && meBean.sort <= 3) {
            mTvRank.setVisibility(View.GONE);
            mIvRank.setVisibility(View.VISIBLE);
            if (meBean.sort == 1) {
                mIvRank.setImageResource(R.drawable.run_solid_medal);
            } else if (meBean.sort == 2) {
                mIvRank.setImageResource(R.drawable.run_silver_medal);
            } else if (meBean.sort == 3) {
                mIvRank.setImageResource(R.drawable.run_bronze_medal);
            }
        } else {
            mTvRank.setVisibility(View.VISIBLE);
            mIvRank.setVisibility(View.GONE);
            if (meBean.sort == 0) {
                mTvRank.setText("--");
            } else {
                mTvRank.setText(meBean.sort + "");
            }
        }
        // An empty avatar URL falls back to the default head image; both cases are drawn as a
        // circle with a 1 dp white border.
        if (TextUtils.isEmpty(meBean.header)) {
            GlideUtils.loadCircleResWithBorder(this, mPic, R.drawable.default_head, SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
        } else {
            GlideUtils.loadCircleWithBorder(this, mPic, meBean.header, SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
        }

        mTvName.setText(meBean.username);
        // value is held in tenths, so 125 is shown as 12.5.
        mDepartment.setText(String.format("%.1f", ((float) meBean.value / 10)) + "");
        mTvLikeNumber.setText(meBean.like_num + "");
    }

    //点赞回调
    @Override
    public void aiRankUserLike(int position) {
        // position indexes the data list, not the adapter rows; counts are raised locally instead
        // of reloading the list.
        mAIRankAdapter.getAllData().get(position).is_like = 1;
        mAIRankAdapter.getAllData().get(position).like_num++;
        // When the liked row is the current user, the header's copy of the count is raised too, so
        // both show the same number.
        if (meBean != null && mAIRankAdapter.getAllData().get(position).user_id == meBean.user_id) {
            meBean.like_num++;
            mTvLikeNumber.setText(meBean.like_num + "");
        }

        // Adds the header count to skip header rows in adapter positions.
        mAIRankAdapter.notifyItemChanged(position + mAIRankAdapter.getHeaderCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the ranking each time the screen comes back to the foreground.
        mAIVideoRankListPresenter.getAIVideoRankData(aiVideoDetailBean.gid);
    }

    //AI排行榜数据
    @Override
    public void setAIVideoRankData(AIVideoRankResultBean data) {
        // Clears the rows and the header first because every reload replaces the whole list.
        mAIRankAdapter.clear();
        mAIRankAdapter.removeAllHeader();
        meBean = data.my;
        // A header is shown only when the result includes the user's entry with a username.
        if (meBean != null && meBean.username != null) {
            //设置头部数据
            if (mAIRankAdapter.getHeaderCount() == 0) {
                // Adding the header makes the adapter create and bind it, which fills it through
                // initHeaderData.
                mAIRankAdapter.addHeader(mHeaderMe);
            } else {
                initHeaderData();
            }
        }
        mAIRankAdapter.addAll(data.list);
        // With an empty list the header is dropped too and the empty view is shown, even if the
        // user's entry exists.
        if (data.list.size() == 0) {
            mAIRankAdapter.clear();
            mAIRankAdapter.removeAllHeader();
            mRvRank.showEmpty();
        }
    }

    @Override
    public void onLikeClick(int position) {
        // Looks up the tapped row's user id by data position and passes it, with the position, the
        // video gid and a fixed 1, to the presenter.
        mAIVideoRankListPresenter.aiRankUserLike(position, mAIRankAdapter.getAllData().get(position).user_id, aiVideoDetailBean.gid, 1);
    }
}
