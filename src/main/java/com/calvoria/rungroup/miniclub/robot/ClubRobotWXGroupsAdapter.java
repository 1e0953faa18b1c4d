/*
 * Lists the WeChat groups bound to a club robot, showing each group's name next to an unbind
 * action. Every row uses one holder layout. Tapping a row's unbind view passes its data position
 * to the OnUnbindListener given at construction, and that listener decides what to do with it.
 */
package com.calvoria.rungroup.miniclub.robot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubRobotBindWXBean;

public class ClubRobotWXGroupsAdapter extends RecyclerArrayAdapter<ClubRobotBindWXBean> {

    /**
     * May be null; unbind taps are then ignored.
     */
    private OnUnbindListener onUnbindListener;

    public ClubRobotWXGroupsAdapter(Context context,OnUnbindListener onUnbindListener) {
        super(context);
        this.onUnbindListener = onUnbindListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item gets the same holder.
        return new MiniClubInfoTypeViewHolder(parent);

    }

    public class MiniClubInfoTypeViewHolder extends BaseViewHolder<ClubRobotBindWXBean> {

        private TextView tvTitle;
        private TextView tvUnbind;

        public MiniClubInfoTypeViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_club_robot_wx_groups);
            tvTitle = $(R.id.tvTitle);
            tvUnbind = $(R.id.tvUnbind);
        }

        @Override
        public void setData(ClubRobotBindWXBean data) {
            super.setData(data);
            tvTitle.setText(data.group_name);
            // The listener is reset on every bind because holders are recycled. The position is
            // read at click time through getDataPosition, so it matches the item shown at that
            // moment.
            tvUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onUnbindListener!=null){
                        onUnbindListener.onUnbind(getDataPosition());
                    }
                }
            });
        }
    }


    /**
     * Receives the data position of the row whose unbind was tapped.
     */
    public interface OnUnbindListener{
        void onUnbind(int pos);
    }
}
