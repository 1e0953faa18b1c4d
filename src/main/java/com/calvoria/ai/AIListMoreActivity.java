/*
 * Shows AI training items in a two-column grid and opens the matching intro screen when one is
 * tapped. Loading runs as a chain. initData requests the tab total data, and setAiTabTotal stores
 * it and then requests the video type list. setAiVideoTypeList merges those entries into the first
 * group whose tag_type is "1", then fills the adapter from every group. An AddAISportFinishEvent
 * restarts the same chain, which rebuilds the list.
 */
package com.calvoria.ai;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.ai.presenter.GetAITypePresenter;
import com.calvoria.ai.presenter.GetAiTotalDataPresenter;
import com.calvoria.ai.view.IGetAITypeView;
import com.calvoria.ai.view.IGetAiTabTotalDataView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AIVideoTypeListBean;
import com.calvoria.zbase.bean.AiTabListDataBean;
import com.calvoria.zbase.bean.AiTabTotalResult;
import com.calvoria.zbase.bean.eventbus.AddAISportFinishEvent;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.AITrainAdapter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AIListMoreActivity extends BaseActivity implements IGetAITypeView, IGetAiTabTotalDataView {

    private CommonTitleView titleView;
    private RecyclerView rvList;
    private AITrainAdapter mAdapter;
    private GetAITypePresenter mGetAITypePresenter;
    private GetAiTotalDataPresenter mGetAiTotalDataPresenter;
    /**
     * Latest tab total data. setAiVideoTypeList reads it and inserts into its group lists, so it
     * has to be stored before that call; setAiTabTotal stores it before requesting the video list.
     */
    private AiTabTotalResult mAiTabTotalResult;
    /**
     * Title text: the tag_name from the "data" parcel, or the default that initData sets when it
     * is missing or empty.
     */
    private String tag_name;

    /**
     * 布局id
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ailist_more;
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        // The parcel is optional; without it tag_name stays null and the default title below is
        // used.
        StartAIListMoreActivity data = getIntent().getParcelableExtra("data");
        if (data != null) {
            tag_name = data.tag_name;
        }
        mAdapter = new AITrainAdapter(this);
        //两列竖向网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(gridLayoutManager);

        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(12));
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(spaceDecoration);
        rvList.setAdapter(mAdapter);
        mGetAITypePresenter = new GetAITypePresenter(this);
        mGetAiTotalDataPresenter = new GetAiTotalDataPresenter(this);
        // Starts the load chain; the result arrives in setAiTabTotal.
        mGetAiTotalDataPresenter.getAiTotalData();
        EventBusUtil.registerEventBus(this);
        if (TextUtils.isEmpty(tag_name)) {
            tag_name = "AI运动";
        }
        titleView.setTitleText(tag_name);
    }

    /**
     * 事件初始化
     */
    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Drops taps that come too soon after the previous one, so one tap does not open
                // two intro screens.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The flags are set in setAiVideoTypeList: isAiVideo opens the video intro,
                // isYuanDiPao opens the train intro with the trailing true, and other items open
                // it without that flag; every branch passes the item id.
                if (mAdapter.getItem(position).isAiVideo) {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AIVideoTrainIntroActivity", new StartAIVideoTrainIntroActivity(mAdapter.getItem(position).id));
                } else if (mAdapter.getItem(position).isYuanDiPao) {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAdapter.getItem(position).id, 3, 0, 0, true));
                } else {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAdapter.getItem(position).id, 3, 0));
                }
            }
        });
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 控件初始化
     */
    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (RecyclerView) findViewById(R.id.rvList);
    }

    /**
     * 当前页面销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mGetAiTotalDataPresenter != null) {
            mGetAiTotalDataPresenter.onDestroy();
        }
        if (mGetAITypePresenter != null) {
            mGetAITypePresenter.onDestroy();
        }
    }

    @Override
    public void setAiTypeList(List<AITypeListBean> list) {
    }

    @Override
    public void setAiTabTotal(AiTabTotalResult data) {
        mAiTabTotalResult = data;
        // Second step of the chain; it runs only after the total data is stored, because
        // setAiVideoTypeList inserts into it.
        mGetAITypePresenter.getAIVideoTypeList();
    }

    /**
     * 把视频/原地跑条目插到tag_type为1的分组开头，再刷新列表
     *
     * @param list
     */
    @Override
    public void setAiVideoTypeList(List<AIVideoTypeListBean> list) {
        // Reversed because each item is inserted at index 0 below: for [A, B] the loop inserts B
        // and then A, so the group starts with A, B in the original order. This also reverses the
        // caller's list in place.
        Collections.reverse(list);
        for (AIVideoTypeListBean item : list) {
            AITypeListBean itemDate = new AITypeListBean();
            // A jump_type of 1 makes a video entry keyed by gid with time totals; any other value
            // makes an in-place run entry keyed by stand_id with distance totals.
            if (item.jump_type == 1) {
                //返回的是视频
                itemDate.isAiVideo = true;
                itemDate.id = item.gid;
                itemDate.today_work_time = item.today_time;
                itemDate.total_work_time = item.total_time;
            } else {
                //返回的是原地跑
                itemDate.module_type = 22;
                itemDate.isYuanDiPao = true;
                itemDate.id = item.stand_id;
                itemDate.today_distance = item.today_distance;
                itemDate.total_distance = item.total_distance;
            }
            itemDate.logo = item.logo;
            itemDate.title = item.title;
            // Only the first group with tag_type "1" gets the item; with no such group, or no
            // groups at all, the item is not shown.
            if (mAiTabTotalResult.list != null && mAiTabTotalResult.list.size() > 0) {
                for (AiTabListDataBean item2 : mAiTabTotalResult.list) {

                    if (item2.tag_type.equals("1")) {
                        item2.list.add(0, itemDate);
                        break;
                    }
                }
            }
        }
        //设置要显示的数据
        mAdapter.clear();
        if (mAiTabTotalResult.list != null) {
            for (AiTabListDataBean item : mAiTabTotalResult.list) {
                mAdapter.addAll(item.list);
            }
        }
    }


    /**
     * eventbus通知完成AI运动，更新下数据
     */
    @Subscribe
    public void onEvent(AddAISportFinishEvent event) {
        // Refetches the total data, which reruns setAiTabTotal and setAiVideoTypeList and rebuilds
        // the list.
        mGetAiTotalDataPresenter.getAiTotalData();
    }
}
