/*
 * Binds message list rows whose content collapses to three lines and, for rows not marked as jump
 * targets, can be expanded in place. Each row takes its icon, theme, push time and title from the
 * bean's msg_info. Full-width characters in the content are folded to half-width before display.
 * Expansion events go to the listener given to the constructor, together with the row's data
 * position.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.expandabletextview.ExpandableView;

/**
 * des  ：消息列表
 **/
public class MessageType6ListAdapter extends RecyclerArrayAdapter<MessageHomeListBean> {

    /**
     * Shared by every row; may be null, and the row callback checks before calling it.
     */
    private OnOPenClickListener mOnOPenClickListener;

    public MessageType6ListAdapter(Context context, OnOPenClickListener mOnOPenClickListener) {
        super(context);
        this.mOnOPenClickListener = mOnOPenClickListener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHomeListViewHolder(parent);
    }

    public class MessageHomeListViewHolder extends BaseViewHolder<MessageHomeListBean> {
        private ImageView ivIcon;
        private TextView tvTitle, tvMsg, tvDateTime;
        private ExpandableView tvContent;
        private ImageView ivMore;
        private TextView tvSee;
        private View line2;

        public MessageHomeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_type6);
            ivIcon = $(R.id.ivIcon);
            tvTitle = $(R.id.tvTopMsg);
            tvMsg = $(R.id.tvMsg);
            tvDateTime = $(R.id.tvDateTime);
            tvContent = $(R.id.tvDesc);
            ivMore = $(R.id.ivMore);
            tvSee = $(R.id.tvSee);
            line2 = $(R.id.line2);
        }


        /**
         * Maps the ideographic space U+3000 to an ASCII space and the full-width forms U+FF01 to
         * U+FF5E onto ASCII 33 to 126 by subtracting 65248, so 'Ａ' (65313) becomes 'A' (65). Other
         * characters pass through unchanged, and the input must not be null because toCharArray is
         * called on it.
         */
        private String ToDBC(String input) {
            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                    continue;
                }
                if (c[i] > 65280 && c[i] < 65375)
                    c[i] = (char) (c[i] - 65248);
            }
            return new String(c);
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivIcon, data.msg_info.icon);
            tvTitle.setText(data.msg_info.theme_name);
            tvDateTime.setText(data.msg_info.push_time);
            tvMsg.setText(data.msg_info.title);
            tvContent.setOpenedText("全文");
            tvContent.setMaxLine(3);
            tvContent.setOnlyOpen(true);
            tvContent.setTextColor(Color.parseColor("#292931"));
            tvContent.setExpandTextColor(Color.parseColor("#9696A6"));
            tvContent.setTextSize(12f);
            // Restores this row's own expand state, since the holder may have shown another row
            // before.
            tvContent.setOpened(data.opened);
            tvContent.setContent(ToDBC(data.msg_info.content));
            tvContent.setOnExpandListener(new ExpandableView.OnExpandListener() {
                @Override
                public void isExpand(boolean isExpand) {
                    if (mOnOPenClickListener != null) {
                        // The boolean sent is true exactly when is_jump is not 1; the isExpand
                        // value from the view is not passed on.
                        mOnOPenClickListener.onOpenClick(getDataPosition(), data.msg_info.is_jump == 1 ? false : true);
                    }
                }
            });
            // Rows with is_jump 1 show the more icon, the see label and the divider and cannot be
            // expanded in place; any other value hides those three views and allows expansion.
            // Both branches set all four, so a recycled holder never keeps the previous row's
            // state.
            if (data.msg_info.is_jump == 1) {
                ivMore.setVisibility(View.VISIBLE);
                tvSee.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tvContent.setCanOpen(false);
            } else {
                ivMore.setVisibility(View.GONE);
                tvSee.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                tvContent.setCanOpen(true);
            }
        }
    }

    public interface OnOPenClickListener {

        void onOpenClick(int pos, boolean isOpen);

    }
}
