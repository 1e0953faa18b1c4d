/*
 * Shows the ranking for one yuandipao stand through AIRankListPresenter, with an optional header
 * row for the result's own "my" entry. initData reads stand_id and type_id from the arguments and
 * creates the adapter (fixed flag 1) and presenter; inVisiableLoad, onResume and clicks depend on
 * them. The presenter calls back setAIRankData to rebuild rows and header, and aiRankUserLike
 * after a like succeeds to raise counts in place. The header widgets are cached in fields when the
 * header is created, and initHeaderData fills them from meBean on each bind, using the sort, value
 * and like_num fields.
 */
package com.calvoria.ai.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.adapter.AIRankAdapter;
import com.calvoria.ai.presenter.AIRankListPresenter;
import com.calvoria.ai.view.IAIRankListView;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.AIRankBean;
import com.calvoria.zbase.bean.AIRankResultBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

//远地跑排行榜
public class AIYuanDiPaoRankFragment extends BaseLazyFragment implements IAIRankListView, OnLikeClickListener {

    private EasyRecyclerView mRvRank;
    private AIRankAdapter mAIRankAdapter;
    /**
     * Read from the arguments and sent with every ranking load and like request.
     */
    private int stand_id;
    private AIRankListPresenter mAIRankListPresenter;
    /**
     * Sent only with ranking loads; like requests pass a fixed 1 instead.
     */
    private int type_id;

    /*--------------------创建表头-----------------*/
    private RecyclerArrayAdapter.ItemView mHeaderMe;
    /**
     * These stay null until the header view is first created, so initHeaderData checks mPic before
     * using them.
     */
    private ImageView mIvRank;
    private TextView mTvRank;
    private ImageView mPic;
    private TextView mTvName;
    private TextView mTvLikeNumber;
    private TextView mDepartment;

