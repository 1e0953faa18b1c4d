package com.calvoria.home.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.bean.MessageHomeListMsgBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.timcommon.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.Date;

public class MessageHomeListAdapter extends RecyclerArrayAdapter<MessageHomeListBean> {

    public OnItemClickListener mOnItemClickListener;
    public MessageHomeListViewHolder holder;
    public MessageHomeListAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new MessageHomeListViewHolder(parent);
        return holder;
    }

    public MessageHomeListViewHolder getHolder() {
        return holder;
    }

    public class MessageHomeListViewHolder extends BaseViewHolder<MessageHomeListBean> {
        private SwipeMenuLayout swipe = $(R.id.swipe);
        private ConstraintLayout clParent = $(R.id.clParent);
        private ImageView ivIcon = $(R.id.ivIcon);
        private ImageView ivMore = $(R.id.ivMore);
        private TextView tvTitle = $(R.id.tvTopMsg);
        private TextView tvContent = $(R.id.tvContent);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvCount = $(R.id.tvCount);
        private TextView tvPoint = $(R.id.tvPoint);
        private ImageView ivGroupFace1 = $(R.id.ivGroupFace1);
        private ImageView ivGroupFace2 = $(R.id.ivGroupFace2);
        private ImageView ivGroupFace3 = $(R.id.ivGroupFace3);
        private ImageView ivGroupFace4 = $(R.id.ivGroupFace4);
        private ConstraintLayout clGroupFace = $(R.id.clGroupFace);
        private TextView tvDelete = $(R.id.tvDelete);
        private TextView tvIMTop = $(R.id.tvIMTop);
        private ImageView ivIMTop = $(R.id.ivIMTop);
        private View vIconBorder = $(R.id.vIconBorder);
        public MessageHomeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_home_list);
        }

        public void closeSwipe() {
            if (holder != null && swipe != null) {
                holder.swipe.quickClose();
            }
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);

            vIconBorder.setVisibility(View.GONE);

            tvIMTop.setVisibility(View.GONE);

            ivIMTop.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams tvTitleParams = (ConstraintLayout.LayoutParams)tvTitle.getLayoutParams();
            tvTitleParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);

            if (data.msgType == 1) {
                tvDelete.setVisibility(View.VISIBLE);
                
                ivIcon.setVisibility(View.INVISIBLE);

                V2TIMConversation conversation = data.conversationInfo.getConversation();

                tvTime.setVisibility(View.VISIBLE);

                tvTitle.setText(conversation.getShowName());

                String msgContent = ConversationPresenter.getMessageDisplayString(data.conversationInfo.getLastTUIMessageBean());
                if (!TextUtils.isEmpty(msgContent)) {
                    tvContent.setText(msgContent);

                    String timeString = DateTimeUtil.getTimeFormatText(new Date(conversation.getLastMessage().getTimestamp() * 1000));
                    tvTime.setText("·" + timeString);
                } else {
                    tvContent.setText("");
                    tvTime.setText("");
                }

                int unreadCount = conversation.getUnreadCount();
                if (unreadCount > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText("" + unreadCount);
                } else {
                    tvCount.setVisibility(View.GONE);
                }

                if (conversation.getType() == 1 ) {
                    GlideUtils.loadCircleImage(getContext(), ivIcon, conversation.getFaceUrl());
                    ivIcon.setVisibility(View.VISIBLE);
                    clGroupFace.setVisibility(View.GONE);
                } else {
                    if (data.v2GroupUsersFace != null && data.v2GroupUsersFace.length > 0) {
                        ivIcon.setVisibility(View.INVISIBLE);
                        clGroupFace.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(getContext(), ivGroupFace1, data.v2GroupUsersFace.length > 0 ? data.v2GroupUsersFace[0] : "");
                        GlideUtils.loadImageView(getContext(), ivGroupFace2, data.v2GroupUsersFace.length > 1 ? data.v2GroupUsersFace[1] : "");
                        GlideUtils.loadImageView(getContext(), ivGroupFace3, data.v2GroupUsersFace.length > 2 ? data.v2GroupUsersFace[2] : "");
                        GlideUtils.loadImageView(getContext(), ivGroupFace4, data.v2GroupUsersFace.length > 3 ? data.v2GroupUsersFace[3] : "");
                    }
                }
            } else {
                tvDelete.setVisibility(View.GONE);

                ivIcon.setVisibility(View.VISIBLE);

                clGroupFace.setVisibility(View.GONE);

                tvTitle.setText(data.type_info.name);

                if (data.msg_info != null) {
                    tvContent.setText(data.msg_info.show_msg);
                } else {
                    tvContent.setText("没有新通知");
                }

                if (data.type_info.type == 1 || data.type_info.type == 2) {
                    tvPoint.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);

                    if (data.msgType == 2) {
                        vIconBorder.setVisibility(View.VISIBLE);

                        if (data.type_info.count > 0) {
                            tvIMTop.setVisibility(View.VISIBLE);
                            tvIMTop.setText(data.type_info.count > 99 ? "99+" : "" + data.type_info.count);
                        } else {
                            tvIMTop.setVisibility(View.GONE);
                        }

                        ivIMTop.setVisibility(View.VISIBLE);

                        GlideUtils.loadCircleBlurImage(getContext(), ivIcon, data.type_info.icon, 25);

                        tvTitleParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                    } else if (data.msgType == 3) {
                        GlideUtils.loadCircleImage(getContext(), ivIcon, data.type_info.icon);
                        tvTitleParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                    } else {
                        if (data.type_info.type == 1) {
                            ivIcon.setImageResource(R.drawable.icon_message_type1);
                        } else {
                            ivIcon.setImageResource(R.drawable.icon_message_type2);
                        }
                    }

                    if (data.num > 99) {
                        ivMore.setVisibility(View.GONE);
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText("99+");
                    } else if (data.num > 0) {
                            ivMore.setVisibility(View.GONE);
                            tvCount.setVisibility(View.VISIBLE);
                            tvCount.setText("" + data.num);
                    } else {
                        ivMore.setVisibility(View.VISIBLE);
                        tvCount.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(data.time_text)) {
                        tvTime.setText("·" + data.time_text);
                    } else {
                        tvTime.setText("");
                    }

                    tvTime.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);

                    if (data.num > 0) {
                        tvPoint.setVisibility(View.VISIBLE);
                    } else {
                        tvPoint.setVisibility(View.GONE);
                    }

                    if (data.type_info.type == 3) {
                        ivIcon.setImageResource(R.drawable.icon_message_type3);
                    } else if (data.type_info.type == 4) {
                        ivIcon.setImageResource(R.drawable.icon_message_type4);
                    } else if (data.type_info.type == 5) {
                        ivIcon.setImageResource(R.drawable.icon_message_type5);
                    } else {
                        ivIcon.setImageResource(R.drawable.icon_message_type6);
                    }
                }
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            if (getDataPosition() == getAllData().size() - 1) {
                params.bottomMargin = SizeUtils.dp2px(20);
            } else {
                params.bottomMargin = 0;
            }

            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageHomeListAdapter adapter = getAdapter();
                    if (adapter.mOnItemClickListener != null) {
                        adapter.mOnItemClickListener.onItemClick(getDataPosition());
                    }
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDeleteClick(data);
                    }

                    if (swipe != null) {
                        swipe.quickClose();
                    }
                }
            });
        }


        final MessageHomeListAdapter getAdapter() {
            return MessageHomeListAdapter.this;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemDeleteClick(MessageHomeListBean data);
    }
}
