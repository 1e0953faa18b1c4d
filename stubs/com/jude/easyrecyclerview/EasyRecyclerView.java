// Stand-in for easyrecyclerview (com.jude): a RecyclerView inside pull-to-refresh, with an empty view
// that shows while the adapter has no rows.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

/**
 * Holds only the list and an empty view; the library's EasyRecyclerView also offers progress and
 * error views, which this stub does not have.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecycler;
    private final FrameLayout mEmptyBox;
    private View mEmptyView;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setId(View.generateViewId());
        mSwipe.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyBox = new FrameLayout(context);
        mEmptyBox.setVisibility(GONE);
        addView(mEmptyBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // app:layout_empty, read by name since the library's attributes are not declared here
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only layout_empty is read here; other attributes the library takes from the layout,
            // such as layout_progress and layout_error, are ignored.
            if ("layout_empty".equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res != 0) {
                    setEmptyView(res);
                }
            }
        }
    }

    private void update() {
        mSwipe.setRefreshing(false);
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter != null && adapter.getItemCount() == 0 && mEmptyView != null) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        showRecycler();
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mSwipe;
    }

    public void setRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipe.setEnabled(true);
        mSwipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
    }

    public void setEmptyView(int layoutRes) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layoutRes, mEmptyBox, false));
    }

    public void setEmptyView(View view) {
        mEmptyBox.removeAllViews();
        mEmptyView = view;
        mEmptyBox.addView(view);
    }

    /** The empty view; a plain centred TextView when none was set. */
    public View getEmptyView() {
        if (mEmptyView == null) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            setEmptyView(text);
        }
        return mEmptyView;
    }

    public void showEmpty() {
        getEmptyView();
        mEmptyBox.setVisibility(VISIBLE);
        mSwipe.setVisibility(GONE);
    }

    public void showRecycler() {
        mEmptyBox.setVisibility(GONE);
        mSwipe.setVisibility(VISIBLE);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setHorizontalScrollBarEnabled(enabled);
        }
    }
}
