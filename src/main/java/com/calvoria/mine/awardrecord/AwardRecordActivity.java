/*
 * Shows the award record screen: a titled list with a back button and a right-hand action that
 * opens the address list. The adapter starts with no items, so the empty view is shown at once,
 * and item taps have no effect.
 */
package com.calvoria.mine.awardrecord;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.adapter.AwardRecordAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartAddressListActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class AwardRecordActivity extends BaseActivity {
    private CommonTitleView titleView;
    private EasyRecyclerView listView;

    private AwardRecordAdapter mAwardRecordAdapter;



    @Override
    public int getLayoutId() {
        return R.layout.activity_award_record;
    }

    @Override
    public void initData() {
        // titleView is read here, so initView must already have bound it.
        titleView.setTitleText("获奖记录");
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightActionClickListener("地址管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type 1, which AddressListActivity reads as management mode, so the
                // address list shows its management title and a tap returns nothing.
                WillUriRouter.startAct(getActivity(), "com.calvoria.mine.main.AddressListActivity", new StartAddressListActivity(1));
            }
        });
        mAwardRecordAdapter = new AwardRecordAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mAwardRecordAdapter);
        listView.showEmpty();
    }

    @Override
    public void initEvent() {
        mAwardRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        listView = findView(R.id.listView);
    }
}
