/*
 * Shows the message-home list: each MessageHomeListBean becomes a swipeable row with avatar,
 * sender, text, time, unread dot and a type icon. setData fills the row and sets the swipe's
 * reveal width from the message kind. A tap on a closed row opens a screen chosen by
 * msg_info.app_path_code and then reports onItemClick. The face, "no tip" and delete actions go to
 * the optional OnMoreClick listener. Every row shares SwipeLayoutManager, which closes the one
 * open row.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.AIRankActivity;
import com.calvoria.ai.AIVideoRankActivity;
import com.calvoria.ai.AIYuanDiPaoRankActivity;
import com.calvoria.home.R;
import com.calvoria.home.message.HomeAccessActivity;
import com.calvoria.home.train.run.RunWeekRankActivity;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.slidedelete.SwipeLayout;
import com.calvoria.zbase.widget.slidedelete.SwipeLayoutManager;

public class AllMessageAdapter extends RecyclerArrayAdapter<MessageHomeListBean> {

    /**
     * Stays null when the one-argument constructor is used; every callback is null-checked, so
     * rows still open screens but report nothing.
     */
    private OnMoreClick mOnMoreClick;

    public AllMessageAdapter(Context context) {
        super(context);
    }

    /**
     * Every row uses the same holder; viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllMessageViewHolder(parent);
    }

    public AllMessageAdapter(Context context, OnMoreClick onClick) {
        super(context);
        this.mOnMoreClick = onClick;
    }

    /**
     * Each callback gets the adapter data position, the item id and a third int. The third int is
     * the item type, except for onNoTipClick, which receives msg_info.dynamic_id.
     */
    public interface OnMoreClick {
        void onItemClick(int dataPosition, int id, int type);

        void onDeleteClick(int dataPosition, int id, int type);

        void onNoTipClick(int dataPosition, int id, int type);

        void onFaceClick(int dataPosition, int id, int type);
    }

    public class AllMessageViewHolder extends BaseViewHolder<MessageHomeListBean> {

        private ImageView ivType;
        private ImageView ivFace;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvPoint;
        private SwipeLayout mSwipe;
        private ImageView ivIcon;
        private TextView tvNoTip;
        private TextView tvDelete;
        private ConstraintLayout clParent;
        private ImageView ivNoticeTip;
        private LinearLayout llSwipe;
        private TextView tvTime;

        public AllMessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_all_message);
            ivType = $(R.id.ivType);
            ivFace = $(R.id.ivFace);
            tvName = $(R.id.tvName);
            tvContent = $(R.id.tvContent);
            tvPoint = $(R.id.tvPoint);
            mSwipe = $(R.id.swipe_layout);
            ivIcon = $(R.id.ivIcon);
            tvNoTip = $(R.id.tvNoTip);
            tvDelete = $(R.id.tvDelete);
            clParent = $(R.id.clParent);
            ivNoticeTip = $(R.id.ivNoticeTip);
            llSwipe = $(R.id.llSwipe);
            tvTime = $(R.id.tvTime);
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivFace, data.msg_info.face);
            GlideUtils.loadRoundImageView(getContext(), ivIcon, data.msg_info.right_img_url, 8);
            tvName.setText(data.msg_info.from_name);
            tvContent.setText(data.msg_info.msg);
            tvTime.setText(data.time_text);
            // INVISIBLE rather than GONE keeps the dot's space in the layout for read items.
            if (data.is_read == 0) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.INVISIBLE);
            }
            // small_type 2 rows never show either notice view and reveal only the single-button
            // width margin_56.
            if (data.small_type == 2) {
                ivType.setImageResource(R.drawable.icon_message_person);
                ivNoticeTip.setVisibility(View.GONE);
                tvNoTip.setVisibility(View.GONE);
                mSwipe.setDeleteWidth(getContext().getResources().getDimensionPixelSize(R.dimen.margin_56));
            } else {
                ivType.setImageResource(R.drawable.icon_message_heat);
                // When is_notice is 1, the no-tip button is shown too, so the reveal widens to
                // margin_112. Otherwise the notice icon shows and the width stays margin_56.
                if (data.msg_info.is_notice == 1) {
                    ivNoticeTip.setVisibility(View.GONE);
                    tvNoTip.setVisibility(View.VISIBLE);
                    mSwipe.setDeleteWidth(getContext().getResources().getDimensionPixelSize(R.dimen.margin_112));
                } else {
                    ivNoticeTip.setVisibility(View.VISIBLE);
                    tvNoTip.setVisibility(View.GONE);
                    mSwipe.setDeleteWidth(getContext().getResources().getDimensionPixelSize(R.dimen.margin_56));
                }
            }
            // Listeners are replaced on every bind and capture this bind's data. The position is
            // read at click time through getDataPosition.
            ivFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnMoreClick != null) {
                        mOnMoreClick.onFaceClick(getDataPosition(), data.id, data.type);
                    }
                }
            });
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // State 0 is treated as closed. Tapping a row whose swipe is open only closes
                    // the shared open layout, with no routing and no callback.
                    if (mSwipe.getCurrentState() == 0) {
                        // route by the message's app path code
                        int path = data.msg_info.app_path_code;
                        if (path == 50) {
                            HomeAccessActivity.startAct(getContext());
                        }
                        if (path == 51) {
                            WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(0));
                        }

                        if (path >= 40 && path < 50) {
                            if (path == 40) {
                                AIYuanDiPaoRankActivity.startAct(getContext(), 2);
                            } else {
                                AiVideoDetailBean bean = new AiVideoDetailBean();
                                bean.gid = path - 40;
                                AIVideoRankActivity.startAct(getContext(), bean);
                            }
                        }
                        // This else-if pairs only the under-40 and 70-and-up ranges; the separate
                        // ifs above and below handle 40–56.
                        if (path < 40) {
                            AIRankActivity.startAct(getContext(), path);
                        } else if (path >= 70) {
                            AIRankActivity.startAct(getContext(), path - 30);
                        }
                        if (path == 53) {
                            //跑步，周榜
                            RunWeekRankActivity.startAct(getContext(), 0);
                        }
                        if (path == 54) {
                            RunWeekRankActivity.startAct(getContext(), 1);
                        }
                        if (path == 55) {
                            RunWeekRankActivity.startAct(getContext(), 2);
                        }
                        if (path == 56) {
                            RunWeekRankActivity.startAct(getContext(), 3);
                        }
                        // Fires after routing, whether or not any code matched.
                        if (mOnMoreClick != null) {
                            mOnMoreClick.onItemClick(getDataPosition(), data.id, data.type);
                        }
                    } else {
                        SwipeLayoutManager.getInstance().closeCurrentLayout();
                    }
                }
            });
            tvNoTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets this swipe's state and closes the managed open layout before
                    // notifying, so the row isn't left slid open after the action.
                    mSwipe.setCurrentState(0);
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                    if (mOnMoreClick != null) {
                        mOnMoreClick.onNoTipClick(getDataPosition(), data.id, data.msg_info.dynamic_id);
                    }
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same close-then-notify order as the no-tip button, passing the item type as
                    // the third value.
                    mSwipe.setCurrentState(0);
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                    if (mOnMoreClick != null) {
                        mOnMoreClick.onDeleteClick(getDataPosition(), data.id, data.type);
                    }
                }
            });
        }
    }
}