    /**
     * The "my" entry of the last result; it is null until a result arrives, and onResume relies on
     * that.
     */
    private AIRankBean meBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_rank;
    }

    @Override
    public void inVisiableLoad() {
        // Uses the presenter built in initData, which therefore must have run first.
        mAIRankListPresenter.getAIYuanDiPaoRankData(stand_id , type_id);
    }

    @Override
    public void init() {
        mRvRank = getView().findViewById(R.id.rv_rank);
    }

    @Override
    public void initData() {
        stand_id = getArguments().getInt("stand_id");
        // A key absent from the arguments reads as 0.
        type_id = getArguments().getInt("type_id");
        mRvRank.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRvRank.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The adapter always gets flag 1 here, whatever type_id is.
        mAIRankAdapter = new AIRankAdapter(requireContext() , 1 , this);
        mRvRank.setAdapter(mAIRankAdapter);
        mAIRankListPresenter = new AIRankListPresenter(this);

        // This only builds the header ItemView; setAIRankData adds it once a named "my" entry
        // arrives.
        createHeaderRankMe();
    }

    @Override
    public void initEvent() {
        /*点击事件*/
        mAIRankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                //跳转到远地跑
                AddAISportData addAISportData = new AddAISportData();
                // Every click opens AITrainCountActivity in mode 1 with the entry's log_id;
                // isYuanDiPao marks the data as a yuandipao challenge.
                addAISportData.challenge_log_id = mAIRankAdapter.getItem(i).log_id;
                addAISportData.isYuanDiPao = true;
                WillUriRouter.startAct(getLifecycleActivity(),
                        "com.calvoria.ai.AITrainCountActivity",
                        new StartAITrainCountActivity(1 , addAISportData));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData never ran, so it is checked before release.
        if (mAIRankListPresenter != null){
            mAIRankListPresenter.onDestroy();
        }
    }

    //排行榜点赞
    @Override
    public void onLikeClick(int position) {
        // position indexes getAllData(), and the same index comes back in aiRankUserLike.
        mAIRankListPresenter.aiYuanDiPaoRankUserLike(position , mAIRankAdapter.getAllData().get(position).user_id , stand_id , 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a first result exists, so the first resume does not duplicate the
        // lazy load.
        if (meBean !=null){
            mAIRankListPresenter.getAIYuanDiPaoRankData(stand_id , type_id);
        }
    }

    /*----------------------------------创建表头----------------------------*/
    private void createHeaderRankMe() {
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
                // Inflated with a null parent, so root layout_ attributes are not resolved against
                // a parent.
                View view = inflater.inflate(R.layout.header_personal_rank, null);
                ImageView ivHeadItemBg = view.findViewById(R.id.ivHeadItemBg);

                //表头的background
                ivHeadItemBg.setVisibility(View.VISIBLE);

                mIvRank = view.findViewById(R.id.iv_rank);
                mDepartment = view.findViewById(R.id.department);

                mTvRank = view.findViewById(R.id.tv_rank);
                mPic = view.findViewById(R.id.iv_pic);
                mTvName = view.findViewById(R.id.tv_name);
                mTvLikeNumber = view.findViewById(R.id.tv_like_num);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                // Refilled on every bind so the header matches the current meBean.
                initHeaderData();
            }
        };
    }

    @Override
    public void setAIRankData(AIRankResultBean aiRankResultBean) {
        // Rows and header are dropped before rebuilding so that repeated results do not stack rows
        // or headers.
        mAIRankAdapter.clear();
        mAIRankAdapter.removeAllHeader();
        meBean = aiRankResultBean.my;
        // The header is shown only when the "my" entry exists with a username.
        if (aiRankResultBean.my != null && aiRankResultBean.my.username != null) {
            //创建表头
            if (mAIRankAdapter.getHeaderCount() == 0) {
                mAIRankAdapter.addHeader(mHeaderMe);
            }else{
                initHeaderData();
            }
        }

        // list must be non-null, because its size is read right after.
        mAIRankAdapter.addAll(aiRankResultBean.list);

        // An empty list also removes the header and shows the empty view.
        if (aiRankResultBean.list.size() == 0){
            mAIRankAdapter.clear();
            mAIRankAdapter.removeAllHeader();
            mRvRank.showEmpty();
        }
    }

    //初始化表头数据
    private void initHeaderData() {
        if (mPic != null && meBean != null) {
            // sort 1 to 3 shows a medal image; sort 0 shows "--"; any other sort, such as 12,
            // shows "12".
            if (meBean.sort > 0 && meBean.sort <= 3) {
                mTvRank.setVisibility(View.GONE);
                mIvRank.setVisibility(View.VISIBLE);
                if (meBean.sort == 1) {
                    //金色
                    mIvRank.setImageResource(R.drawable.run_solid_medal);
                } else if (meBean.sort == 2) {
                    mIvRank.setImageResource(R.drawable.run_silver_medal);
                } else if (meBean.sort == 3) {
                    //铜色
                    mIvRank.setImageResource(R.drawable.run_bronze_medal);
                }
            } else {
                mTvRank.setVisibility(View.VISIBLE);
                mIvRank.setVisibility(View.GONE);

                if (meBean.sort == 0){
                    //未上榜
                    mTvRank.setText("--");
                }else{
                    mTvRank.setText(meBean.sort + "");
                }
            }

            // An empty face falls back to the default head; both paths draw a circle with a 1 dp
            // white border.
            if (TextUtils.isEmpty(meBean.face)){
                GlideUtils.loadCircleResWithBorder(getContext() , mPic , R.drawable.default_head , SizeUtils.dp2px(1) , Color.parseColor("#ffffff"));
            }else{
                GlideUtils.loadCircleWithBorder(getContext() , mPic , meBean.face , SizeUtils.dp2px(1) , Color.parseColor("#ffffff"));
            }
            mTvName.setText(meBean.username);
            // An empty value shows "--".
            mDepartment.setText(TextUtils.isEmpty(meBean.value) ? "--" : meBean.value);
            mTvLikeNumber.setText(meBean.like_num + "");

            // meBean is read when the click happens, so the latest "my" entry's profile opens.
            mPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*进入用户信息页面*/
                    WillUriRouter.startAct(
                            requireContext(),
                            "com.calvoria.setting.personaldata.PersonInfoActivity",
                            new StartPersonalInfoActivity(meBean.user_id));
                }
            });
        }
    }

    /*排行榜点赞成功*/
    @Override
    public void aiRankUserLike(int position) {
        // Marks the row liked and raises like_num by one locally instead of reloading.
        mAIRankAdapter.getAllData().get(position).is_like = 1;
        mAIRankAdapter.getAllData().get(position).like_num ++;
        // When the liked row is the user's own entry, the header count is raised as well to match
        // it.
        if (meBean != null && mAIRankAdapter.getAllData().get(position).user_id == meBean.user_id){
            meBean.like_num ++;
            if (mTvLikeNumber != null) {
                mTvLikeNumber.setText(meBean.like_num + "");
            }
        }
        // Adapter positions count any header row added in setAIRankData, so the data index is
        // shifted by the header count.
        mAIRankAdapter.notifyItemChanged(position + mAIRankAdapter.getHeaderCount());
    }

    //更新排行榜备注名
    public void freshNickNotice(int user_id,String username_mynotes ){
        // All rows for this user_id get the note, followed by a full refresh; the header is left
        // unchanged.
        for ( AIRankBean mRankBean : mAIRankAdapter.getAllData()) {
            if(mRankBean.user_id == user_id){
                mRankBean.username_mynotes = username_mynotes;
            }
        }
        mAIRankAdapter.notifyDataSetChanged();
    }
}
