/*
 * Binds club rows whose description and buttons depend on both the adapter's type and each club's
 * status. Actions go out through one of two listener interfaces, chosen by the constructor:
 * OnCloseStateListener is used in types 2 and 4, OnReviewListener in type 3. A row shows buttons
 * only when its type, its status and the listener given all match. Each click reports the row
 * position at click time together with the bean, so the caller can update that row.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubListBean;
import com.calvoria.zbase.utils.GlideUtils;

/**
 * Club rows. Club status: 1 under review, 2 running, 3 rejected, 4 closed.
 * type 1: home list, plain rows. type 2: club list; a pending request can be withdrawn and a
 * rejected one deleted. type 3: review list; pending rows get refuse and agree buttons.
 * type 4: manage list; each club can be closed or, when closed, opened again.
 */
public class ClubListAdapter extends RecyclerArrayAdapter<ClubListBean> {
    /**
     * Fixed at construction; it chooses the description text and which button branch applies.
     */
    private int type;
    private OnCloseStateListener mOnCloseStateListener;
    private OnReviewListener mOnReviewListener;

    public ClubListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Only one listener can be set per adapter, so, for example, a type 3 adapter built with this
     * constructor shows no buttons.
     */
    public ClubListAdapter(Context context, int type, OnCloseStateListener listener) {
        this(context, type);
        mOnCloseStateListener = listener;
    }

    /**
     * Used for the review list, type 3; the close and state listener stays null.
     */
    public ClubListAdapter(Context context, int type, OnReviewListener listener) {
        this(context, type);
        mOnReviewListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubListViewHolder(parent);
    }

    public class ClubListViewHolder extends BaseViewHolder<ClubListBean> {
        private ImageView ivLogo = $(R.id.ivLogo);
        private TextView tvName = $(R.id.tvName);
        private TextView tvDesc = $(R.id.tvDesc);
        private TextView tvState = $(R.id.tvState);
        private TextView tvLeft = $(R.id.tvLeft);
        private TextView tvRight = $(R.id.tvRight);

        public ClubListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_list);
        }

        @Override
        public void setData(ClubListBean data) {
            super.setData(data);
            // The logo is loaded with a corner radius of 6.
            GlideUtils.loadRoundImageView(getContext(), ivLogo, data.logo, 6);
            tvName.setText(data.name);
            if (type == 3) {
                // Review rows tell who applied and when.
                tvDesc.setText("申请人：" + (TextUtils.isEmpty(data.user_name) ? "--" : data.user_name) + "  " + (data.created == null ? "" : data.created));
            } else {
                // Rows of every other type show member and activity counts.
                tvDesc.setText("成员 " + data.user_count + "  活动 " + data.activity_count);
            }
            // Status 2 and any unknown value get no label, which hides the state view below.
            if (data.status == 1) {
                tvState.setText("审核中");
            } else if (data.status == 3) {
                tvState.setText("已驳回");
            } else if (data.status == 4) {
                tvState.setText("已关闭");
            } else {
                tvState.setText("");
            }
            // Every toggled view is set on each bind, since holders are reused between rows.
            tvState.setVisibility(TextUtils.isEmpty(tvState.getText()) ? View.GONE : View.VISIBLE);
            // Both buttons start hidden. At most one branch below reveals them, and with no match,
            // for example type 1 or a missing listener, the row has no buttons.
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            // In the club list, only status 1, under review, and status 3, rejected, get a button:
            // a withdraw label for 1 and a delete label for 3.
            if (type == 2 && mOnCloseStateListener != null && (data.status == 1 || data.status == 3)) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(data.status == 1 ? "撤回" : "删除");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same bean picks the callback at click time: status 1 withdraws the
                        // request, any other status deletes it.
                        if (data.status == 1) {
                            mOnCloseStateListener.onCancelReview(getDataPosition(), data);
                        } else {
                            mOnCloseStateListener.onDeleteReview(getDataPosition(), data);
                        }
                    }
                });
            } else if (type == 3 && mOnReviewListener != null && data.status == 1) {
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText("拒绝");
                tvRight.setText("通过");
                // The state sent is the club status the review leads to: 2 agreed, 3 rejected.
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing sends 3, the rejected status.
                        mOnReviewListener.onReviewClick(getDataPosition(), 3, data);
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Agreeing sends 2, the running status.
                        mOnReviewListener.onReviewClick(getDataPosition(), 2, data);
                    }
                });
            } else if (type == 4 && mOnCloseStateListener != null) {
                // In the manage list, every status gets a button. Status 4 shows a reopen label
                // and all others show close, but both send the same callback, and the listener
                // decides what to do from the bean.
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(data.status == 4 ? "重新启用" : "关闭");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnCloseStateListener.onCloseStateClick(getDataPosition(), data);
                    }
                });
            }
        }
    }

    /**
     * Implemented by the caller for types 2 and 4: toggling a club's closed state, and withdrawing
     * or deleting the user's own request.
     */
    public interface OnCloseStateListener {
        void onCloseStateClick(int position, ClubListBean bean);

        void onCancelReview(int position, ClubListBean bean);

        void onDeleteReview(int position, ClubListBean bean);
    }

    /**
     * Called only for pending rows in type 3; the state argument is 2 to agree or 3 to reject.
     */
    public interface OnReviewListener {
        void onReviewClick(int position, int state, ClubListBean bean);
    }
}
