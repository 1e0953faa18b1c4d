/*
 * Shows the route skins for one stand, lets the user open a skin's detail, select an owned skin,
 * or see unlock requirements. The list presenter reloads on every onResume and delivers rows
 * through setYuanDiPaoPathList. The row button either sends a selection through the second
 * presenter or opens an unlock dialog. A successful selection arrives in setAiYuanDiPaoPath, which
 * broadcasts a refresh event and closes the screen.
 */
package com.calvoria.ai;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.adapter.YuanDiPaoPathAdapter;
import com.calvoria.ai.adapter.YuanDiPaoPathViewHolder;
import com.calvoria.ai.presenter.AISelectYuanDiPaoPathPresenter;
import com.calvoria.ai.presenter.AIYuanDiPaoPathPresenter;
import com.calvoria.ai.view.IAISelectYuanDiPaoPathView;
import com.calvoria.ai.view.IAIYuanDiPaoPathView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;
import com.calvoria.zbase.bean.eventbus.RefreshYuanDiPaoPathEvent;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.UnLockAIRunPathDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIYanDiPaoPathListActivity extends BaseActivity implements IAIYuanDiPaoPathView, YuanDiPaoPathViewHolder.onBtnClick, IAISelectYuanDiPaoPathView {

    private int stand_id;
    private CommonTitleView mTitleView;
    private RecyclerView rvList;
    private AIYuanDiPaoPathPresenter mAIYuanDiPaoPathPresenter;
    private YuanDiPaoPathAdapter mYuanDiPaoPathAdapter;
    private AISelectYuanDiPaoPathPresenter mAISelectYuanDiPaoPathPresenter;

    public static void startAct(Context context, int stand_id) {
        Intent intent = new Intent(context, AIYanDiPaoPathListActivity.class);
        intent.putExtra("stand_id", stand_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_select_yuandipao_path;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("选择路线皮肤");

        mYuanDiPaoPathAdapter = new YuanDiPaoPathAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mYuanDiPaoPathAdapter);

        // A missing extra defaults to 0, which is treated as an invalid stand. The activity then
        // finishes before either presenter is created.
        stand_id = getIntent().getIntExtra("stand_id", 0);
        if (stand_id == 0) {
            ToastUtil.showShort(AppUtils.getApp(), "路线错误");
            finish();
            return;
        }

        mAIYuanDiPaoPathPresenter = new AIYuanDiPaoPathPresenter(this);
        mAISelectYuanDiPaoPathPresenter = new AISelectYuanDiPaoPathPresenter(this);
    }

    @Override
    public void initEvent() {

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mYuanDiPaoPathAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                YuanDiPaoPathInfoBean item = mYuanDiPaoPathAdapter.getItem(position);
                // Row taps open the detail screen for that skin, while the row's button is handled
                // separately in onBtnClick.
                AIYuanDiPaoPathDetailActivity.startAct(getActivity(), stand_id, item.path_id);
            }
        });
    }

    @Override
    public void initView() {
        rvList = findViewById(R.id.rvList);
        mTitleView = findViewById(R.id.titleView);
    }

    @Override
    public void setYuanDiPaoPathList(List<YuanDiPaoPathInfoBean> yuanDiPaoPathInfoList) {
        // Clearing first replaces the rows, so repeated loads from onResume do not stack
        // duplicates.
        mYuanDiPaoPathAdapter.clear();
        mYuanDiPaoPathAdapter.addAll(yuanDiPaoPathInfoList);
    }

    @Override
    public void onBtnClick(YuanDiPaoPathInfoBean yuanDiPaoPathInfoBean) {
        // When has_path is 1 the skin is owned, and a request is sent only if it is not already
        // current (is_current is not 1). An unowned skin shows its title and unlock text in a
        // dialog instead.
        if (yuanDiPaoPathInfoBean.has_path == 1) {
            if (yuanDiPaoPathInfoBean.is_current != 1) {
                mAISelectYuanDiPaoPathPresenter.setYuanDiPaoPath(stand_id, yuanDiPaoPathInfoBean.path_id);
            }
        } else {
            new UnLockAIRunPathDialog(getActivity(), yuanDiPaoPathInfoBean.title, yuanDiPaoPathInfoBean.unlock).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in initData, where the presenter is never
        // created.
        if (mAIYuanDiPaoPathPresenter != null) {
            mAIYuanDiPaoPathPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes ownership and current-skin state after returning from
        // the detail screen.
        mAIYuanDiPaoPathPresenter.getYuanDiPaoPath(stand_id);
    }

    @Override
    public void setAiYuanDiPaoPath() {
        // The event lets other subscribed screens refresh their skin state before this list
        // closes.
        EventBus.getDefault().post(new RefreshYuanDiPaoPathEvent());
        finish();
    }
}
