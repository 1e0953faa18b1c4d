/*
 * Screen showing medals in a two-column grid, loaded through MedalPresenter. initView binds the
 * views and builds the presenter and adapter, initData starts the first load, and results come
 * back through setMedal or onHttpError. The prompt view switches between loading, network error,
 * empty and hidden states depending on whether the adapter already holds items.
 */
package com.calvoria.mine.medal;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.mine.R;
import com.calvoria.mine.medal.bean.Medal;
import com.calvoria.mine.medal.presenter.MedalPresenter;
import com.calvoria.mine.medal.view.IMedalView;
import com.calvoria.mine.medal.viewholder.MedalViewHolder;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.prompt.IPromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class MedalActivity extends BaseActivity implements IMedalView, View.OnClickListener {
    private RecyclerArrayAdapter<Medal> mAdapter;
    private EasyRecyclerView mRvMedal;
    private MedalPresenter mMedalPresenter;
    private IPromptView mPromptView;
    private CommonTitleView mTitleView;

    private void initRecyclerView() {
        // Two columns; the 1dp decoration leaves no padding on the outer edges or the start side,
        // so only the gaps between cells are spaced.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRvMedal.setLayoutManager(layoutManager);

        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(1.0F));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        mRvMedal.addItemDecoration(itemDecoration);

        // Every row uses MedalViewHolder; no view types are distinguished.
        mAdapter = new RecyclerArrayAdapter<Medal>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MedalViewHolder(parent);
            }
        };
        mRvMedal.setAdapter(mAdapter);
    }

    /**
     * 重新加载监听器
     */
    private void promptViewListener() {
        mPromptView.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptView.showLoading();
                // setMedal appends, so the adapter is cleared before reloading to keep the retried
                // results from stacking on top of the old ones.
                mAdapter.clear();
                mPromptView.showLoading();
                mMedalPresenter.getMedalList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }

    @Override
    public void initData() {
        // Relies on mTitleView, mPromptView and mMedalPresenter having been assigned in initView.
        mTitleView.setTitleText(getString(R.string.medal));
        mPromptView.showLoading();
        mMedalPresenter.getMedalList();
    }

    @Override
    public void initEvent() {
        promptViewListener();
        mTitleView.setBackListener(this);
    }

    @Override
    public void initView() {
        mRvMedal = (EasyRecyclerView) findViewById(R.id.rv_medal);
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        mPromptView = (IPromptView) findViewById(R.id.prompt_view);
        mMedalPresenter = new MedalPresenter(this);
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onHttpError() {
        // With nothing shown yet, the whole page switches to the network-error prompt; if medals
        // are already listed they stay on screen and only a toast appears.
        if (mAdapter.getAllData().size() == 0) {
            mPromptView.showNetError();
        } else {
            ToastUtil.showLong(AppUtils.getApp(), getString(R.string.net_state_bad));
        }
    }

    public void processView(List<Medal> data) {
        // Called after addAll, so the adapter count already includes data: a first load returning
        // 0 medals shows the empty state, while one returning 3 hides the prompt.
        if (data.size() <= 0 && mAdapter.getAllData().size() <= 0) {
            mPromptView.showDataNull();
        } else {
            mPromptView.hidden();
        }
    }

    @Override
    public void setMedal(List<Medal> data) {
        mAdapter.addAll(data);
        processView(data);
    }
}
