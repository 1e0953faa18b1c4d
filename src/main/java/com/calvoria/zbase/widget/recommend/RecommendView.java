/*
 * A vertical list of recommended videos that are grouped under title rows. Construction inflates
 * the layout, sets up the list and its adapter, starts the presenter's request and wires item
 * clicks, in that order. The presenter later passes the flattened results back through
 * setRecommendList.
 */
package com.calvoria.zbase.widget.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.data.StartVideoPlayerActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.recommend.adapter.RecommendAdapter;
import com.calvoria.zbase.widget.recommend.model.RecommendBean;
import com.calvoria.zbase.widget.recommend.presenter.RecommendPresenter;
import com.calvoria.zbase.widget.recommend.view.IRecommendView;

import java.util.List;

public class RecommendView extends LinearLayout implements IRecommendView {

    private EasyRecyclerView mRecyclerView;
    private RecommendAdapter adapter;
    private RecommendPresenter mPresenter;

    public RecommendView(Context context) {
        this(context, null);
    }

    /**
     * The order of the three calls matters. initView creates mRecyclerView and mPresenter, which
     * initData uses. initData creates the adapter, which initEvent uses. Reordering them gives a
     * NullPointerException.
     */
    public RecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Title rows are Strings and take no click. Only RecommendBean rows open the video
                // player, with their vid.
                if (adapter.getAllData().get(position) instanceof RecommendBean) {
                    WillUriRouter.startAct(getContext(), "com.calvoria.videoplayer.VideoPlayerActivity",
                            new StartVideoPlayerActivity(1, ((RecommendBean) adapter.getAllData().get(position)).vid));
                }
            }
        });
    }

    private void initView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        View view = from.inflate(R.layout.fragment_recommend, this, true);

        mRecyclerView = view.findViewById(R.id.recommendList);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mPresenter = new RecommendPresenter(this);
    }

    /**
     * Adds the given view as a list header. onBindView is left empty because the view is built
     * outside the adapter and has nothing to bind.
     */
    public void add(final ViewGroup headerView) {
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each item gets only a 5dp vertical gap as its divider.
        DividerDecoration itemDecoration = new DividerDecoration(0, SizeUtils.dp2px(5), 0, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter = new RecommendAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        // The request starts as soon as the view is built, so items can arrive before any header
        // is added.
        mPresenter.getRecommendList();
    }

    @Override
    public void setRecommendList(List<Object> data) {
        // addAll appends, so a second result set is added after the existing items rather than
        // replacing them.
        adapter.addAll(data);
    }
}
