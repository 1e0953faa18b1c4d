/*
 * Binds ranking entries into an easyrecyclerview list. The adapter keeps the usertype, sporttype
 * and like listener given to its constructor and passes the same three to every
 * PersonalRankViewHolder it creates, so all rows of one adapter share one display mode.
 */
package com.calvoria.rungroup.rank.personalrank.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;

public class PersonalRankAdapter extends RecyclerArrayAdapter<RankListDataBean.ListBean> {
    private int usertype;
    private int sporttype;
    private OnLikeClickListener onLikeClickListener;
    /**
     * Holds only the most recently created view holder, because each OnCreateViewHolder call
     * overwrites it.
     */
    private PersonalRankViewHolder holder;
    /**
     *
     * @param context  上下文
     * @param usertype  1个人 2部门
     * @param sporttype  步数，距离，时间
     * @param onLikeClickListener  点赞回调
     */
    public PersonalRankAdapter(Context context, int usertype, int sporttype, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.usertype = usertype;
        this.sporttype = sporttype;
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new PersonalRankViewHolder(parent,usertype,sporttype,onLikeClickListener);
        return holder;
    }

}
