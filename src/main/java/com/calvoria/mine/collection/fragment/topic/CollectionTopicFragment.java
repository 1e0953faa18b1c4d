/*
 * Shows the user's collected topics as a paged list. init wires up the list and adapter, initData
 * creates the presenter and loads the first page, and the presenter answers through
 * getCollectionListSuccess or getCollectionListFail. Reaching the end of the list asks the
 * presenter for the next page, and pull-to-refresh clears the adapter and rewinds the presenter's
 * page counter to 1. Tapping a row opens the topic video screen through the URI router. The page
 * number lives only in the presenter, so the fragment never passes it in when it loads.
 */
package com.calvoria.mine.collection.fragment.topic;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.collection.fragment.model.CollectionBean;
import com.calvoria.mine.collection.fragment.topic.adapter.CollectionTopicAdapter;
import com.calvoria.mine.collection.fragment.topic.presenter.CollectionTopicPresenter;
import com.calvoria.mine.collection.fragment.topic.view.ICollectionTopicView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.data.StartTopicVideoActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.List;

/**
 * Function: 话题收藏
 */
public class CollectionTopicFragment extends BaseFragment implements ICollectionTopicView {

    /**
     * Created in initData, but the load-more and refresh listeners set in initRecycler dereference
     * it, so they rely on initData having run before any scroll or pull.
     */
    private CollectionTopicPresenter mPresenter;

    private EasyRecyclerView mList;
    private Context mContext;
    private CollectionTopicAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void init() {
        mContext = getLifecycleActivity();
        // Fragment.getView() is non-null only once the fragment's view exists, so init must run
        // after the view is created.
        mList = (EasyRecyclerView) getView().findViewById(R.id.list);
        initRecycler();
    }

    @Override
    public void initData() {
        mPresenter = new CollectionTopicPresenter(this);
        mPresenter.getCollectionList();
    }

    private void initRecycler() {
        mList.setVerticalScrollBarEnabled(false);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CollectionTopicAdapter(mContext);
        mList.setAdapter(mAdapter);
        // Reaching the footer triggers the next page, and each success appends to the adapter, so
        // items build up across pages.
        mAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getCollectionList();
            }
        });
        mList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 without keeping the old items, so page 1 is not
                // shown twice.
                mAdapter.clear();
                mPresenter.setmPage(1);
                mPresenter.getCollectionList();
            }
        });
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CollectionBean collectionBean = mAdapter.getItem(position);
                // Packs the tapped item's id, name, uid and url, after the fixed leading values 7
                // and 0, into the launch payload that the router hands to the topic video screen.
                StartTopicVideoActivity startTopicVideoActivity = new StartTopicVideoActivity(
                        7, 0, collectionBean.getId(), collectionBean.getName(),
                        collectionBean.getUid(), collectionBean.getUrl()
                );
                WillUriRouter.startAct(mContext, "com.calvoria.find.topic.TopicVideoActivity", startTopicVideoActivity);
            }
        });
    }

    @Override
    public void getCollectionListSuccess(List<CollectionBean> listBean) {
        mList.setRefreshing(false);
        // A null page adds nothing. The empty view appears only when the adapter holds no items at
        // all, so an empty later page leaves the earlier pages on screen.
        if (listBean != null) {
            mAdapter.addAll(listBean);
        }
        if (mAdapter.getAllData().size() == 0) {
            mList.showEmpty();
        }

    }

    @Override
    public void getCollectionListFail() {
        mList.setRefreshing(false);
        // A failure keeps any pages already shown and switches to the empty view only when nothing
        // has loaded yet.
        if (mAdapter.getAllData().size() == 0) {
            mAdapter.clear();
            mList.showEmpty();
        }
    }
}
