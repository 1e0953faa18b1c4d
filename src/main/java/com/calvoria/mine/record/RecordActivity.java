/*
 * Shows the user's records in a vertical list with dividers and a title bar. initView finds the
 * views and styles the list. initData attaches a RecordAdapter and fills it from the presenter's
 * testData, and initEvent installs the listeners. initEvent uses the adapter that initData
 * creates, so initData must run before initEvent.
 */
package com.calvoria.mine.record;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.mine.R;
import com.calvoria.mine.record.adapter.RecordAdapter;
import com.calvoria.mine.record.presenter.RecordPresenter;
import com.calvoria.mine.record.view.IRecordView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class RecordActivity extends BaseActivity implements IRecordView {

    private RecordPresenter mRecordPresenter;
    private CommonTitleView mTitleView;
    private RecordAdapter mRecordAdapter;
    private EasyRecyclerView mRecordListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText(R.string.my_record);
        mRecordPresenter = new RecordPresenter(this);
        mRecordAdapter = new RecordAdapter(this);
        mRecordListView.setAdapter(mRecordAdapter);
        mRecordAdapter.addAll(mRecordPresenter.testData());
    }

    @Override
    public void initEvent() {
        // The listener is set on the whole title view, so a tap anywhere on it closes the screen.
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        mRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        mRecordListView = (EasyRecyclerView) findViewById(R.id.record_list_view);
        mRecordListView.setLayoutManager(new LinearLayoutManager(this));
        mRecordListView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉滚动时的阴影
        mRecordListView.getRecyclerView().setHorizontalScrollBarEnabled(false);//去掉横向滚动条
        // The divider uses color_E1E1E6 with a height of 1 and zero left and right padding.
        // setDrawLastItem(false) then leaves no line under the final row.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, 0, 0);//color and height
        itemDecoration.setDrawLastItem(false);
        mRecordListView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onHttpError() {

    }

    @Override
    public void setRecordData(List<Object> list) {

    }
}
