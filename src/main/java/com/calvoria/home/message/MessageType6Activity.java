/*
 * Shows a titled message category whose rows can open a web page, with paging and a read-all
 * request sent when the screen opens. startAct passes the category id and title, and initData
 * shows the title, requests the first batch with sub-type 0 and builds the adapter. setMessageType
 * appends each batch. Row taps and the adapter's open callback both go through read, which
 * launches the web view only for rows flagged is_jump 1.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.MessageType6ListAdapter;
import com.calvoria.home.message.presenter.MessageTypePresenter;
import com.calvoria.home.message.presenter.ReadAllMessagePresenter;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.bean.MessageTypeBean;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class MessageType6Activity extends BaseActivity implements View.OnClickListener, IMessageTypeView,
        IReadAllMessageView, RecyclerArrayAdapter.OnMoreListener, MessageType6ListAdapter.OnOPenClickListener {

    private MessageTypePresenter mMessageTypePresenter1;
    private ReadAllMessagePresenter mReadAllMessagePresenter;

    private ImageView ivBack;
    private EasyRecyclerView rvList;
    private MessageType6ListAdapter mMessageType6ListAdapter;
    private TextView tvTitle;

    private int type;
    private String title;


    public static void startAct(Context context, int type, String title) {
        Intent intent = new Intent(context, MessageType6Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_typ6;
    }

    @Override
    public void initData() {
        // Relies on initView having assigned tvTitle and rvList. A missing "title" extra makes
        // getStringExtra return null.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        mMessageTypePresenter1 = new MessageTypePresenter(this);
        // List requests use sub-type 0, while the read-all call below uses 12. The two are passed
        // independently.
        mMessageTypePresenter1.getMessageType(type, 0);

        // The activity is passed twice and also implements the adapter's OnOPenClickListener,
        // whose onOpenClick is handled below.
        mMessageType6ListAdapter = new MessageType6ListAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMessageType6ListAdapter);
        mMessageType6ListAdapter.setNoMore(R.layout.view_nomore);

        mReadAllMessagePresenter = new ReadAllMessagePresenter(this);
        mReadAllMessagePresenter.readAllMessage(2, 12);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        // The load-more footer calls onMoreShow and onMoreClick, which repeat the list request.
        mMessageType6ListAdapter.setMore(R.layout.no_more_25_transparent, this);
        mMessageType6ListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                read(position);
            }
        });
    }

    /**
     * Rows whose is_jump is not 1 are ignored. company_id is turned into a String by
     * concatenation, e.g. 42 becomes "42", and passed with the URL and background colour.
     */
    private void read(int position) {
        MessageHomeListBean item = mMessageType6ListAdapter.getItem(position);
        if (item.msg_info.is_jump == 1) {
            WebViewActivity.startFromInside(getActivity(), item.msg_info.jump_url, item.msg_info.bg_color, "" + item.msg_info.company_id);
        }
    }


    @Override
    public void initView() {
        ivBack = findViewById(R.id.ivBack);
        rvList = findViewById(R.id.rvList);
        tvTitle = findViewById(R.id.tvTitle);
    }

    @Override
    public void onClick(View v) {

        if (v == ivBack) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Presenters are built in initData, so either may be null if the activity ends before that
        // ran.
        if (mReadAllMessagePresenter != null) {
            mReadAllMessagePresenter.onDestroy();
        }
        if (mMessageTypePresenter1 != null) {
            mMessageTypePresenter1.onDestroy();
        }
    }

    @Override
    public void onMoreClick() {
        // No page is passed, so the presenter decides which batch is returned.
        mMessageTypePresenter1.getMessageType(type, 0);
    }

    @Override
    public void onMoreShow() {
        mMessageTypePresenter1.getMessageType(type, 0);
    }

    @Override
    public void setMessageType(MessageTypeBean msg) {
        // Appends each batch, and shows the empty view only while the total stays 0.
        mMessageType6ListAdapter.addAll(msg.msg_list);
        if (mMessageType6ListAdapter.getCount() == 0)
            rvList.showEmpty();
    }

    @Override
    public void readAllMessageSuccess() {

    }


    @Override
    public void onOpenClick(int position, boolean isSuccess) {
        // Only a successful open marks the row opened and rebinds just that position. read runs
        // either way, so a failed open still navigates when the row has is_jump 1.
        if (isSuccess) {
            mMessageType6ListAdapter.getItem(position).opened = true;
            mMessageType6ListAdapter.notifyItemChanged(position);
        }

        read(position);

    }
}
