/*
 * Shows the user's PK record for one AI: a header with avatar, name and two counters (pk_count and
 * one_count), and a list of past entries below it. startAct passes the AI id and title as extras.
 * initData reads them, closes the screen when the id is 0, and otherwise creates the presenter,
 * sends the first record request and attaches the adapter. The load-more footer repeats the same
 * request, and each result is appended to the list while the header is overwritten.
 */
package com.calvoria.ai;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.adapter.AIPkRecordAdapter;
import com.calvoria.ai.presenter.AiPkRecordPresenter;
import com.calvoria.ai.view.IAiPkRecordView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AiPkRecordBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class AiPkMyRecordActivity extends BaseActivity implements IAiPkRecordView {
    private CommonTitleView titleView;
    private TextView tvAiTitle;
    private ImageView ivHead;
    private TextView tvName, tvTotalPk, tvWinPk;
    private RecyclerView rvData;
    private int ai_id;
    private LinearLayout llEmpty;
    private AiPkRecordPresenter mAiPkRecordPresenter;
    private AIPkRecordAdapter mAIPkRecordAdapter;

    public static void startAct(Context mContext, int ai_id, String aiTitle) {
        Intent intent = new Intent(mContext, AiPkMyRecordActivity.class);
        intent.putExtra("ai_id", ai_id);
        intent.putExtra("aiTitle", aiTitle);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_pk_myrecord;
    }

    @Override
    public void initData() {
        titleView.setTitleText("我的战绩");
        // 0 is the default when the extra is missing and is treated as no AI: the title text is
        // still set, but the screen closes before the presenter and adapter exist.
        ai_id = getIntent().getIntExtra("ai_id", 0);
        String aiTitle = getIntent().getStringExtra("aiTitle");
        tvAiTitle.setText(aiTitle + "总局数");
        if (ai_id == 0) {
            finish();
            return;
        }
        mAiPkRecordPresenter = new AiPkRecordPresenter(this);
        mAiPkRecordPresenter.getPkRecord(ai_id);

        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAIPkRecordAdapter = new AIPkRecordAdapter(this);
        rvData.setAdapter(mAIPkRecordAdapter);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Null when initData finished before creating the adapter.
        if (mAIPkRecordAdapter == null) {
            return;
        }
        mAIPkRecordAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Calls getPkRecord with the same id every time; any paging state lives in the
                // presenter, and each answer is appended by getPkRecord below.
                mAiPkRecordPresenter.getPkRecord(ai_id);
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        tvAiTitle = (TextView) findView(R.id.tvAiTitle);
        ivHead = (ImageView) findView(R.id.ivHead);
        tvName = (TextView) findView(R.id.tvName);
        tvTotalPk = (TextView) findView(R.id.tvTotalPk);
        tvWinPk = (TextView) findView(R.id.tvWinPk);
        rvData = (RecyclerView) findView(R.id.rvData);
        llEmpty = (LinearLayout) findView(R.id.llEmpty);
    }

    @Override
    public void getPkRecord(AiPkRecordBean mData) {
        // addAll appends, so the list grows across load-more calls, while the header views are
        // overwritten with each response.
        mAIPkRecordAdapter.addAll(mData.data);
        GlideUtils.loadCircleImage(this, ivHead, mData.face);
        tvName.setText(mData.user_name);
        tvTotalPk.setText(mData.pk_count + "");
        tvWinPk.setText(mData.one_count + "");
        // The empty view depends on everything loaded so far, not on this page alone, so an empty
        // later page keeps it hidden.
        if (mAIPkRecordAdapter.getAllData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData finished early on id 0.
        if (mAiPkRecordPresenter != null) {
            mAiPkRecordPresenter.onDestroy();
        }
    }
}
