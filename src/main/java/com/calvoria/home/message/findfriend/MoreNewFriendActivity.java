/*
 * Lists new people in a paged list. The first page is requested once the adapter is attached, and
 * each load-more event asks the presenter for another page, which the view callback appends. Pages
 * stack in arrival order and nothing is ever cleared. initView must run before initData, which
 * needs the title and list views, and initData must run before initEvent, which attaches load-more
 * to the adapter that initData creates.
 */
package com.calvoria.home.message.findfriend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.findfriend.adapter.MoreNewPeopleAdapter;
import com.calvoria.home.message.presenter.GetNewPeoplePresenter;
import com.calvoria.home.message.view.IGetNewPeopleView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class MoreNewFriendActivity extends BaseActivity implements IGetNewPeopleView {

    private CommonTitleView titleView;
    private RecyclerView rvPersonList;

    private MoreNewPeopleAdapter mMoreNewPeopleAdapter;

    private GetNewPeoplePresenter mGetNewPeoplePresenter;

    /**
     * Used for both the first load and every load-more, with the same argument each time.
     */
    private void requestMore() {
        mGetNewPeoplePresenter.get_new_people(10);
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, MoreNewFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_new_friend;
    }

    @Override
    public void initData() {

        titleView.setTitleText("新朋友");

        mGetNewPeoplePresenter = new GetNewPeoplePresenter(this);

        mMoreNewPeopleAdapter = new MoreNewPeopleAdapter(this);
        rvPersonList.setAdapter(mMoreNewPeopleAdapter);

        requestMore();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMoreNewPeopleAdapter.setMore(R.layout.view_common_loadmore, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多
                requestMore();
            }

        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        rvPersonList = (RecyclerView) findView(R.id.rvPersonList);
    }


    @Override
    public void setNewPeople(List<CardPersonBean> data) {
        // Appends rather than replaces, so an empty page adds nothing and leaves earlier rows in
        // place.
        mMoreNewPeopleAdapter.addAll(data);
    }

    @Override
    public void setNewPeopleFailed() {

    }
}
