/*
 * Binds one ticket entry to a row: title, a progress line formatted from the current and required
 * counts, description and a state button. The completion flag picks one of two color and
 * background schemes for the button, title and progress text. Views are looked up once in the
 * constructor and reused on each bind.
 */
package com.calvoria.mine.wticket.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.wticket.model.WTicketBean;
import com.calvoria.zbase.utils.StringUtils;

public class WTicketViewHolder extends BaseViewHolder<WTicketBean> {
    private TextView mTitle;
    private TextView mTitleTimes;
    private TextView mContent;
    private Button mStateBtn;

    public WTicketViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_wticket);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mTitleTimes = (TextView) itemView.findViewById(R.id.title_times);
        mContent = (TextView) itemView.findViewById(R.id.content);
        mStateBtn = (Button) itemView.findViewById(R.id.btn_state);
    }

    @Override
    public void setData(WTicketBean data) {
        mTitle.setText(data.getTitle());
        // Fills the wticket_count string resource with the till count and then the required count,
        // so the resource's placeholders must follow that order.
        mTitleTimes.setText(StringUtils.format(R.string.wticket_count, data.getTill_num(), data.getRequire_num()));
        mContent.setText(data.getDescription());
        // Only an is_complete value of exactly 1 counts as finished; 0 or any other value takes
        // the unfinished branch, so every bind sets all four styles either way.
        if (data.getIs_complete() == 1) {
            mStateBtn.setText(R.string.wticket_finish);
            mStateBtn.setTextColor(getContext().getResources().getColor(R.color.common_white));
            mTitle.setTextColor(getContext().getResources().getColor(R.color.common_black_333));
            mTitleTimes.setTextColor(getContext().getResources().getColor(R.color.common_black_333));
            mStateBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.wticket_finish_bg));

        } else {
            mStateBtn.setText(R.string.wticket_unfinish);
            mStateBtn.setTextColor(getContext().getResources().getColor(R.color.common_black_999));
            mTitle.setTextColor(getContext().getResources().getColor(R.color.common_black_999));
            mTitleTimes.setTextColor(getContext().getResources().getColor(R.color.common_black_999));
            mStateBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.wticket_unfinish_bg));

        }
    }
}
