/*
 * Supplies AIChallengeViewHolder rows for a list of ChallengeListData; every view type gets the
 * same holder, and that holder's setData does all the per-row drawing.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.ChallengeListData;

public class AIChallengeAdapter extends RecyclerArrayAdapter<ChallengeListData> {

    public AIChallengeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIChallengeViewHolder(parent);
    }
}
