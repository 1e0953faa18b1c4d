// Stand-in for easyrecyclerview (com.jude): a list adapter with headers, footers, item clicks and
// load-more / no-more / error footers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;
    private static final int TYPE_STATUS = -30000;
    private static final int STATUS_NONE = 0, STATUS_MORE = 1, STATUS_NOMORE = 2, STATUS_ERROR = 3;

    /**
     * Edits to this list take no lock here, unlike the library, which synchronizes each change on
     * an internal lock.
     */
    protected List<T> mObjects;
    private final Context mContext;
    private final ArrayList<ItemView> mHeaders = new ArrayList<>();
    private final ArrayList<ItemView> mFooters = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    // footer that tells the paging state
    private int mMoreRes, mNoMoreRes, mErrorRes;
    private View mMoreView, mNoMoreView, mErrorView;
    private OnMoreListener mMoreListener;
    private OnNoMoreListener mNoMoreListener;
    private OnErrorListener mErrorListener;
    private int mStatus = STATUS_NONE;
    private boolean mLoading;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public Context getContext() {
        return mContext;
    }

    // ---- data ----

    public void add(T object) {
        if (object != null) {
            mObjects.add(object);
        }
        onDataAdded(object == null ? 0 : 1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = 0;
        if (collection != null) {
            mObjects.addAll(collection);
            count = collection.size();
        }
        onDataAdded(count);
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        changed();
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        changed();
    }

    public void remove(T object) {
        mObjects.remove(object);
        changed();
    }

    public void remove(int position) {
        mObjects.remove(position);
        changed();
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        mObjects.clear();
        mLoading = false;
        if (mStatus != STATUS_NONE) {
            mStatus = STATUS_MORE;
        }
        changed();
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        changed();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public int getCount() {
        return mObjects.size();
    }

    private void onDataAdded(int count) {
        mLoading = false;
        if (mStatus != STATUS_NONE) {
            // an empty page ends paging
            mStatus = count == 0 ? STATUS_NOMORE : STATUS_MORE;
        }
        changed();
    }

    /**
     * This stub reports every add, insert, update and remove as a whole-data change. The library
     * notifies only the inserted, removed or changed range, so here RecyclerView plays no item
     * animations for these edits.
     */
    private void changed() {
        notifyDataSetChanged();
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    public void removeHeader(ItemView view) {
        if (mHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeAllHeader() {
        mHeaders.clear();
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        mFooters.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    // ---- paging footer ----

    public void setMore(int res, final OnLoadMoreListener listener) {
        mMoreRes = res;
        mMoreView = null;
        setMoreListener(listener);
    }

    public void setMore(View view, final OnLoadMoreListener listener) {
        mMoreView = view;
        setMoreListener(listener);
    }

    private void setMoreListener(final OnLoadMoreListener listener) {
        setMoreListener(new OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
    }

    public void setMore(int res, OnMoreListener listener) {
        mMoreRes = res;
        mMoreView = null;
        setMoreListener(listener);
    }

    public void setMore(View view, OnMoreListener listener) {
        mMoreView = view;
        setMoreListener(listener);
    }

    private void setMoreListener(OnMoreListener listener) {
        mMoreListener = listener;
        mStatus = STATUS_MORE;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void setNoMore(int res) {
        setNoMore(res, null);
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        mNoMoreRes = res;
        mNoMoreView = null;
        mNoMoreListener = listener;
    }

    public void setNoMore(View view) {
        mNoMoreView = view;
    }

    public void setError(int res) {
        setError(res, null);
    }

    public void setError(int res, OnErrorListener listener) {
        mErrorRes = res;
        mErrorView = null;
        mErrorListener = listener;
    }

    public void setError(View view) {
        mErrorView = view;
    }

    public void stopMore() {
        setStatus(STATUS_NOMORE);
    }

    public void pauseMore() {
        setStatus(STATUS_ERROR);
    }

    public void resumeMore() {
        setStatus(STATUS_MORE);
    }

    private void setStatus(int status) {
        if (mStatus == STATUS_NONE) {
            return;
        }
        mStatus = status;
        mLoading = false;
        notifyDataSetChanged();
    }

    private boolean hasStatusView() {
        if (mStatus == STATUS_NONE || mObjects.isEmpty()) {
            return false;
        }
        if (mStatus == STATUS_MORE) {
            return mMoreView != null || mMoreRes != 0;
        }
        if (mStatus == STATUS_NOMORE) {
            return mNoMoreView != null || mNoMoreRes != 0;
        }
        return mErrorView != null || mErrorRes != 0;
    }

    private View statusView(ViewGroup parent) {
        View view = mStatus == STATUS_MORE ? mMoreView : mStatus == STATUS_NOMORE ? mNoMoreView : mErrorView;
        if (view == null) {
            int res = mStatus == STATUS_MORE ? mMoreRes : mStatus == STATUS_NOMORE ? mNoMoreRes : mErrorRes;
            view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        final int status = mStatus;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == STATUS_MORE && mMoreListener != null) {
                    mMoreListener.onMoreClick();
                } else if (status == STATUS_NOMORE && mNoMoreListener != null) {
                    mNoMoreListener.onNoMoreClick();
                } else if (status == STATUS_ERROR && mErrorListener != null) {
                    mErrorListener.onErrorClick();
                }
            }
        });
        return view;
    }

    private void onStatusShown(View view) {
        final int status = mStatus;
        if (status == STATUS_MORE) {
            if (mLoading || mMoreListener == null) {
                return;
            }
            mLoading = true;
        }
        // the listener may change the data, which is not allowed while the list lays out
        view.post(new Runnable() {
            @Override
            public void run() {
                if (status == STATUS_MORE && mMoreListener != null) {
                    mMoreListener.onMoreShow();
                } else if (status == STATUS_NOMORE && mNoMoreListener != null) {
                    mNoMoreListener.onNoMoreShow();
                } else if (status == STATUS_ERROR && mErrorListener != null) {
                    mErrorListener.onErrorShow();
                }
            }
        });
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mHeaders.size() + mObjects.size() + mFooters.size() + (hasStatusView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER - position;
        }
        position -= mHeaders.size();
        if (position < mObjects.size()) {
            return getViewType(position);
        }
        position -= mObjects.size();
        if (position < mFooters.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_STATUS - mStatus;
    }

    private static boolean inRange(int viewType, int base) {
        return viewType <= base && viewType > base - 5000;
    }

    private static boolean isDataType(int viewType) {
        return !inRange(viewType, TYPE_HEADER) && !inRange(viewType, TYPE_FOOTER) && !inRange(viewType, TYPE_STATUS);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!isDataType(viewType)) {
            View view;
            if (inRange(viewType, TYPE_HEADER)) {
                view = mHeaders.get(TYPE_HEADER - viewType).onCreateView(parent);
            } else if (inRange(viewType, TYPE_FOOTER)) {
                view = mFooters.get(TYPE_FOOTER - viewType).onCreateView(parent);
            } else {
                view = statusView(parent);
            }
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams old = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.height);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            } else if (view.getLayoutParams() == null) {
                // A header inflated without a parent spans the list, as its callers lay it out.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getDataPosition();
                    if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getDataPosition();
                    return mItemLongClickListener != null && position >= 0 && position < mObjects.size()
                            && mItemLongClickListener.onItemLongClick(position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.mOwner = this;
        int type = holder.getItemViewType();
        if (isDataType(type)) {
            holder.mBoundPosition = position - mHeaders.size();
            OnBindViewHolder(holder, position - mHeaders.size());
        } else if (inRange(type, TYPE_HEADER)) {
            mHeaders.get(TYPE_HEADER - type).onBindView(holder.itemView);
        } else if (inRange(type, TYPE_FOOTER)) {
            mFooters.get(TYPE_FOOTER - type).onBindView(holder.itemView);
        } else {
            onStatusShown(holder.itemView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int data = position - mHeaders.size();
                    if (data < 0 || data >= mObjects.size()) {
                        return grid.getSpanCount();
                    }
                    return inner instanceof GridLayoutManager.DefaultSpanSizeLookup ? 1 : inner.getSpanSize(position);
                }
            });
        }
    }
}
